package com.norletia.partner.notification;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v7.app.ActionBarDrawerToggle.a4.a;
import android.support.v7.app.ActionBarDrawerToggle.r3.b;
import android.support.v7.app.ActionBarDrawerToggle.permission5.NotificationUtil;

/**
 * Keeps the notification action receiver registered while the service lives, and logs the bar as
 * shown once per creation.
 */
public class NotificationService extends Service {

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
        // Shown events are logged only when o.a allows it: one per notification item, plus one
        // summary event.
        if (NotificationUtil.areNotificationsEnabled3(appContext)) {
            a.a("notiBarShow", new String[]{"notiItem", "homePage"});
            a.a("notiBarShow", new String[]{"notiItem", "junkCleaning"});
            a.a("notiBarShow", new String[]{"notiItem", "myPhoneSpeeding"});
            a.a("notiBarShow", new String[]{"notiItem", "wechatCleaning"});
            a.a("notiBarShow", new String[]{"notiItem", "appsManage"});
            a.a("notiBarShow", new String[]{"notiItem", "flashlight"});
            b.a("EVENT_notiBarShow", "VALUE_homePage");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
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
