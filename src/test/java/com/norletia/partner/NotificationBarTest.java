/*
 * Robolectric tests of the notification bar that the app's service posts once a session starts.
 * bar() follows the real start path: it stores the agreement, starts the session, runs the service
 * that was asked for, and inflates the single posted RemoteViews into real views. tap() clicks a
 * button and then advances the main looper. Some tests register this class on the default
 * EventBus, so the two subscriber methods record the actions and functions in the order they were
 * posted, and the assertions compare those lists. The last test checks the toast shown on a
 * connectivity broadcast.
 */
package com.norletia.partner;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;
import android.support.v7.app.ActionBarDrawerToggle.u4.OpenFunctionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norletia.partner.bean.event.NotificationOperationEvent;
import com.norletia.partner.mvp.view.activity.MainActivity;
import com.norletia.partner.mvp.view.fragment.GarbageCleaningFragment;
import com.norletia.partner.mvp.view.fragment.MainPageFragment2;
import com.norletia.partner.notification.NotificationService;
import com.wifi5G.companion.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationBarTest {
    /**
     * Robolectric gives each test its own application instance, so state stored by one test does
     * not reach the next.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    /**
     * These two lists fill only after a test registers this instance on EventBus, so bar() setup
     * posts nothing into them.
     */
    private final List<String> actions = new ArrayList<>();
    private final List<Integer> functions = new ArrayList<>();

    @Subscribe
    public void onAction(NotificationOperationEvent event) {
        actions.add(event.getAction());
    }

    @Subscribe
    public void onToFunction(OpenFunctionEvent event) {
        functions.add(event.function);
    }

    /** Agrees, starts the session and the service it starts as Android would; returns the bar as the status bar shows it. */
    private View bar() {
        AppStateStore.setAgreement("Agree");
        app.startSession();
        // Robolectric records startService calls but does not run them. The recorded intent is
        // taken here, and the service is then created and started by hand with that intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification must be posted, and it must be on the "notification_bar"
        // channel.
        assertEquals(1, posted.size());
        assertEquals("notification_bar", posted.get(0).getChannelId());
        // Applying the RemoteViews into a FrameLayout gives views whose clicks behave like taps on
        // the posted bar.
        return posted.get(0).contentView.apply(app, new FrameLayout(app));
    }

    private static void tap(View bar, int id) {
        bar.findViewById(id).performClick();
        // The bar's broadcast is delivered first; the app then opens the function half a second later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Together with the line above, each tap advances the looper 600 ms in all, which covers
        // the half-second delay before the function opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void sessionStartsTheServiceWhoseBarSendsEachAction() {
        View bar = bar();
        // The label check and the tap loop both use the same button order, so ids[i] lines up with
        // words[i] and with the expected actions.
        int[] ids = {R.id.noti_home, R.id.noti_garbage_clean, R.id.noti_accelerate, R.id.noti_wx_clean, R.id.noti_software, R.id.noti_flash};
        List<String> words = new ArrayList<>();
        for (int id : ids) words.add(((TextView) bar.findViewById(id)).getText().toString());
        assertEquals(Arrays.asList("首页", "垃圾清理", "手机加速", "微信清理", "软件管理", "手电筒"), words);

        // Registered only after bar() has run, so only the events that the taps cause are
        // recorded.
        EventBus.getDefault().register(this);
        // Only the first five ids are tapped. The flash button, ids[5], is left out because it
        // switches the torch and starts no activity.
        for (int i = 0; i < 5; i++) {
            tap(bar, ids[i]);
            // Each of them opens the app.
            assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(Arrays.asList("com.wifi5G.companion.ACTION_HOME", "com.wifi5G.companion.ACTION_GARBAGE_CLEAN",
                "com.wifi5G.companion.ACTION_ACCELERATE", "com.wifi5G.companion.ACTION_WX_CLEAN",
                "com.wifi5G.companion.ACTION_SOFTWARE"), actions);
    }

    @Test
    public void flashlightSwitchesTheTorchInPlace() {
        CameraManager camera = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Adds camera "0" with default characteristics so the torch has a camera to switch. The
        // first tap turns it on and the second turns it off.
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        View bar = bar();
        tap(bar, R.id.noti_flash);
        assertTrue(shadowOf(camera).getTorchMode("0"));
        tap(bar, R.id.noti_flash);
        assertFalse(shadowOf(camera).getTorchMode("0"));
        // Neither torch tap started an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void flashlightOnACameraWithoutFlashLeavesTheAppRunning() {
        // No camera "0" with a flash: switching the torch is refused, on and off.
        View bar = bar();
        tap(bar, R.id.noti_flash);
        tap(bar, R.id.noti_flash);
        // The only thing checked here is that neither tap started an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void junkCleanOpensTheAppOnJunkClean() {
        // Clearing the first-launch mark sets MainActivity up as on a later launch, like
        // StartTest.laterLaunchGoesStraightToMain.
        AppStateStore.clearMainFirstLaunch();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View bar = bar();
        EventBus.getDefault().register(this);
        tap(bar, R.id.noti_garbage_clean);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // 1 is junk clean among the functions the cleaner home opens.
        assertEquals(Arrays.asList("com.wifi5G.companion.ACTION_GARBAGE_CLEAN"), actions);
        // Exactly one OpenFunctionEvent is expected, carrying function 1.
        assertEquals(Arrays.asList(1), functions);
        // Another 500 ms lets the fragment transaction that follows the event take effect before
        // the fragments are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<Fragment> shown = main.get().getSupportFragmentManager().getFragments();
        // The fragment added last is the one on top.
        assertTrue(shown.get(shown.size() - 1) instanceof GarbageCleaningFragment);
        // It opened over the cleaner home, which the pager now shows; the bar's home goes back to the Wi-Fi home.
        assertTrue(main.get().fragments.get(main.get().viewPager.getCurrentItem()) instanceof MainPageFragment2);
        tap(bar, R.id.noti_home);
        // Tapping home moves the pager back to page 0.
        assertEquals(0, main.get().viewPager.getCurrentItem());
        main.destroy();
    }

    @Test
    public void losingTheNetworkShowsTheToast() {
        // The first broadcast uses Robolectric's default active network, so no toast may be shown.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());

        // Setting the active network to null makes the next connectivity broadcast report no
        // connection, and only that broadcast shows the toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前无网络连接，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }
}
