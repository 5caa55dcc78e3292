/*
 * Resets process-wide state left by the previous test before the real start-up runs, so each test
 * starts with no leak watcher installed, no default event bus and paused frames.
 */
package com.norletia.partner;

import com.squareup.leakcanary.internal.LeakCanaryInternals;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The app as the tests start it. Robolectric creates a new application for every test in one
 * process, while LeakCanary may be installed once per process: forget the previous test's install.
 * The event bus starts empty too, so screens earlier tests left open hear no events.
 * Frames advance only with the test's clock, so endless animations cannot keep the looper busy.
 */
public class TestApplication extends MyApplication {
    @Override
    public void onCreate() {
        LeakCanaryInternals.installedRefWatcher = null;
        try {
            // Clearing the static default instance makes the next EventBus.getDefault() build a
            // new, empty bus; if the field cannot be found or set, start-up fails with an
            // IllegalStateException.
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ShadowChoreographer.setPaused(true);
        super.onCreate();
    }
}
