/*
 * Robolectric tests of the retention dialog that a back press on MainActivity opens. @Before
 * stores the agreement, sets MainActivity up as on a later launch and lets it settle. back() sends
 * a back key-down and returns the dialog found under the "RetentionDialog" tag, or null when none
 * was shown. settle() advances both real time and the looper, because the farewell timing depends
 * on the host's clock. The tests cover offering the longest-unused function, the
 * cancel-and-farewell path and its end callback, and a push dialog brought back from saved state.
 */
package com.norletia.partner;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;
import android.support.v7.app.ActionBarDrawerToggle.permission5.SharedPrefs;
import android.view.KeyEvent;
import android.widget.TextView;

import com.norletia.partner.mvp.view.activity.MainActivity;
import com.norletia.partner.mvp.view.fragment.RetentionByeByeDialog;
import com.norletia.partner.mvp.view.fragment.RetentionFlow;
import com.norletia.partner.mvp.view.fragment.NetSpeedTestFragment;
import com.wifi5G.companion.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RetentionTest {
    /**
     * The controller is kept so one test can drive MainActivity through pause, stop, restart and
     * resume.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void home() throws InterruptedException {
        AppStateStore.setAgreement("Agree");
        AppStateStore.clearMainFirstLaunch();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        settle(300);
    }

    /** Lets millis pass, on the host's clock and the app's, in steps. */
    private void settle(long millis) throws InterruptedException {
        // Steps are 100 ms each, and a count that is not a multiple of 100 rounds up. settle(300)
        // takes 3 steps and settle(250) also takes 3.
        for (long passed = 0; passed < millis; passed += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private DialogFragment back() throws InterruptedException {
        // Only ACTION_DOWN is sent, so the dialog is expected to appear on the key-down alone.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle(300);
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("RetentionDialog");
    }

    @Test
    public void backOffersTheFunctionUnusedLongestAndCommitOpensIt() throws InterruptedException {
        // Every function except net_speed_test gets a recorded time, which leaves that one as the
        // least recently used. The dialog text asserted next is expected to name it.
        for (RetentionFlow.RFEnum item : RetentionFlow.RFEnum.values()) {
            if (item != RetentionFlow.RFEnum.net_speed_test) RetentionFlow.instance.recordTime(item);
        }
        DialogFragment dialog = back();
        assertEquals("你有一段时间没用网络测速了，现在去试试吗？",
                ((TextView) dialog.getDialog().findViewById(R.id.x5)).getText().toString());
        // Clicking vw opens NetSpeedTestFragment on top while the activity keeps running.
        dialog.getDialog().findViewById(R.id.vw).performClick();
        settle(300);
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        assertTrue(fragments.get(fragments.size() - 1) instanceof NetSpeedTestFragment);
        assertFalse(main.isFinishing());

        // Every function used within the day: nothing to offer.
        main.getSupportFragmentManager().popBackStackImmediate();
        RetentionFlow.instance.recordTime(RetentionFlow.RFEnum.net_speed_test);
        assertNull(back());
    }

    @Test
    public void cancelClosesTheAppAfterTheFarewell() throws InterruptedException {
        // Clicking vi leads to the farewell being shown under the "RetentionFlow" tag, while the
        // activity is not yet finishing.
        back().getDialog().findViewById(R.id.vi).performClick();
        settle(300);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("RetentionFlow").isAdded());
        assertFalse(main.isFinishing());
        // The two-second farewell runs on the host's clock.
        settle(3000);
        // settle(3000) sleeps for three real seconds, which is longer than the two-second
        // farewell.
        assertTrue(main.isFinishing());
    }

    @Test
    public void farewellReportsItsEndOnceAfterTheAppComesBack() throws InterruptedException {
        back().getDialog().findViewById(R.id.vi).performClick();
        settle(300);
        RetentionByeByeDialog bye = (RetentionByeByeDialog) main.getSupportFragmentManager().findFragmentByTag("RetentionFlow");
        // The original listener is kept so the wrapper below can still call it, and the close
        // still happens while the wrapper counts each end.
        RetentionByeByeDialog.AnimationEndListener close = bye.listener;
        // A one-element array is used because the lambda can only capture an effectively final
        // variable.
        int[] ends = {0};
        bye.setListener(() -> {
            ends[0]++;
            close.onAnimationEnd();
        });
        // The app goes to the background and comes back while the farewell plays.
        controller.pause().stop().restart().resume();
        settle(3000);
        // The background-and-return cycle must not report the end twice or drop it: exactly one
        // call is expected.
        assertEquals(1, ends[0]);
    }

    @Test
    public void pushMessageStaysOnItsDialogWhenTheScreenIsRestored() throws InterruptedException {
        // The push message is stored in global preferences before the new activity is built, so it
        // is there when that activity starts.
        SharedPrefs.getGlobalPreferences().kv().encode("PUSH_DIALOG_MASSAGE", "{\"content\":\"今日消息\",\"show\":true}");
        ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class).setup();
        settle(300);
        // The app's process is restored with the push dialog shown: the framework recreates the dialog.
        Bundle state = new Bundle();
        // The state is saved after stop and before destroy. The next activity is set up from that
        // Bundle, as happens when a process is restored.
        shown.pause().stop().saveInstanceState(state).destroy();
        main = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        settle(300);
        // The dialog is looked up in the rebuilt activity under the "stop_service_dialogpush" tag,
        // and its yv text must still hold the stored content.
        DialogFragment push = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("stop_service_dialogpush");
        assertEquals("今日消息", ((TextView) push.getDialog().findViewById(R.id.yv)).getText().toString());
    }
}
