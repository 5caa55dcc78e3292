/*
 * Counts app openings and reports them through EventTracker as daily, weekly and monthly frequency
 * events, plus daily usage time. Each counter lives in one preference int that packs the count
 * with the month and day its period began. When the gap since the last pause exceeds 30 seconds,
 * onResume uses recordFrequency and updateEventValue to bump the three counters of either the
 * all-openings set or the non-outer-ad set. Construction calls scheduleUpload, which registers
 * UploadReceiver and then either uploads at once or sets an alarm. uploadFrequencyStats reports
 * each counter whose period has run out, resets it with resetKey, and sets the next alarm a day
 * later, so uploads repeat as a chain.
 */
package android.support.v7.app.ActionBarDrawerToggle.usage;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;

import android.support.v7.app.ActionBarDrawerToggle.prefs.PreferenceStore;
import android.support.v7.app.ActionBarDrawerToggle.appcontext.AppContextHolder;
import android.support.v7.app.ActionBarDrawerToggle.analytics.EventTracker;
import android.support.v7.app.ActionBarDrawerToggle.r3.Logger;
import android.support.v7.app.ActionBarDrawerToggle.umeng.ActivityStatistics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 功能描述：记录应用使用频率
 */
public class FrequencyUploader extends ActivityTracker {

    public FrequencyUploader() {
        super();

        // Each construction registers its own UploadReceiver, and uploads immediately if more than
        // a day has passed since the stored upload time.
        scheduleUpload();
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        long now = System.currentTimeMillis();

        boolean isOuterAd = isOuterAd(activity);
        // A resume counts as a new opening only if more than 30 seconds have passed since the
        // matching pause time; an opening from an outer ad advances only the all-openings set
        // below.
        if (!isOuterAd && now - lastPauseExceptOuterAd > USER_ANALYSIS_INTERVAL) {
            recordFrequency(false);
        }

        if (now - lastPause > USER_ANALYSIS_INTERVAL) {
            recordFrequency(true);
        }
    }

    public static void reportFrequency(String eventId, int frequency, String area) {
        // The array pairs each name with the value after it: the bucket goes under area+"_area"
        // and the raw count under area+"_openCount". For example, 7 openings in area "app" give
        // app_area=6-9次 and app_openCount=7.
        EventTracker.track(eventId, -1,
                new String[]{area + "_area", bucketOf(frequency),
                area + "_openCount", String.valueOf(frequency)});
    }

    public static String bucketOf(int freq) {
        // Each range includes its upper bound: 0 or a negative count gives 0次, 2 gives 1-2次, 3
        // gives 3-5次, 19 gives 10-19次, and 50 or more gives 50+.
        if (freq < 1) return "0次";
        if (freq <= 2) return "1-2次";
        if (freq <= 5) return "3-5次";
        if (freq <= 9) return "6-9次";
        if (freq <= 19) return "10-19次";
        if (freq <= 49) return "20-49次";
        return "50+";
    }

