package com.norletia.partner.utils;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.app.ActionBarDrawerToggle.r3.Logger;
import android.support.v7.app.ActionBarDrawerToggle.permission5.SharedPrefs;
import android.support.v7.app.ActionBarDrawerToggle.appcontext.AppContextHolder;
import android.support.v7.app.ActionBarDrawerToggle.util.AppDebugChecker;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.norletia.partner.mvp.view.activity.PreActivity;

import java.util.Calendar;

/**
 * Opens PreActivity after the screen turns on unlocked or the user unlocks. It does this at most
 * five times a day and at most once an hour.
 */
public class PretendActiveManager extends BroadcastReceiver {

    /**
     * Singleton so every broadcast shares one daily count. The count lives only in memory, while
     * the last show time is persisted.
     */
    public static PretendActiveManager instance;

    public int showCountToday;
    public int lastDay;
    /**
     * Captured at construction; both registration and activity launches use this context.
     */
    public Context context = AppContextHolder.getContext();
    public static final boolean debugEnabled = AppDebugChecker.isAppDebuggable();

    public static synchronized PretendActiveManager getInstance() {
        if (instance == null) {
            instance = new PretendActiveManager();
        }
        return instance;
    }

    public void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(this, filter);
    }

    public boolean tryShowPretender() {
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_MONTH);
        // Only the day of the month is compared, so the count resets whenever that number changes.
        if (day != lastDay) {
            lastDay = day;
            showCountToday = 0;
        }

        // Five shows per day.
        if (showCountToday >= 5) {
            return false;
        }

        long lastShowPretenderTime = SharedPrefs.getGlobalPreferences()
                .getLong("SP_KEY_LAST_SHOW_PRETENDER_TIME", 0L);
        long currentTime = System.currentTimeMillis();
        long interval = currentTime - lastShowPretenderTime;
        // 3600000 ms is one hour. A stored time later than the current clock gives a negative
        // interval, so nothing is shown.
        if (interval > 3600000L) {
            Intent intent = new Intent(context, PreActivity.class);
            intent.putExtra("INTENT_KEY_IGNORE_STATISTICS", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (debugEnabled) {
                Logger.debug("PretendActiveManager", "showPretender");
            }

            // The time is stored only after the launch, so the hourly gap counts from the last
            // actual show.
            SharedPrefs.getGlobalPreferences()
                    .putLong("SP_KEY_LAST_SHOW_PRETENDER_TIME", currentTime);

            showCountToday++;

            return true;
        }
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        if (intent != null) {
            String action = intent.getAction();
            // Screen-on while the keyguard is up is skipped, and USER_PRESENT follows the unlock.
            // With no keyguard both broadcasts arrive, and the hourly gap blocks the second.
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                KeyguardManager manager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                if (!manager.inKeyguardRestrictedInputMode()) {
                    tryShowPretender();
                }
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                tryShowPretender();
            }
        }
    }
}
