/*
 * On each resume counted as a new opening, reports how long it has been since the last pause, as
 * an app_interval event bucketed by formatInterval. Pause times are kept in two preferences.
 * onResume loads them into the inherited fields before comparing, and onPause writes those fields
 * back after super.onPause, so the times read on resume come from storage.
 */
package android.support.v7.app.ActionBarDrawerToggle.usage;

import android.app.Activity;

import android.support.v7.app.ActionBarDrawerToggle.prefs.PreferenceStore;
import android.support.v7.app.ActionBarDrawerToggle.analytics.EventTracker;
import android.support.v7.app.ActionBarDrawerToggle.r3.Logger;
import android.support.v7.app.ActionBarDrawerToggle.umeng.ActivityStatistics;

/**
 * 功能描述：记录应用使用间隔
 */
public class IntervalTracker extends ActivityTracker {

    private static final String SP_KEY_LAST_PAUSE_TIME_EXCEPT_OUTER_AD = "SP_KEY_LAST_PAUSE_TIME_EXCEPT_OUTER_AD";
    private static final String SP_KEY_LAST_PAUSE_TIME = "SP_KEY_LAST_PAUSE_TIME";
    private static final long USER_ANALYSIS_INTERVAL = 30 * 1000;    //用户分析打开间隔

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        long now = System.currentTimeMillis();

        // Loading overwrites whatever super.onResume left in these fields, so the comparison uses
        // the stored pause times.
        lastPauseExceptOuterAd = PreferenceStore.getInstance().getLong(SP_KEY_LAST_PAUSE_TIME_EXCEPT_OUTER_AD, 0);
        lastPause = PreferenceStore.getInstance().getLong(SP_KEY_LAST_PAUSE_TIME, 0);

        if (!isOuterAd(activity) && now - lastPauseExceptOuterAd > USER_ANALYSIS_INTERVAL) {
            // A stored 0 means no pause was ever saved; it is reported as interval 0, which
            // formatInterval turns into 首次.
            if (lastPauseExceptOuterAd == 0) {
                reportInterval(false, 0);
            } else {
                reportInterval(false, now - lastPauseExceptOuterAd);
            }
        }

        // The all-openings interval is checked for every activity, including outer-ad ones.
        if (now - lastPause > USER_ANALYSIS_INTERVAL) {
            if (lastPause == 0) {
                reportInterval(true, 0);
            } else {
                reportInterval(true, now - lastPause);
            }
        }
    }

    public static String formatInterval(long interval) {
        final long DAY_MILLIS = 24 * 60 * 60 * 1000;
        int day = (int) (interval / DAY_MILLIS);
        // 0 ms gives 首次, and any positive interval under a day gives 0-24h. Example: 3.5 days
        // (302,400,000 ms) truncates to day 3 and gives 3天; 10 days gives 8-14天; 29 days gives
        // 15-30天.
        if (interval == 0) {
            return "首次";
        }

        if (day < 1) {
            return "0-24h";
        }
        if (day < 2) {
            return "1天";
        }
        if (day < 3) {
            return "2天";
        }
        if (day < 4) {
            return "3天";
        }
        if (day < 5) {
            return "4天";
        }
        if (day < 6) {
            return "5天";
        }
        if (day < 7) {
            return "6天";
        }
        if (day < 8) {
            return "7天";
        }
        if (day < 15) {
            return "8-14天";
        }
        if (day < 30) {
            return "15-30天";
        }
        return "30天~";
    }

    public final void reportInterval(boolean isAll, long interval) {
        String bucket = formatInterval(interval);
        if (ActivityStatistics.isDebugEnabled()) {
            Logger.debug(ActivityStatistics.TAG, (isAll ? "记录应用使用间隔:" : "记录应用使用间隔（除应用外）:") + bucket);
        }
        // The array carries the set name, all or app, followed by the bucket.
        EventTracker.track("app_interval", -1, new String[]{isAll ? "all" : "app", bucket});
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);

        // Writes the fields as super.onPause left them, and the next onResume reads them back.
        PreferenceStore.getInstance().putLong(SP_KEY_LAST_PAUSE_TIME_EXCEPT_OUTER_AD, lastPauseExceptOuterAd);
        PreferenceStore.getInstance().putLong(SP_KEY_LAST_PAUSE_TIME, lastPause);
    }
}
