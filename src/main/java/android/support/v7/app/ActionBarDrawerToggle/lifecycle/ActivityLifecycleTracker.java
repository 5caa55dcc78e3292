/*
 * Lazily created singleton fed by activity lifecycle callbacks. Create and destroy move
 * createdCount, start and stop move startedCount, and resume and pause set and clear
 * resumedActivity. The counts stay right only if every activity reports each matched pair of
 * calls.
 */
package android.support.v7.app.ActionBarDrawerToggle.lifecycle;

import android.app.Activity;

/**
 * Counts the main process's live and started activities and keeps the resumed one.
 */
public class ActivityLifecycleTracker {

    public static ActivityLifecycleTracker instance;

    public int createdCount;
    public int startedCount;
    public Activity resumedActivity;

    /**
     * synchronized so that two threads making the first call cannot build two instances.
     */
    public static synchronized ActivityLifecycleTracker getInstance() {
        if (instance == null) {
            instance = new ActivityLifecycleTracker();
        }
        return instance;
    }

    public void onActivityCreated(Activity activity) {
        createdCount++;
    }

    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    public void onActivityResumed(Activity activity) {
        resumedActivity = activity;
    }

    public void onActivityPaused(Activity activity) {
        // Clears only when the paused activity is the one stored, so a pause of any other activity
        // never drops the current one.
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }

    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    public void onActivityDestroyed(Activity activity) {
        createdCount--;
    }
}
