/*
 * Runs the speed test from the Wi-Fi home's button under Robolectric, once against a
 * SpeedTestServer started for the test and once with none running. The main looper's clock moves a
 * second at a time while real time passes in short sleeps. This continues until the test either
 * moves to the result page or its status text stops showing progress.
 */
package com.norletia.partner.wifi;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;

import com.norletia.partner.mvp.view.activity.MainActivity;
import com.norletia.partner.mvp.view.fragment.FinishCleanFragment2;
import com.norletia.partner.mvp.view.fragment.NetSpeedTestFragment;
import com.norletia.partner.mvp.view.fragment.WifiHomeFragment2;
import com.wifi5G.companion.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import speedtest.SpeedTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetSpeedTest {
    private MainActivity main;

    @Before
    public void agreed() {
        AppStateStore.setAgreement("Agree");
        AppStateStore.clearMainFirstLaunch();
    }

    /** Opens the speed test with the Wi-Fi home's button, as a user does. */
    private NetSpeedTestFragment open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two seconds of looper time let the main screen settle before the home page's h6 button
        // is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((WifiHomeFragment2) main.fragments.get(0)).getView().findViewById(R.id.h6).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (NetSpeedTestFragment) top();
    }

    private Fragment top() {
        // The fragment held in android.R.id.content is the screen now on top.
        return main.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Lets the app's clock run a second at a time while the test's requests go on, until done. */
    private void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds, each with 20 ms of real time for the requests and 1 s of looper
        // time. That is about 2 s real and 100 s of app time before giving up, after which the
        // assertions report the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void measuresDelayDownloadAndUploadThenShowsTheResult() throws Exception {
        SpeedTestServer server = SpeedTestServer.start();
        try {
            NetSpeedTestFragment test = open();
            runUntil(() -> top() instanceof FinishCleanFragment2);
            assertTrue(test.mTvNetDelay.getText().toString().matches("\\d+ms"));
            // Both measured speeds must be positive, and each label must be a number with a unit
            // ending in /S.
            assertTrue(test.downloadSpeed > 0 && test.uploadSpeed > 0);
            assertTrue(test.mTvDownLoadSpeed.getText().toString().matches("[\\d.]+\\s?\\w+/S"));
            assertTrue(test.mTvUploadSpeed.getText().toString().matches("[\\d.]+\\s?\\w+/S"));
            assertEquals("测速完成", test.mTvTestSpeed.getText().toString());
            FinishCleanFragment2 result = (FinishCleanFragment2) top();
            // The result page repeats the download label as its title and ends its description
            // with the upload label.
            assertEquals(test.mTvDownLoadSpeed.getText().toString(), result.mTvFinishTitle.getText().toString());
            assertTrue(result.mTvFinishDesc.getText().toString().endsWith("上传速度 " + test.mTvUploadSpeed.getText()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void serverDownShowsTheScreensMessage() throws Exception {
        NetSpeedTestFragment test = open();
        // With no server running, the requests fail; the loop stops once the status no longer
        // starts with the in-progress prefix 正在.
        runUntil(() -> !test.mTvTestSpeed.getText().toString().startsWith("正在"));
        assertEquals("测速失败，请检查网络后重试", test.mTvTestSpeed.getText().toString());
        // On failure the speed test page stays on top and no result page is opened.
        assertSame(test, top());
    }
}
