/*
 * Robolectric tests of how the app starts. They cover the splash agreement dialog and what each of
 * its buttons does, and MainActivity building its three-page pager both on a first launch and on a
 * later one. They also cover the application's session start, which depends on a stored agreement
 * and keeps the first-launch mark and install date, and the mapping from process name to process
 * type. agreement() and click() let the tests work the dialog, and pagerShows() holds the checks
 * shared by both launch paths.
 */
package com.norletia.partner;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;
import android.support.v7.app.ActionBarDrawerToggle.permission5.DateUtil;
import android.support.v7.app.ActionBarDrawerToggle.util.ProcessUtil;
import android.view.KeyEvent;

import com.norletia.partner.mvp.view.activity.MainActivity;
import com.norletia.partner.mvp.view.activity.SecurityPrivacyActivity;
import com.norletia.partner.mvp.view.activity.SplashActivity;
import com.norletia.partner.mvp.view.activity.UserPrivacyActivity;
import com.norletia.partner.mvp.view.fragment.NewsFragment;
import com.norletia.partner.mvp.view.fragment.WifiHomeFragment2;
import com.wifi5G.companion.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Returns null when the splash showed no dialog, and the later-launch test relies on that.
     */
    private static DialogFragment agreement(SplashActivity splash) {
        return (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("userAgreementPrivacyFragment");
    }

    private static void click(DialogFragment dialog, int id) {
        dialog.getDialog().findViewById(id).performClick();
        // Advances the looper 100 ms after each click so posted work runs before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void pagerShows(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewPager pager = main.findViewById(R.id.nw);
        // The pager must have three pages, with WifiHomeFragment2 first and NewsFragment second.
        // The first page must also have created its view.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(main.fragments.get(0) instanceof WifiHomeFragment2);
        assertTrue(main.fragments.get(1) instanceof NewsFragment);
        assertNotNull(main.fragments.get(0).getView());
    }

    @Test
    public void freshInstallAgreesThenOpensMainWithItsPager() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        DialogFragment dialog = agreement(splash);
        assertNotNull(dialog);
        // Not cancelable, so the dialog can only be left through its own buttons or the back key.
        assertFalse(dialog.isCancelable());

        // Agreeing without the box ticked keeps the dialog and stores nothing.
        click(dialog, R.id.em);
        assertTrue(dialog.isAdded());
        assertEquals("", AppStateStore.getAgreement());

        // Clicking ep before em is what lets em store "Agree", start MainActivity and finish the
        // splash.
        click(dialog, R.id.ep);
        click(dialog, R.id.em);
        assertEquals("Agree", AppStateStore.getAgreement());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainActivity is built with the exact intent the splash started, extras included.
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = mainController.get();
        // On a first launch the pager is built once the first function reports it finished.
        EventBus.getDefault().post(new android.support.v7.app.ActionBarDrawerToggle.u4.FirstFunFinishEvent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        pagerShows(main);
        // Its speed-up page's timers must not outlive this test.
        mainController.destroy();
        controller.destroy();
    }

    @Test
    public void laterLaunchGoesStraightToMain() {
        AppStateStore.setAgreement("Agree");
        // With the agreement stored and the first-launch mark cleared, the splash skips the
        // dialog. The pager then shows without the FirstFunFinishEvent that a first launch needs.
        AppStateStore.clearMainFirstLaunch();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(agreement(splash));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        pagerShows(Robolectric.buildActivity(MainActivity.class, next).setup().get());
    }

    @Test
    public void refusingKeepsTheDialogAndBackLeaves() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        DialogFragment dialog = agreement(splash);
        click(dialog, R.id.en);
        // Clicking en shows the string ax as a toast, keeps the dialog and starts nothing.
        assertEquals(splash.getString(R.string.ax), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
        assertNull(shadowOf(splash).getNextStartedActivity());

        click(dialog, R.id.os);
        // getNextStartedActivity removes the start it returns, so each of the two links is checked
        // against its own start: os opens UserPrivacyActivity and or opens
        // SecurityPrivacyActivity.
        assertEquals(UserPrivacyActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        click(dialog, R.id.or);
        assertEquals(SecurityPrivacyActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // The back key is sent to the dialog itself. Even though the dialog is not cancelable,
        // this finishes the splash.
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void sessionWaitsForTheAgreementThenKeepsFirstLaunchAndInstallDate() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The host's clock, as the app reads it.
        String today = DateUtil.formatCurrentTime("yyyyMMdd");
        // The default channel is a preferred one: no session before the agreement is stored.
        assertTrue(MyApplication.isPreferredChannel());
        // Nothing has started before the agreement, and the test checks this for the default
        // channel.
        assertFalse(app.started);

        AppStateStore.setAgreement("Agree");
        // The first session after the agreement marks firstLaunch, clears the stored first-launch
        // flag and writes today as the install date.
        app.startSession();
        assertTrue(MyApplication.firstLaunch);
        assertFalse(AppStateStore.isFirstLaunch());
        assertEquals(today, AppStateStore.getInstallDate());

        // A later launch reads the install date back instead of writing it.
        app.started = false;
        app.installDate = null;
        app.startSession();
        assertFalse(MyApplication.firstLaunch);
        assertEquals(today, app.installDate);
    }

    @Test
    public void processTypeFollowsTheProcessNameSuffix() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        String[] names = {"com.wifi5G.companion", "com.wifi5G.companion:process2", "com.wifi5G.companion:filedownloader",
                "com.wifi5G.companion:leakcanary", "com.wifi5G.companion:channel", "com.wifi5G.companion:push"};
        // Each type lines up with the name at the same index. A suffix that is not mapped, such as
        // ":push", is expected to give -1.
        int[] types = {0, 2, 4, 5, 6, -1};
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        for (int i = 0; i < names.length; i++) {
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            // The pid is this process's own, so the single entry set below matches the process
            // being asked about.
            info.pid = android.os.Process.myPid();
            info.processName = names[i];
            shadowOf(manager).setProcesses(Collections.singletonList(info));
            // The cached name is cleared before each case, and again after the loop, so no name
            // carries over into the next case or into another test.
            ProcessUtil.processName = null;
            // The process name is passed as the assertion message, so a failure shows which case
            // went wrong.
            assertEquals(names[i], types[i], app.getProcessType());
        }
        ProcessUtil.processName = null;
    }
}
