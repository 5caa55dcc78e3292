package com.norletia.partner.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.ActionBarDrawerToggle.a4.Analytics;
import android.support.v7.app.ActionBarDrawerToggle.r3.Logger;
import android.support.v7.app.ActionBarDrawerToggle.permission5.NotificationUtil;
import android.widget.RemoteViews;

import com.wifi5G.companion.R;

/**
 * Keeps the notification action receiver registered while the service lives, and posts the bar
 * once per creation.
 */
public class NotificationService extends Service {

    /**
     * The bar's buttons, in the order the shown events are logged, and the action each one sends.
     */
    private static final int[] BAR_BUTTONS = {R.id.noti_home, R.id.noti_garbage_clean, R.id.noti_accelerate,
            R.id.noti_wx_clean, R.id.noti_software, R.id.noti_flash};
    private static final String[] BAR_ACTIONS = {"com.wifi5G.companion.ACTION_HOME",
            "com.wifi5G.companion.ACTION_GARBAGE_CLEAN", "com.wifi5G.companion.ACTION_ACCELERATE",
            "com.wifi5G.companion.ACTION_WX_CLEAN", "com.wifi5G.companion.ACTION_SOFTWARE",
            "com.wifi5G.companion.ACTION_FLASH"};

    public static Context appContext;
    public NotificationBroadcastReceiver broadcastReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only works when started.
        return null;
    }

    /**
     * The filter must list every action the receiver handles, because an action left out here
     * never reaches it.
     */
    public final void registerActionReceiver() {
        broadcastReceiver = new NotificationBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.wifi5G.companion");
        filter.addAction("com.wifi5G.companion.ACTION_HOME");
        filter.addAction("com.wifi5G.companion.ACTION_ACCELERATE");
        filter.addAction("com.wifi5G.companion.ACTION_FLASH");
        filter.addAction("com.wifi5G.companion.ACTION_GARBAGE_CLEAN");
        filter.addAction("com.wifi5G.companion.ACTION_SOFTWARE");
        filter.addAction("com.wifi5G.companion.ACTION_WX_CLEAN");
        registerReceiver(broadcastReceiver, filter);
    }

    public final void showNotificationBar() {
        // The bar is posted and its shown events logged only when notifications are enabled: one
        // event per notification item, plus one summary event.
        if (NotificationUtil.areNotificationsEnabled3(appContext)) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel("notification_bar",
                        getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            }
            RemoteViews bar = new RemoteViews(getPackageName(), R.layout.notification_bar);
            for (int i = 0; i < BAR_BUTTONS.length; i++) {
                bar.setOnClickPendingIntent(BAR_BUTTONS[i], PendingIntent.getBroadcast(this, i,
                        new Intent(BAR_ACTIONS[i]), PendingIntent.FLAG_UPDATE_CURRENT));
            }
            manager.notify(1, new NotificationCompat.Builder(this, "notification_bar")
                    .setSmallIcon(R.mipmap.ic_launcher).setContent(bar).setOngoing(true).build());
            Analytics.track("notiBarShow", new String[]{"notiItem", "homePage"});
            Analytics.track("notiBarShow", new String[]{"notiItem", "junkCleaning"});
            Analytics.track("notiBarShow", new String[]{"notiItem", "myPhoneSpeeding"});
            Analytics.track("notiBarShow", new String[]{"notiItem", "wechatCleaning"});
            Analytics.track("notiBarShow", new String[]{"notiItem", "appsManage"});
            Analytics.track("notiBarShow", new String[]{"notiItem", "flashlight"});
            Logger.debug("EVENT_notiBarShow", "VALUE_homePage");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // The receiver is registered before anything is shown.
        registerActionReceiver();
        showNotificationBar();
    }

    @Override
    public void onDestroy() {
        // Unregistering here ties the receiver to the service's lifetime.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }
}
