package com.norletia.partner;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarDrawerToggle.a4.Analytics;
import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;
import android.support.v7.app.ActionBarDrawerToggle.appcontext.AppContextHolder;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;
import android.support.v7.app.ActionBarDrawerToggle.r3.LogSwitch;
import android.support.v7.app.ActionBarDrawerToggle.permission5.DateUtil;
import android.support.v7.app.ActionBarDrawerToggle.permission5.SharedPrefs;
import com.norletia.partner.bean.event.IsAppBackEvent;
import android.support.v7.app.ActionBarDrawerToggle.util.ProcessUtil;
import android.support.v7.app.ActionBarDrawerToggle.util.AppDebugChecker;
import android.support.v7.app.ActionBarDrawerToggle.r3.Logger;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.cleaner.util.AbsCallback;
import com.cleaner.util.AppFileItem;
import com.cleaner.util.AppJunkCategorySets;
import com.cleaner.util.AppJunkItem;
import com.cleaner.util.AppJunkPackageSets;
import com.cleaner.util.NativeUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.money.common.app.BaseApplication;
import com.money.common.utils.thread.ThreadPool;
import com.tencent.mmkv.MMKV;
import com.norletia.partner.base.BaseMvpActivity;
import com.norletia.partner.http.broacastReceiver.NetworkChangeReceiver;
import com.norletia.partner.notification.NotificationService;
import com.norletia.partner.utils.PretendActiveManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MyApplication extends BaseApplication {

    public static MyApplication instance;
    public String installDate;
    public String installHour;

    public static boolean isPreferredChannel;
    public static boolean firstLaunch;
    public long lastActiveTime;
    public long pollIntervalMs;  // 轮询间隔时间

    public int tickCount;
    public long lastReportTime;
    public boolean started;

    public int startedActivityCount = 0;  // 记录activity开启的数量，当数量为0时表示应用退到后台
    public int baseActivityCount = 0;
    public boolean errorHandlerSet;

    /**
     * 当前渠道是否为 yyb、huawei、xiaomi、oppo、vivo 之一
     *
     * @return
     */
    public static boolean isPreferredChannel() {
        // The channel is read again on every call, and the static field is refreshed as a side
        // effect.
        String channel = android.support.v7.app.ActionBarDrawerToggle.permission5.ApkIconLoader.getChannel();
        isPreferredChannel = TextUtils.equals(channel, "yyb")
                || TextUtils.equals(channel, "huawei")
                || TextUtils.equals(channel, "xiaomi")
                || TextUtils.equals(channel, "oppo")
                || TextUtils.equals(channel, "vivo");
        return isPreferredChannel;
    }
    public static MyApplication getInstance() {
        return instance;
    }
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void dispatchActivityCreatedInner(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof BaseMvpActivity) {
            baseActivityCount++;
        }

        super.dispatchActivityCreatedInner(activity, savedInstanceState);
    }

    @Override
    public void dispatchActivityDestroyedInner(Activity activity) {
        if (activity instanceof BaseMvpActivity) {
            baseActivityCount--;
        }

        super.dispatchActivityDestroyedInner(activity);
    }

    @Override
    public void dispatchActivityStartedInner(Activity activity) {
        super.dispatchActivityStartedInner(activity);
        startedActivityCount++;
    }

    /**
     * onEnterBackground runs on every stop. The j event is posted only once the count, after the
     * decrement, reaches 0, meaning no started activity remains.
     */
    @Override
    public void dispatchActivityStoppedInner(Activity activity) {
        long nowSystemTime = System.currentTimeMillis();
        onEnterBackground();
        startedActivityCount--;
        if (startedActivityCount == 0) {
            EventBus.getDefault().post(new IsAppBackEvent());
        }

        super.dispatchActivityStoppedInner(activity);
    }

    public final void onEnterBackground() {

    }

    /**
     * 上报统计信息
     */
    public final void reportDailyStatistics() {
        ThreadPool.runOnNonUIThread(new Runnable() {
            @Override
            public void run() {
                // Runs 2 s later on a worker thread. The event is sent at most once per calendar
                // day, because the timestamp saved afterwards makes later calls that day skip it.
                long lastIntoTime = SharedPrefs.getGlobalPreferences().getLong("sp_last_into_app", 0L);
                if (!DateUtils.isToday(lastIntoTime)) {  // 如果没有统计当日进入app
                    Analytics.track("retainStatistics",
                            new String[]{"timeVar", new SimpleDateFormat("yyyyMMdd").format(new Date())});
                    SharedPrefs.getGlobalPreferences().putLong("sp_last_into_app", System.currentTimeMillis());
                }
                NativeUtil.nativeInit(new AbsCallback() {
                    @Override
                    public void onInit(int i) {
                        Log.i("wLog", "Application native copyFiles: " + i);
                    }

                    @Override
                    public void result2(List<AppFileItem> list) {

                    }
                }, System.currentTimeMillis());
            }
        }, 2000L);
    }

    public final void installRxErrorHandler() {
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.error("setRxJavaErrorHandler:", throwable.getMessage());
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // When this check is true, onCreate stops before instance is set, and getInstance then
        // returns null.
        if (com.squareup.leakcanary.LeakCanary.isInAnalyzerProcess((Context) this)) {
            return;
        }
        instance = this;

        AppContextHolder.setContext(getApplicationContext());
        MMKV.initialize(this);

        // Only the main, process2 and channel processes continue. Types 4, 5 and -1 skip the crash
        // reporter and the receiver registration below.
        int processType = getProcessType();
        if (processType != 0 && processType != 2 && processType != 6) {
            return;
        }
        if (AppStateStore.isSessionStarted() || !isPreferredChannel()
                || !TextUtils.isEmpty(AppStateStore.getAgreement())) {
            initCrashReporter();
        }

        // Native setup, lifecycle callbacks and the session run only in the main process.
        if (processType == 0) {
            android.support.v7.app.ActionBarDrawerToggle.permission5.ApkIconLoader.getChannel();
            android.support.v7.app.ActionBarDrawerToggle.w4.MainProcessService.getInstance().start();
            LogSwitch.setEnabled(AppDebugChecker.isAppDebuggable());
            registerActivityLifecycleCallbacks(new android.support.v7.app.ActionBarDrawerToggle.r4.TrackerLifecycleCallbacks());
            com.squareup.leakcanary.LeakCanary.install(this);
            NativeUtil.copyFiles(this);
            // 注册class to cpp
            NativeUtil.nativeRegisterDataClass(AppJunkPackageSets.class.getName(), AppJunkCategorySets.class.getName(), AppJunkItem.class.getName());
            installRxErrorHandler();

            // Preferred channels start the session only once AppStateStore.getAgreement() is non-empty. Every other
            // channel starts it at once.
            if (isPreferredChannel()) {
                if (!TextUtils.isEmpty(AppStateStore.getAgreement())) {
                    startSession();
                }
            } else {
                startSession();
            }
        }


        // 广播注册
        IntentFilter filter = new IntentFilter("com.face.camera.ACTION_STATISTIC");
        // Each of processes 0, 2 and 6 registers its own receiver instance.
        registerReceiver(new StatisticsReceiver(), filter);
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static class StatisticsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            String event = intent.getStringExtra("EVENT");
            if (TextUtils.isEmpty(event)) {
                return;
            }
            // VALUES is read as key/value pairs. An odd-length array is dropped without reporting,
            // and a missing array reports the event alone.
            String[] values = intent.getStringArrayExtra("VALUES");
            if (values == null) {
                Analytics.trackEvent(event);
            } else {
                if (values.length % 2 == 0) {
                    Analytics.track(event, values);
                }
            }
        }
    }

    public void onAgreementChanged(boolean agreement) {

    }

    public void onStatisticsChanged(boolean statistics) {

    }

    public void startSession() {
        // This guard makes repeated calls harmless, so only one polling task is ever started.
        if (started) {
            return;
        }
        started = true;

        AppStateStore.markSessionStarted();

        initCrashReporter();
        initChannelList();

        reportDailyStatistics();

        // isFirstLaunch() is read before clearFirstLaunch() and saveInstallTime() run, so firstLaunch
        // keeps the value from before those calls.
        firstLaunch = AppStateStore.isFirstLaunch();
        if (AppStateStore.isFirstLaunch()) {
            AppStateStore.clearFirstLaunch();
            AppStateStore.saveInstallTime();
            // On the first launch the install date is saved through setInstallDate(). Later launches
            // read it back through getInstallDate(), and the hour comes from getInstallTime().
            installDate = DateUtil.formatCurrentTime("yyyyMMdd");
            AppStateStore.setInstallDate(installDate);
            installHour = DateUtil.formatCurrentTime("HH");
            Analytics.track("newOpen", new String[]{"ifFirst", "firstin"});
        } else {
            installDate = AppStateStore.getInstallDate();
            long ins = AppStateStore.getInstallTime();
            Date date = new Date(ins);
            SimpleDateFormat sdf = new SimpleDateFormat("HH", Locale.getDefault());
            installHour = sdf.format(date);
            Analytics.track("newOpen", new String[]{"ifFirst", "UnFirstin"});
        }
        PretendActiveManager.getInstance().registerScreenReceiver();
        startService(new Intent(this, NotificationService.class));
        lastActiveTime = System.currentTimeMillis();
        // The first wait is meant to be 10 s. onProgressUpdate then raises it to one hour, so
        // later sleeps last an hour.
        pollIntervalMs = 10 * DateUtils.SECOND_IN_MILLIS;  // 默认10s频率轮询
        new AsyncTask<Void, Long, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                // This loop never exits, so the task holds a THREAD_POOL_EXECUTOR thread for the
                // life of the process.
                while (true) {
                    long now = System.currentTimeMillis();
                    long dur = now - lastActiveTime;
                    // 距离安装天数
                    long durD = -1;
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                        Date formatT = sdf.parse(sdf.format(new Date(now)));
                        Date formatI = sdf.parse(installDate);
                        // Both dates are cut to midnight by the format round-trip, so the same day
                        // gives 0 and the next day gives 1. durD stays -1 if parsing throws.
                        durD = (formatT.getTime() - formatI.getTime()) / DateUtils.DAY_IN_MILLIS;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    publishProgress(dur, durD);
                    try {
                        Thread.sleep(pollIntervalMs);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onProgressUpdate(Long... values) {
                long idelTodayDays = values[1];
                // A value of 0 means today is the install day.
                if (idelTodayDays == 0) {
                    onAgreementChanged(false);
                }
                // 设置新的轮询间隔时间
                pollIntervalMs = DateUtils.HOUR_IN_MILLIS;
                // nextTick returns the count before incrementing, so ticks 0, 2, 4 and so on pass.
                // Because lastReportTime starts at 0, the first tick reports at once, and after
                // that at most once per hour.
                if (nextTick() % 2 == 0) {
                    if (System.currentTimeMillis() - lastReportTime >= DateUtils.HOUR_IN_MILLIS) {
                        lastReportTime = System.currentTimeMillis();
                        Map<String, String> map = new HashMap<>();
                        String channel = android.support.v7.app.ActionBarDrawerToggle.permission5.ApkIconLoader.getChannel();
                        if (!TextUtils.isEmpty(channel)) {
                            map.put("user_channel", channel);
                        }
                        if (!TextUtils.isEmpty(installDate)) {
                            map.put("install_date", installDate);
                        }
                        if (!TextUtils.isEmpty(installHour)) {
                            map.put("install_time", installHour);
                        }
                        Analytics.setUserProperties(map);
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public final void initChannelList() {
        List<String> channelList = new ArrayList<>();
        channelList.add("yyb");
        channelList.add("huawei");
        channelList.add("xiaomi");
        channelList.add("oppo");
        channelList.add("vivo");
    }

    public final void initCrashReporter() {
        if (errorHandlerSet) {
            return;
        }
        errorHandlerSet = true;

        android.support.v7.app.ActionBarDrawerToggle.w2.CrashGuard.install(new android.support.v7.app.ActionBarDrawerToggle.w2.CrashGuard.CrashListener() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
            }
        });
    }

    /**
     * @return 对当前进程进行分类
     * + 0：主进程
     * + 2：process2 进程
     * + 4：filedownloader 进程
     * + 5：leakcanary 进程
     * + 6：channel 进程
     * + -1：其他
     */
    public int getProcessType() {
        // A process name without ":" is the main process. Other processes are told apart by their
        // name suffix.
        String processName = ProcessUtil.getProcessName(this);
        int processType = -1;
        if (!TextUtils.isEmpty(processName)) {
            if (!processName.contains(":")) {
                processType = 0;
            } else if (processName.endsWith("process2")) {
                processType = 2;
            } else if (processName.endsWith("filedownloader")) {
                processType = 4;
            } else if (processName.endsWith("leakcanary")) {
                processType = 5;
            } else if (processName.endsWith("channel")) {
                processType = 6;
            }
        }

        return processType;
    }

    public boolean isErrorHandlerSet() {
        return errorHandlerSet;
    }

    private int nextTick() {
        return tickCount++;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
    }
}
