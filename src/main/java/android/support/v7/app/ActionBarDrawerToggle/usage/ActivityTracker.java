/*
 * onPause stamps the current wall-clock time into the pause fields, and the outer-ad and in-app
 * tests decide which fields get it. onResume does nothing here; subclasses may override either
 * method.
 */
package android.support.v7.app.ActionBarDrawerToggle.usage;

import android.app.Activity;

/**
 * Base of the usage trackers: keeps the time of the last pause, once over all activities and once
 * over those that are not shown from outside the app (outer ads).
 */
public class ActivityTracker {

    public long lastPause;
    public long lastPauseExceptOuterAd;
    public long lastAppPauseTime;
    public long lastNonAppPauseTime;

    /**
     * The app shows no activity from outside itself, so no activity counts as an outer ad.
     */
    public boolean isOuterAd(Activity activity) {
        // Because this returns false, onPause updates lastPauseExceptOuterAd on every pause.
        return false;
    }

    /**
     * The usage-time counter's name for the same test.
     */
    public boolean isInApp(Activity activity) {
        // With isOuterAd false this is false as well, so lastNonAppPauseTime is also set on every
        // pause.
        return isOuterAd(activity);
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
        // System.currentTimeMillis follows the wall clock, so changing the device clock can make
        // gaps between stamps negative.
        long now = System.currentTimeMillis();
        lastPause = now;
        lastAppPauseTime = now;
        if (!isOuterAd(activity)) {
            lastPauseExceptOuterAd = now;
        }
        if (!isInApp(activity)) {
            lastNonAppPauseTime = now;
        }
    }
}
