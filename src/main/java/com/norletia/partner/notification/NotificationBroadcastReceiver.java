package com.norletia.partner.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBarDrawerToggle.a4.Analytics;
import org.greenrobot.eventbus.EventBus;
import android.support.v7.app.ActionBarDrawerToggle.permission5.TorchController;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.norletia.partner.bean.event.NotificationOperationEvent;
import com.norletia.partner.mvp.view.activity.MainActivity;

import java.lang.reflect.Method;

/**
 * Handles taps on the notification bar's actions. Every action except the flashlight one also
 * collapses the status bar and opens MainActivity.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    /**
     * Created on the first flash action and kept for the life of this receiver instance, so
     * repeated taps reuse one controller.
     */
    public TorchController flashlightController;

    /**
     * Uses reflection on android.app.StatusBarManager. Any failure is only printed, so the panel
     * can stay open without an error reaching the caller.
     */
    public static void collapseStatusBar(Context context) {

        Object statusBarService = context.getSystemService("statusbar");
        // Without a status bar service there is nothing to collapse.
        if (statusBarService == null) {
            return;
        }
        Class<?> statusBarManager = null;
        try {
            statusBarManager = Class.forName("android.app.StatusBarManager");
            Method collapse = statusBarManager.getMethod("collapsePanels");
            collapse.setAccessible(true);
            collapse.invoke(statusBarService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        String action = intent.getAction();
        // The flash action toggles in place, with no status bar collapse and no activity launch.
        if (!"com.wifi5G.companion.ACTION_FLASH".equals(action)) {
            collapseStatusBar(context);
            //跳转到首页并处理通知推送点击事件
            Intent startMain = new Intent(context, MainActivity.class);
            // NEW_TASK is required because a receiver's context is not an activity.
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(startMain);
            // The action is posted as an event only after MainActivity has been started.
            EventBus.getDefault().post(new NotificationOperationEvent(action));
        }
        // Each case only logs the click. The bare "com.wifi5G.companion" action matches no case,
        // so it opens MainActivity but logs nothing.
        switch (action) {
            case "com.wifi5G.companion.ACTION_HOME":
                Analytics.track("notiBarCLick", new String[]{"notiItem", "homePage"});
                break;
            case "com.wifi5G.companion.ACTION_ACCELERATE":
                Analytics.track("notiBarCLick", new String[]{"notiItem", "myPhoneSpeeding"});
                break;
            case "com.wifi5G.companion.ACTION_FLASH":
                if (flashlightController == null) {
                    flashlightController = new TorchController(context);
                }
                flashlightController.toggle();
                Analytics.track("notiBarCLick", new String[]{"notiItem", "flashlight"});
                break;
            case "com.wifi5G.companion.ACTION_GARBAGE_CLEAN":
                Analytics.track("notiBarCLick", new String[]{"notiItem", "junkCleaning"});
                break;
            case "com.wifi5G.companion.ACTION_WX_CLEAN":
                Analytics.track("notiBarCLick", new String[]{"notiItem", "wechatCleaning"});
                break;
            case "com.wifi5G.companion.ACTION_SOFTWARE":
                Analytics.track("notiBarCLick", new String[]{"notiItem", "appsManage"});
                break;
        }
    }
}
