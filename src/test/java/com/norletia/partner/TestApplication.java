package com.norletia.partner;

import com.squareup.leakcanary.internal.LeakCanaryInternals;

import org.robolectric.shadows.ShadowChoreographer;

/**
 * The app as the tests start it. Robolectric creates a new application for every test in one
 * process, while LeakCanary may be installed once per process: forget the previous test's install.
 * Frames advance only with the test's clock, so endless animations cannot keep the looper busy.
 */
public class TestApplication extends MyApplication {
    @Override
    public void onCreate() {
        LeakCanaryInternals.installedRefWatcher = null;
        ShadowChoreographer.setPaused(true);
        super.onCreate();
    }
}
