/*
 * Measures foreground time in two running totals: one for every activity and one only for
 * activities that isInApp rejects. Each pause adds the elapsed span, saves the total with a
 * pending flag, and schedules a PendingUsage report 30 seconds out. A resume within 30 seconds
 * cancels that report, so visits keep accumulating. A longer gap starts a fresh total, first
 * reporting any flagged total whose task never ran. Reported totals also add to cumulative
 * counters read by getUsageTime and cleared by resetUsageTime.
 */
package android.support.v7.app.ActionBarDrawerToggle.usage;

import android.app.Activity;

import android.support.v7.app.ActionBarDrawerToggle.analytics.EventTracker;
import android.support.v7.app.ActionBarDrawerToggle.r3.Logger;
import android.support.v7.app.ActionBarDrawerToggle.prefs.PreferenceStore;
import android.support.v7.app.ActionBarDrawerToggle.umeng.ActivityStatistics;

import com.money.common.utils.thread.ThreadPool;

public class UsageTimeTracker extends ActivityTracker {

    /**
     * Start time in milliseconds of the latest resume of any activity, which onPause subtracts to
     * get the visit length.
     */
    public long resumeStart;
    /**
     * Milliseconds summed over visits separated by at most 30 seconds.
     */
    public long appTotalTime;
    public PendingUsage appPending = new PendingUsage(true);
    public long nonAppResumeStart;
    public long nonAppTotalTime;
    public PendingUsage nonAppPending = new PendingUsage(false);

    // Reports the accumulated usage time once the app has stayed paused for 30 seconds.
    public static class PendingUsage implements Runnable {
        public boolean inApp;
        /**
         * The instance built with true appends "all" to both keys, so the two instances never
         * share preference entries.
         */
        public String taskKey = "PendingUsageStatisticsTask";
        public String timeKey = "PendingUsageStatisticsTime";
        public long pendingMillis;

        public PendingUsage(boolean inApp) {
            this.inApp = inApp;
            if(this.inApp) {
                taskKey += "all";
                timeKey += "all";
            }
        }

        /**
         * Persisting the total lets it be reported on a later resume if the delayed task never
         * runs.
         */
        public void savePending(long usageTime) {
            pendingMillis = usageTime;
            PreferenceStore.getInstance().putLong(timeKey, pendingMillis);
        }

        public void setPendingFlag(boolean pending) {
            PreferenceStore.getInstance().putBoolean(taskKey, pending);
        }

        public boolean hasPending() {
            return PreferenceStore.getInstance().getBoolean(taskKey,false);
        }

        /**
         * A stored zero means nothing to report, so run is skipped and the flag is left unchanged.
         */
        public void restorePending() {
            pendingMillis = PreferenceStore.getInstance().getLong(timeKey,0L);
            if(pendingMillis == 0) {
                return;
            }
            run();
        }

        @Override public void run() {
            // The flag is cleared first, so even the early return for a negative total stops a
            // later restore.
            setPendingFlag(false);
            if(pendingMillis < 0) {
                return;
            }
            // Seconds are truncated, so 4999 ms gives 4. A quotient that wraps negative in the
            // cast is clamped to Integer.MAX_VALUE.
            int usageDuration = (int)(pendingMillis / 1000);
            if(usageDuration < 0) {
                usageDuration = Integer.MAX_VALUE;
            }
            String usageArea = formatDuration(pendingMillis);
            String params;
            // The all-activity instance reports with the prefix "all", the other with "app", and
            // each adds to its own cumulative counter.
            if(inApp) {
                if(ActivityStatistics.isDebugEnabled()) {
                    Logger.debug(ActivityStatistics.TAG, "记录应用使用时长：" + pendingMillis + ", 区间：" + formatDuration(pendingMillis));
                }
                params = "all";
                PreferenceStore.getInstance().putLong(
                        "SP_KEY_USAGE_TIME_DAYS",
                        PreferenceStore.getInstance().getLong("SP_KEY_USAGE_TIME_DAYS", 0L) + pendingMillis);
            } else {
                if(ActivityStatistics.isDebugEnabled()) {
                    Logger.debug(ActivityStatistics.TAG, "记录应用使用时长（除应用外）：" + pendingMillis + ", 区间：" + formatDuration(pendingMillis));
                }
                params = "app";
                PreferenceStore.getInstance().putLong(
                        "SP_KEY_USAGE_TIME_DAYS_EXCEPT_OUTER_AD",
                        PreferenceStore.getInstance().getLong("SP_KEY_USAGE_TIME_DAYS_EXCEPT_OUTER_AD", 0L) + pendingMillis);
            }
            EventTracker.track("app_time", -1, new String [] { params + "_sec", String.valueOf(usageDuration), params + "_area", usageArea});

            // Every report goes to app_time and then to exactly one of app_new_time or
            // app_exist_time.
            if(ActivityStatistics.isReportedWithinDay()) {
                EventTracker.track("app_new_time", -1, new String [] { params + "_sec", String.valueOf(usageDuration), params + "_area", usageArea});
            } else {
                EventTracker.track("app_exist_time", -1, new String [] { params + "_sec", String.valueOf(usageDuration), params + "_area", usageArea});
            }

            pendingMillis = 0;
            // Zeroing the stored time makes a later restorePending return without reporting again.
            PreferenceStore.getInstance().putLong(timeKey, 0L);
        }
    }

