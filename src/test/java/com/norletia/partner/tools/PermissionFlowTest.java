/*
 * Runs three independent Robolectric checks on helpers around the permission pages. The lifecycle
 * broadcast must carry the app's own package, the usage-upload alarm must keep its trigger time
 * when the uploader is built again, and a permission request answered with empty arrays must
 * report denial. PermissionUtil.callback is static, so reset() clears it after each test to keep a
 * callback from reaching the next one.
 */
package com.norletia.partner.tools;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBarDrawerToggle.umeng.ActivityStatistics;
import android.support.v7.app.ActionBarDrawerToggle.usage.FrequencyUploader;

import com.test.rommatch.util.PermissionUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The jobs around the permission pages: lifecycle statistics, the usage upload, the runtime permission request. */
@RunWith(RobolectricTestRunner.class)
public class PermissionFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        PermissionUtil.callback = null;
    }

    @Test
    public void lifecycleStatusGoesToTheAppOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStatistics.ActivityStatusReceiver.sendLifecycleStatus(activity, 1);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the last recorded broadcast is checked; any earlier ones in the list are ignored.
        Intent status = sent.get(sent.size() - 1);
        assertEquals("com.money.statistics.MainProcessLifeCycleRecever", status.getAction());
        // With a package set, only receivers in this app can get the intent.
        assertEquals(app.getPackageName(), status.getPackage());
    }

    @Test
    public void laterStartKeepsTheUploadDue() {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The constructor alone schedules the alarm; the instance is not kept.
        new FrequencyUploader();
        long due = shadowOf(alarms).getNextScheduledAlarm().triggerAtTime;
        // The app starts again an hour later.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        new FrequencyUploader();
        // The next alarm still has the first trigger time, so building the uploader a second time
        // does not push the upload back.
        assertEquals(due, shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void cancelledPermissionRequestIsDenied() {
        List<String> results = new ArrayList<>();
        PermissionUtil.callback = new PermissionUtil.PermissionCallback() {
            @Override
            public void onGranted() {
                results.add("granted");
            }

            @Override
            public void onDenied() {
                results.add("denied");
            }
        };
        String[] asked = {Manifest.permission.READ_EXTERNAL_STORAGE};
        Intent intent = new Intent(app, PermissionUtil.PermissionActivity.class).putExtra("permissions", asked);
        PermissionUtil.PermissionActivity request = Robolectric.buildActivity(PermissionUtil.PermissionActivity.class, intent).setup().get();
        // The system answers an interrupted request with no results.
        request.onRequestPermissionsResult(0, new String[0], new int[0]);
        // The callback must get onDenied exactly once and onGranted never.
        assertEquals("[denied]", results.toString());
    }
}