    /**
     * Only the month and day are stored, so they are set on today's calendar, which keeps the
     * current year and time of day; a date after today is taken as last year's. The result is the
     * absolute distance in whole days. An unset key (0) has month 0, returns 0 and is never
     * reported.
     */
    public final int daysSince(int date) {
        int month = extractField(date, 2);
        int day = extractField(date, 3);
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return 0;
        }

        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.MONTH, month - 1);
        startDate.set(Calendar.DAY_OF_MONTH, day);

        Calendar today = Calendar.getInstance();
        // Example: a stored Dec 30 read on Jan 2 lands on a future Dec 30, so it is moved back a
        // year and the method yields 3.
        if (startDate.after(today)) {
            startDate.add(Calendar.YEAR, -1);
        }

        // Both calendars carry the same current time of day, so the division is exact unless a
        // daylight-saving change lies between them, where truncation can drop a day.
        return (int) (Math.abs(startDate.getTimeInMillis() - today.getTimeInMillis()) / DAY_MILLIS);
    }

    /**
     * 取出打包值中的字段：1 为次数，2 为月份，3 为日期
     */
    public final int extractField(int data, int field) {
        // Example: 1646 (3 << 9 | 3 << 5 | 14) gives count 3 for field 1, month 3 for field 2 and
        // day 14 for field 3; any field other than 1 or 2 returns the day.
        if (field == 1) {
            return data >> 9;
        } else if (field == 2) {
            return (data >> 5) & ((1 << 4) - 1);
        } else {
            return data & ((1 << 5) - 1);
        }
    }

    public final void scheduleUpload() {
        long now = System.currentTimeMillis();
        long nextSaveTime = PreferenceStore.getInstance().getLong(SP_KEY_LAST_FREQ_UPLOAD_TIME, 0);
        // A missing or future stored time is treated as now, and stored, so the first upload comes
        // one day later however often the app starts meanwhile.
        if (nextSaveTime == 0 || nextSaveTime > now) {
            nextSaveTime = now;
            PreferenceStore.getInstance().putLong(SP_KEY_LAST_FREQ_UPLOAD_TIME, now);
        }

        Context context = AppContextHolder.getContext();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.money.statistics.extrastatistics.EventUploadReceiver");
        // The receiver is registered on the application context before any alarm is set, so the
        // broadcast sent by scheduleAlarm reaches it while the process is alive.
        context.registerReceiver(new UploadReceiver(), intentFilter);

        // Example: if the last upload was 30 hours ago, this uploads now, which also stores now
        // and sets the next alarm; if it was 5 hours ago, an alarm is set for 19 hours from now.
        if (now - nextSaveTime > DAY_MILLIS) {
            uploadFrequencyStats();
        } else {
            long triggerAtMillis = nextSaveTime + DAY_MILLIS;
            scheduleAlarm(triggerAtMillis);
        }
    }

    public final void scheduleAlarm(long triggerAtMillis) {
        Context context = AppContextHolder.getContext();
        Intent intent = new Intent("com.money.statistics.extrastatistics.EventUploadReceiver");
        intent.putExtra("pkg", AppContextHolder.getPackageName());
        VdsAgent.onPendingIntentGetBroadcastBefore(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The action and request code 0 are the same on every call, so the same PendingIntent is
        // reused with its extras updated, and set replaces any alarm already pending for it
        // instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        VdsAgent.onPendingIntentGetBroadcastAfter(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT, pendingIntent);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            // RTC uses wall-clock time and does not wake the device, so the broadcast is delivered
            // once the device is next awake. If there is no AlarmManager, nothing is scheduled
            // until scheduleUpload runs again.
            am.set(AlarmManager.RTC, triggerAtMillis, pendingIntent);
            if (ActivityStatistics.isDebugEnabled()) {
                Logger.debug(ActivityStatistics.TAG, "设置下一次使用频率统计上传时间："
                        + SimpleDateFormat.getDateInstance().format(new Date(triggerAtMillis)));
            }
        }
    }

    /**
     * Each of the six counter keys holds a packed int (count << 9 | month << 5 | day); 0 means the
     * counter was never recorded.
     */
    private static final String SP_KEY_FREQ_DAYS = "SP_KEY_FREQ_DAYS";          //每日打开次数
    private static final String SP_KEY_FREQ_WEEKLY = "SP_KEY_FREQ_WEEKLY";      //每周打开次数
    private static final String SP_KEY_FREQ_MONTHLY = "SP_KEY_FREQ_MONTHLY";    //每月打开次数
    private static final String SP_KEY_FREQ_OUTER_AD = "SP_KEY_FREQ_OUTER_AD";  //每日打开次数（除应用外）
    private static final String SP_KEY_FREQ_WEEKLY_EXCEPT_OUTER_AD = "SP_KEY_FREQ_WEEKLY_EXCEPT_OUTER_AD";      //每周打开次数（除应用外）
    private static final String SP_KEY_FREQ_MONTHLY_EXCEPT_OUTER_AD = "SP_KEY_FREQ_MONTHLY_EXCEPT_OUTER_AD";    //每月打开次数（除应用外）
    private static final String SP_KEY_LAST_FREQ_UPLOAD_TIME = "SP_KEY_LAST_FREQ_UPLOAD_TIME";                  //上次使用频率数据上传时间

    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000;
    /**
     * Resumes within 30 seconds of the last pause are not counted as a new opening.
     */
    private static final long USER_ANALYSIS_INTERVAL = 30 * 1000;    //用户分析打开间隔

    /**
     * 次数、月份、日期打包存储：次数 << 9 | 月份 << 5 | 日期
     */
    public final void updateEventValue(String key) {
        // Example: a first opening on March 14 stores 1 << 9 | 3 << 5 | 14 = 622, and a second
        // opening keeps March 14 and stores 2 << 9 | 110 = 1134. The stored date remains the
        // period start until resetKey replaces it.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int value = PreferenceStore.getInstance().getInt(key, 0);
        int frequency;
        // Only a value of exactly 0 starts fresh; a reset value has count 0 but a date, so it goes
        // through the else branch and keeps the reset date.
        if (value == 0) {
            day = (day & ((1 << 5) - 1));
            month = (month & ((1 << 4) - 1));
            frequency = (1 << 9) | (month << 5) | day;

            if (ActivityStatistics.isDebugEnabled()) {
                Logger.debug(ActivityStatistics.TAG, "updateEventValue -- init:" + key);
            }
        } else {
            frequency = (value >>> 9) + 1;

            month = ((value >>> 5) & ((1 << 4) - 1));
            // The 4-bit month field can read 13 to 15, and those values are replaced by today's
            // month.
            if (month > 12) {//移除脏数据处理
                month = Calendar.getInstance().get(Calendar.MONTH) + 1;
            }

            day = value & ((1 << 5) - 1);
            if (day > 31) {//移除脏数据处理
                day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            }

            frequency = (frequency << 9) | 0 | (month << 5) | day;

            if (ActivityStatistics.isDebugEnabled()) {
                Logger.debug(ActivityStatistics.TAG, "updateEventValue -- update:" + key + "----month: " + month + ", day: " + day + ", count: " + (frequency >>> 9));
            }
        }

        PreferenceStore.getInstance().putInt(key, frequency);
    }

    /**
     * 记录运行次数统计
     *
     * @param outerAd true时统计全部打开，false时不含应用外广告打开
     */
    public final void recordFrequency(boolean outerAd) {
        String dayFreqKey;
        String weekFreqKey;
        String monthFreqKey;
        // The true branch, the all-openings set, uses SP_KEY_FREQ_DAYS, while the daily key of the
        // non-outer-ad set is SP_KEY_FREQ_OUTER_AD.
        if (outerAd) {
            dayFreqKey = SP_KEY_FREQ_DAYS;
            weekFreqKey = SP_KEY_FREQ_WEEKLY;
            monthFreqKey = SP_KEY_FREQ_MONTHLY;
        } else {
            dayFreqKey = SP_KEY_FREQ_OUTER_AD;
            weekFreqKey = SP_KEY_FREQ_WEEKLY_EXCEPT_OUTER_AD;
            monthFreqKey = SP_KEY_FREQ_MONTHLY_EXCEPT_OUTER_AD;
        }

        // All three periods are bumped together and each keeps its own start date, so one opening
        // adds 1 to the day, week and month counts.
        updateEventValue(dayFreqKey);
        updateEventValue(weekFreqKey);
        updateEventValue(monthFreqKey);
    }

    public class UploadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            // Only a broadcast whose pkg extra equals this app's package name triggers an upload;
            // a null intent, or a missing or different name, is ignored.
            if (intent != null && TextUtils.equals(intent.getStringExtra("pkg"), context.getPackageName())) {
                uploadFrequencyStats();
            }
        }
    }

    /**
     * 上传应用使用频率和计算时长
     */
    public final void uploadFrequencyStats() {
        if (ActivityStatistics.isDebugEnabled()) {
            Logger.debug(ActivityStatistics.TAG, "执行使用频率统计任务-------------start");
        }

        long now = System.currentTimeMillis();

        // A stored value of 0 makes daysSince return 0, so a counter that was never recorded is
        // skipped here.
        int dayFreqInfo = PreferenceStore.getInstance().getInt(SP_KEY_FREQ_DAYS, 0);
        int daysSince = daysSince(dayFreqInfo);
        // The counter is reported and reset once any whole day has passed since its start date. A
        // day with no openings after a reset still reports count 0 (bucket 0次) on the next run.
        if (daysSince >= 1) {
            int frequent = extractField(dayFreqInfo, 1);
            reportFrequency("app_day_frequent", frequent, "all");
            // Which of the two extra events is sent depends only on
            // ActivityStatistics.isReportedWithinDay().
            if (ActivityStatistics.isReportedWithinDay()) {
                reportFrequency("app_new_day_frequent", frequent, "all");
            } else {
                reportFrequency("app_exist_day_frequent", frequent, "all");
            }

            // Resetting stores today's date with count 0, which starts the next daily period.
            resetKey(SP_KEY_FREQ_DAYS);
            if (ActivityStatistics.isDebugEnabled()) {
                Logger.debug(ActivityStatistics.TAG, "添加每日频率统计：" + extractField(dayFreqInfo, 3) + "日：" + frequent + "次");
            }
        }

        dayFreqInfo = PreferenceStore.getInstance().getInt(SP_KEY_FREQ_OUTER_AD, 0);
        daysSince = daysSince(dayFreqInfo);
        if (daysSince >= 1) {
            int frequent = extractField(dayFreqInfo, 1);
            reportFrequency("app_day_frequent", frequent, "app");
            if (ActivityStatistics.isReportedWithinDay()) {
                reportFrequency("app_new_day_frequent", frequent, "app");
            } else {
                reportFrequency("app_exist_day_frequent", frequent, "app");
            }

            resetKey(SP_KEY_FREQ_OUTER_AD);
            if (ActivityStatistics.isDebugEnabled()) {
                Logger.debug(ActivityStatistics.TAG, "添加每日频率统计（除应用外）：" + extractField(dayFreqInfo, 3) + "日：" + frequent + "次");
            }
        }

        // getUsageTime(true) is reported under the all_ names and getUsageTime(false) under the
        // app_ names.
        long timeExceptOuterAd = UsageTimeTracker.getUsageTime(true);
        long time = UsageTimeTracker.getUsageTime(false);
        String allBucket = UsageTimeTracker.formatDuration(timeExceptOuterAd);
        String appBucket = UsageTimeTracker.formatDuration(time);

        // Usage time is sent on every run with no period check, in whole seconds (ms / 1000), and
        // resetUsageTime then clears the totals.
        EventTracker.track("app_time_days", -1,
                new String[]{"app_sec", String.valueOf(time / 1000),
                "app_area", appBucket});

        EventTracker.track("app_time_days", -1,
                new String[]{"all_sec", String.valueOf(timeExceptOuterAd / 1000),
                "all_area", allBucket});

        UsageTimeTracker.resetUsageTime();
        if (ActivityStatistics.isDebugEnabled()) {
            Logger.debug(ActivityStatistics.TAG, "添加每日时长统计：" + allBucket);
            Logger.debug(ActivityStatistics.TAG, "添加每日时长统计（除应用外）：" + appBucket);
        }

        dayFreqInfo = PreferenceStore.getInstance().getInt(SP_KEY_FREQ_WEEKLY, 0);
        int weekSince = daysSince(dayFreqInfo);
        // Weekly counters report once 7 or more days have passed since their start date; the
        // monthly ones below wait for 30 days.
        if (weekSince >= 7) {
            int frequent = extractField(dayFreqInfo, 1);
            reportFrequency("app_week_frequent", frequent, "all");
            resetKey(SP_KEY_FREQ_WEEKLY);
            if (ActivityStatistics.isDebugEnabled()) {
                Logger.debug(ActivityStatistics.TAG, "添加每周频率统计：" + extractField(dayFreqInfo, 3) + "日开始：" + frequent + "次");
            }
        }

        dayFreqInfo = PreferenceStore.getInstance().getInt(SP_KEY_FREQ_WEEKLY_EXCEPT_OUTER_AD, 0);
        weekSince = daysSince(dayFreqInfo);
        if (weekSince >= 7) {
            int frequent = extractField(dayFreqInfo, 1);
            reportFrequency("app_week_frequent", frequent, "app");
            resetKey(SP_KEY_FREQ_WEEKLY_EXCEPT_OUTER_AD);
            if (ActivityStatistics.isDebugEnabled()) {
                Logger.debug(ActivityStatistics.TAG, "添加每周频率统计（除应用外）：" + extractField(dayFreqInfo, 3) + "日开始：" + frequent + "次");
            }
        }

        dayFreqInfo = PreferenceStore.getInstance().getInt(SP_KEY_FREQ_MONTHLY, 0);
        int monthSince = daysSince(dayFreqInfo);
        if (monthSince >= 30) {
            int frequent = extractField(dayFreqInfo, 1);
            reportFrequency("app_month_frequent", frequent, "all");
            resetKey(SP_KEY_FREQ_MONTHLY);
            if (ActivityStatistics.isDebugEnabled()) {
                Logger.debug(ActivityStatistics.TAG, "添加每月频率统计：" + extractField(dayFreqInfo, 3) + "日开始：" + frequent + "次");
            }
        }

        dayFreqInfo = PreferenceStore.getInstance().getInt(SP_KEY_FREQ_MONTHLY_EXCEPT_OUTER_AD, 0);
        monthSince = daysSince(dayFreqInfo);
        if (monthSince >= 30) {
            int frequent = extractField(dayFreqInfo, 1);
            reportFrequency("app_month_frequent", frequent, "app");
            resetKey(SP_KEY_FREQ_MONTHLY_EXCEPT_OUTER_AD);
            if (ActivityStatistics.isDebugEnabled()) {
                Logger.debug(ActivityStatistics.TAG, "添加每月频率统计（除应用外）：" + extractField(dayFreqInfo, 3) + "日开始：" + frequent + "次");
            }
        }

        // Each run stores its start and schedules the next one a day after it, so uploads chain
        // daily.
        PreferenceStore.getInstance().putLong(SP_KEY_LAST_FREQ_UPLOAD_TIME, now);
        long nextSaveTime = now + DAY_MILLIS;
        scheduleAlarm(nextSaveTime);

        if (ActivityStatistics.isDebugEnabled()) {
            Logger.debug(ActivityStatistics.TAG, "执行使用频率统计任务-------------end");
        }
    }

    public final void resetKey(String groupKey) {
        // Example: on May 2 this stores 5 << 5 | 2 = 162 with count 0, and the next opening turns
        // it into 674, with count 1 and the same date.
        int value = (Calendar.getInstance().get(Calendar.MONTH) + 1) << 5 | (Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        PreferenceStore.getInstance().putInt(groupKey, value);
    }
}
