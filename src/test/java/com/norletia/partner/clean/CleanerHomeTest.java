/*
 * Builds MainActivity under Robolectric and checks the cleaner home page and the screens it
 * reaches: junk clean, deep clean, the first-visit guide, cooling, speed-up, settings and the
 * quick-clean float. Every test calls open(), which builds the activity, drains the main looper
 * with settle() and takes the home fragment from index 2 of main.fragments. close() destroys that
 * same controller, so a test that never calls open() fails with a NullPointerException there.
 * RxJava io work runs inline, while computation timers wait on a TestScheduler that no test
 * advances. Files written to the shadow external storage give the scans something to find.
 */
package com.norletia.partner.clean;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarDrawerToggle.format.SizeFormatter;
import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;
import android.support.v7.app.ActionBarDrawerToggle.manager.QuickCleanSettings;
import android.support.v7.app.ActionBarDrawerToggle.permission5.TemperatureReader;
import android.support.v7.app.ActionBarDrawerToggle.u4.OpenFunctionEvent;

import com.norletia.partner.MyApplication;
import com.norletia.partner.mvp.view.activity.MainActivity;
import com.norletia.partner.mvp.view.floatmenu.FloatScreen;
import com.norletia.partner.mvp.view.fragment.DeepCleanFragment;
import com.norletia.partner.mvp.view.fragment.FinishCleanFragment2;
import com.norletia.partner.mvp.view.fragment.GarbageCleaningFragment;
import com.norletia.partner.mvp.view.fragment.MainPageFragment2;
import com.norletia.partner.mvp.view.fragment.PhoneAccelerationFragment;
import com.norletia.partner.mvp.view.fragment.PhoneCoolingFragment;
import com.norletia.partner.mvp.view.fragment.SettingsPageFragment;
import com.wifi5G.companion.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cleaner home as MainActivity holds it (page 2 of its pager) and the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanerHomeTest {
    private Application app;
    /**
     * Set by open() and destroyed after each test; pause() and stop() on it stand for the app
     * leaving the foreground.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * The fragment at index 2 of main.fragments, the pager page the tests bring forward with
     * setCurrentItem(2).
     */
    private MainPageFragment2 home;

    @Before
    public void agreed() {
        app = RuntimeEnvironment.getApplication();
        // Scans run at once on the thread that starts them; the timers wait for a clock no one moves.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
        // The storage permissions are granted before any screen exists, so the scans can read and
        // delete the files the tests write.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppStateStore.setAgreement("Agree");
        AppStateStore.clearMainFirstLaunch();
        MyApplication.firstLaunch = false;
    }

    @After
    public void close() {
        // The activity is torn down while the test schedulers are still installed, and only then
        // are the scheduler hooks reset for the next test.
        controller.destroy();
        RxJavaPlugins.reset();
    }

    private void open(Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so the fragments exist
        // before settle() runs their posted work.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
        settle();
        // The cast needs index 2 to be a MainPageFragment2 and throws ClassCastException if the
        // pager order changes.
        home = (MainPageFragment2) main.fragments.get(2);
    }

    /** Runs what is due on the main looper, pass after pass, as tasks post further tasks. */
    private void settle() {
        // Three passes of 200 ms move the shadow clock 600 ms in all, and a task posted in one
        // pass runs in a later pass once it is due. Longer waits call idleFor directly, as the
        // guide test does with 10 s.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private Fragment top() {
        // Returns the most recently added fragment in android.R.id.content, which is the screen on
        // top, or null if there is none.
        return main.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static File file(String path, int bytes) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the length matters to the tests, because the screens report sizes.
            out.write(new byte[bytes]);
        }
        return file;
    }

    @Test
    public void storageCardOpensJunkCleanWhichDeletesOnlyTheJunk() throws Exception {
        // Two junk files of 3000 and 1000 bytes and a 5000-byte photo: the expected total of 4000
        // shows that the photo is not counted as junk.
        File cache = file("Android/data/com.example.app/cache/img.bin", 3000);
        File log = file("logs/run.log", 1000);
        File photo = file("DCIM/photo.jpg", 5000);
        open(new Intent(app, MainActivity.class));
        main.viewPager.setCurrentItem(2);
        settle();
        home.getView().findViewById(R.id.home_storage).performClick();
        settle();

        // The cast itself checks that the click put the junk page on top.
        GarbageCleaningFragment junk = (GarbageCleaningFragment) top();
        // The expected text comes from SizeFormatter, so the test does not depend on its units or
        // rounding.
        assertEquals(SizeFormatter.formatSize(4000), junk.tvTotal.getText().toString());
        junk.btnClean.performClick();
        settle();
        assertFalse(cache.exists());
        assertFalse(log.exists());
        assertTrue(photo.exists());
        assertTrue(top() instanceof FinishCleanFragment2);
    }

    @Test
    public void launchNamingDeepCleanOpensItOnTheCleanerHomeAndListsTheApk() throws Exception {
        File apk = file("Download/game.apk", 2048);
        // The extra alone, with no click, must bring page 2 forward and put the deep clean on top.
        open(new Intent(app, MainActivity.class).putExtra("GO_FUNCTION_ID", 1010));
        assertEquals(2, main.viewPager.getCurrentItem());

        DeepCleanFragment deep = (DeepCleanFragment) top();
        // The first category must carry the name asserted below and hold the single .apk written
        // above, and its row must show that file's 2048 bytes.
        GarbageCleaningFragment.JunkCategory packages = deep.categories.get(0);
        assertEquals("安装包", packages.name);
        assertEquals(apk, packages.files.get(0));
        assertEquals(SizeFormatter.formatSize(2048), packages.row.sizeView.getText().toString());
    }

    @Test
    public void firstVisitGuideOffersTheDeepCleanInGigabytes() {
        // Set after agreed() cleared it, so this launch counts as the first.
        MyApplication.firstLaunch = true;
        open(new Intent(app, MainActivity.class));
        main.viewPager.setCurrentItem(2);
        settle();
        // The guide's steps: junk clean, then speed-up, each opened and left again.
        int[] steps = {R.id.home_guide_storage_scan, R.id.home_guide_speedup};
        for (int step : steps) {
            home.getView().findViewById(step).performClick();
            settle();
            // The extra 10 s lets each step's delayed work finish before the test goes back,
            // because settle() alone moves the clock only 600 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            main.onBackPressed();
            settle();
        }
        // After both steps the guide must point at 1010, the same value the deep-clean launch test
        // passes as GO_FUNCTION_ID.
        assertEquals(1010, home.guideIndex);
        String offer = home.tvDescDeepCleanGuide.getText().toString();
        // The regex accepts 1GB, 1.0GB to 1.8GB, or 1000MB, and the stored size must be at least
        // 1000, so the text and the store have to agree on that floor.
        assertTrue(offer, offer.matches("(1(\\.[0-8])?GB|1000MB)垃圾可清理"));
        assertTrue(String.valueOf(AppStateStore.getDeepCleanSize()), AppStateStore.getDeepCleanSize() >= 1000);
    }

    @Test
    public void coolingEventShowsTheBatteryTemperature() {
        // EXTRA_TEMPERATURE is in tenths of a degree, so 412 should read as 41 once the page falls
        // back to the battery. The sticky broadcast is sent before open() so it is already there
        // when the page reads it.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 412));
        open(new Intent(app, MainActivity.class));
        // The default bus is rebuilt by TestApplication for each test, so only this test's
        // subscribers receive the event.
        EventBus.getDefault().post(new OpenFunctionEvent(2));
        settle();

        PhoneCoolingFragment cooling = (PhoneCoolingFragment) top();
        // A thermal zone of the host, where there is one, is read before the battery.
        int thermal = TemperatureReader.readTemperature();
        // The expected value follows the page's own order, so the test passes on hosts with or
        // without a thermal zone.
        String expected = (thermal == TemperatureReader.UNKNOWN ? 41 : thermal) + "℃";
        // Only the end of the text is checked: a space, then the number and ℃.
        assertTrue(cooling.tvDesc.getText().toString(), cooling.tvDesc.getText().toString().endsWith(" " + expected));
    }

    private void openSettings() {
        home.getView().findViewById(R.id.home_setting).performClick();
        settle();
    }

    @Test
    public void quickCleanSwitchStaysOnAndItsFloatShowsWhenTheAppLeaves() {
        // Overlays are allowed first; without that permission no float is made, as the next test
        // shows.
        ShadowSettings.setCanDrawOverlays(true);
        open(new Intent(app, MainActivity.class));
        openSettings();
        top().getView().findViewById(R.id.s3).performClick();
        settle();
        // popBackStackImmediate removes the settings page at once, so the next openSettings()
        // builds a new one, whose switch must still show the state kept from the click.
        main.getSupportFragmentManager().popBackStackImmediate();
        // Opened again, the settings page keeps the switch on.
        openSettings();
        assertTrue(((SettingsPageFragment) top()).switchQuickClean.isChecked());
        // Pausing and then stopping the activity stands for the app going to the background, after
        // which the float must be attached.
        controller.pause().stop();
        settle();
        assertTrue(home.floatScreen.isAttachedToWindow());

        // A click on the float ball must put junk clean on top, ask for MainActivity to be
        // started, and detach the float.
        home.floatScreen.floatBallView.performClick();
        settle();
        assertTrue(top() instanceof GarbageCleaningFragment);
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(home.floatScreen.isAttachedToWindow());
    }

    @Test
    public void quickCleanFloatNeedsTheOverlayPermission() {
        // The switch is turned on through QuickCleanSettings directly rather than through the
        // settings page, and overlays are refused.
        QuickCleanSettings.getInstance().setQuickCleanEnabled(true);
        ShadowSettings.setCanDrawOverlays(false);
        open(new Intent(app, MainActivity.class));
        controller.pause().stop();
        // floatScreen stays null, so no float is made at all rather than one being made and
        // hidden.
        assertNull(home.floatScreen);
    }

    @Test
    public void backDuringTheCoolingScanLeavesNoPulseRunning() {
        open(new Intent(app, MainActivity.class));
        EventBus.getDefault().post(new OpenFunctionEvent(2));
        settle();
        PhoneCoolingFragment cooling = (PhoneCoolingFragment) top();
        // The scan line still sweeps when the user goes back.
        main.onBackPressed();
        settle();
        assertFalse(cooling.isAdded());
        // The scan never finished, so no pulse was started for it.
        assertNull(cooling.pulseAnimatorSet);
    }

    @Test
    public void backDuringTheSpeedUpScanLeavesNoPulseRunning() {
        open(new Intent(app, MainActivity.class));
        // Event 0 must lead to the speed-up page, as the cast below requires.
        EventBus.getDefault().post(new OpenFunctionEvent(0));
        settle();
        PhoneAccelerationFragment speedUp = (PhoneAccelerationFragment) top();
        // The 4 s percent count is still running when the user goes back.
        main.onBackPressed();
        settle();
        assertFalse(speedUp.isAdded());
        // The count never finished, so no pulse was started for it.
        assertNull(speedUp.animatorSet);
    }

    @Test
    public void quickCleanFloatMovesItsButtonsOutAsItOpens() {
        QuickCleanSettings.getInstance().setQuickCleanEnabled(true);
        ShadowSettings.setCanDrawOverlays(true);
        open(new Intent(app, MainActivity.class));
        // Stopping is enough here because the switch is already on and overlays are allowed.
        controller.pause().stop();
        settle();
        FloatScreen screen = home.floatScreen;
        // translationX must equal the pixel offset of R.dimen.d7 exactly (delta 0), and the
        // cool-down view's translationY must equal that of R.dimen.d6.
        assertEquals(app.getResources().getDimensionPixelOffset(R.dimen.d7), screen.floatBallView.getTranslationX(), 0);
        assertEquals(app.getResources().getDimensionPixelOffset(R.dimen.d6), screen.coolDownView.getTranslationY(), 0);
    }
}
