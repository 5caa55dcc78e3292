package com.norletia.partner.tools;

import android.os.Looper;
import android.support.v7.app.ActionBarDrawerToggle.g5.b;
import android.support.v7.app.ActionBarDrawerToggle.u4.g;

import com.norletia.partner.MyApplication;
import com.norletia.partner.mvp.view.activity.MainActivity;
import com.norletia.partner.mvp.view.fragment.PhoneAccelerationFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The phone speed-up screen, as the cleaner home opens it over MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SpeedUpCoolingTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void agreed() {
        b.b("Agree");
        b.p0();
        MyApplication.firstLaunch = false;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        settle(600);
    }

    @After
    public void close() {
        controller.destroy();
    }

    /** Lets millis of the app's clock pass, in steps, so animation frames run. */
    private void settle(long millis) {
        for (long passed = 0; passed < millis; passed += 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    @Test
    public void backDuringTheScanLeavesNoPulseRunning() {
        EventBus.getDefault().post(new g(0));
        settle(1000);
        PhoneAccelerationFragment speedUp = (PhoneAccelerationFragment) main.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The 4 s percent count is still running when the user goes back.
        main.onBackPressed();
        settle(1000);
        assertFalse(speedUp.isAdded());
        // The count never finished, so no pulse was started for it.
        assertNull(speedUp.animatorSet);
    }
}