    public static long getUsageTime(boolean inApp) {
        return inApp
                ? PreferenceStore.getInstance().getLong("SP_KEY_USAGE_TIME_DAYS", 0L)
                : PreferenceStore.getInstance().getLong("SP_KEY_USAGE_TIME_DAYS_EXCEPT_OUTER_AD", 0L);
    }

    /**
     * Buckets milliseconds into labels with exclusive upper bounds: 3999 falls in the 1-3 second
     * bucket and 4000 in the 4-10 second one. A negative value lands in the first nonzero bucket.
     */
    public static String formatDuration(long duration) {
        if(duration == 0) {
            return "0秒";
        } else if(duration < 4000) {
            return "1-3秒";
        } else if(duration < 11000) {
            return "4-10秒";
        } else if(duration < 31000) {
            return "11-30秒";
        } else if(duration < 61000) {
            return "31-60秒";
        } else if(duration < 240000) {
            return "1-3分";
        } else if(duration < 660000) {
            return "4-10分";
        } else if(duration < 1860000) {
            return "11-30分";
        } else {
            return "31分~";
        }
    }

    public static void resetUsageTime() {
        PreferenceStore.getInstance().putLong("SP_KEY_USAGE_TIME_DAYS", 0L);
        PreferenceStore.getInstance().putLong("SP_KEY_USAGE_TIME_DAYS_EXCEPT_OUTER_AD", 0L);
    }

    @Override public void onResume(Activity activity) {
        super.onResume(activity);
        resumeStart = System.currentTimeMillis();

        // Cancelling the scheduled report keeps a quick return from splitting one session into two
        // reports.
        ThreadPool.removeUITaskCallbacks(appPending);
        long diff = resumeStart - lastAppPauseTime;
        boolean debug = ActivityStatistics.isDebugEnabled();
        // After more than 30 seconds the old session is over, so a still-flagged total is reported
        // before the sum restarts at zero.
        if(diff > 30 * 1000) {
            if(debug) {
                Logger.debug(ActivityStatistics.TAG, "重新开始时长统计");
            }
            if(appPending.hasPending()) {
                appPending.restorePending();
            }
            appTotalTime = 0;
        } else {
            if(debug) {
                Logger.debug(ActivityStatistics.TAG, "继续累加使用时长");
            }
        }

        // The second total covers only activities that isInApp rejects, and its resume time is
        // recorded only for them.
        if(!isInApp(activity)) {
            nonAppResumeStart = resumeStart;
            ThreadPool.removeUITaskCallbacks(nonAppPending);
            if(resumeStart - lastNonAppPauseTime > 30 * 1000) {
                if(ActivityStatistics.isDebugEnabled()) {
                    Logger.debug(ActivityStatistics.TAG, "重新开始时长统计（除应用外）");
                }
                if(nonAppPending.hasPending()) {
                    nonAppPending.restorePending();
                }
                nonAppTotalTime = 0;
            } else {
                if(ActivityStatistics.isDebugEnabled()) {
                    Logger.debug(ActivityStatistics.TAG, "继续累加使用时长（除应用外）");
                }
            }
        }
    }

    @Override public void onPause(Activity activity) {
        super.onPause(activity);
        long pauseTime = System.currentTimeMillis();
        // Only a positive span is added, so a clock set backwards never lowers the total.
        if(pauseTime - resumeStart > 0) {
            appTotalTime += pauseTime - resumeStart;
        }

        // The whole running total is saved and rescheduled on each pause. For example, visits of
        // 10 s and 20 s with a 5 s gap produce one report of 30000 ms in the 11-30 second bucket.
        appPending.savePending(appTotalTime);
        appPending.setPendingFlag(true);
        ThreadPool.runUITask(appPending, 30 * 1000);

        if(!isInApp(activity)) {
            // The same positive-span guard and 30-second delayed report apply to the non-app
            // total.
            if(pauseTime - nonAppResumeStart > 0) {
                nonAppTotalTime += pauseTime - nonAppResumeStart;
            }

            nonAppPending.savePending(nonAppTotalTime);
            nonAppPending.setPendingFlag(true);
            ThreadPool.runUITask(nonAppPending, 30 * 1000);
        }
    }
}
