/*
 * Passes each activity lifecycle callback on to the ActivityLifecycleTracker singleton, and
 * answers whether any activity is alive from that tracker's created count. The save-instance-state
 * callback does nothing, because the tracker has no counterpart for it.
 */
package android.support.v7.app.ActionBarDrawerToggle.r4;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v7.app.ActionBarDrawerToggle.lifecycle.ActivityLifecycleTracker;

/**
 * Registered by MyApplication in the main process; passes every callback to
 * ActivityLifecycleTracker.
 */
public class TrackerLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Whether any activity of the app is alive.
     */
    public static boolean isAnyActivityAlive() {
        // createdCount goes up in onActivityCreated and down in onActivityDestroyed, so once every
        // activity has been destroyed this returns false, even while the process keeps running.
        return ActivityLifecycleTracker.getInstance().createdCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleTracker.getInstance().onActivityCreated(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ActivityLifecycleTracker.getInstance().onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityLifecycleTracker.getInstance().onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityLifecycleTracker.getInstance().onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Lowers startedCount, so started minus stopped gives the number of activities started and
        // not yet stopped.
        ActivityLifecycleTracker.getInstance().onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityLifecycleTracker.getInstance().onActivityDestroyed(activity);
    }
}
