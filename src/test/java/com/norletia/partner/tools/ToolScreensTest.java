/*
 * Opens MainActivity under Robolectric and follows the tool pages reached from index 0 of
 * main.fragments: a short-video cache clean, the chat-image list and its grouping by day, and the
 * settings rows. It also drives the permission list and quick-clean dialog activities on their
 * own. Scans started on RxJava's new-thread and io schedulers run inline, and settle() advances
 * the main looper in 250 ms steps so posted animations and messages finish. Pages are found
 * through top(), which skips fragments that are not BaseMvpFragment. Each test that scans grants
 * the storage permissions itself and writes 1 KB files to the shadow external storage.
 */
package com.norletia.partner.tools;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;
import android.support.v7.app.ActionBarDrawerToggle.model.PermissionItem;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.norletia.partner.base.BaseMvpFragment;
import com.norletia.partner.mvp.view.activity.FloatGuideActivity;
import com.norletia.partner.mvp.view.activity.FloatPermissionDialogActivity;
import com.norletia.partner.mvp.view.activity.MainActivity;
import com.norletia.partner.mvp.view.activity.SecurityPrivacyActivity;
import com.norletia.partner.mvp.view.activity.UserPrivacyActivity;
import com.norletia.partner.mvp.view.fragment.AboutUsFragment;
import com.norletia.partner.mvp.view.fragment.SettingsPageFragment;
import com.norletia.partner.mvp.view.fragment.VideoCleanFragment;
import com.norletia.partner.mvp.view.fragment.WXCleanerFragment;
import com.norletia.partner.mvp.view.fragment.WXImagesFragment;
import com.norletia.partner.mvp.view.fragment.WifiHomeFragment2;
import com.test.rommatch.activity.PermissionListActivity;
import com.wifi5G.companion.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Wi-Fi home's tool pages: short-video clean, WeChat images, settings, the permission list. */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {
    private Application app;
    /**
     * Set by open(), and top() reads it, so open() must come first. Unlike the cleaner tests, no
     * controller is kept or destroyed after a test.
     */
    private MainActivity main;

    @Before
    public void host() {
        app = RuntimeEnvironment.getApplication();
        // The scans' background work runs at once, on the thread that starts it.
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        AppStateStore.setAgreement("Agree");
        AppStateStore.clearMainFirstLaunch();
    }

    @After
    public void reset() {
        // Also removes the error handler and the TestScheduler that some tests install.
        RxJavaPlugins.reset();
    }

    private WifiHomeFragment2 open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(1);
        // The cast requires index 0 to be a WifiHomeFragment2.
        return (WifiHomeFragment2) main.fragments.get(0);
    }

    private void settle(int seconds) {
        // seconds * 4 steps of 250 ms move the clock exactly the given time: settle(10) takes 40
        // steps, or 10 s. A delayed task queued in one step runs in a later step once it is due.
        for (int i = 0; i < seconds * 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    /** The page on top (Glide keeps fragments of its own there too). */
    private Fragment top() {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        // Walks back from the newest fragment; if none is a BaseMvpFragment, the index reaches -1
        // and get() throws IndexOutOfBoundsException.
        for (int i = fragments.size() - 1; ; i--) {
            if (fragments.get(i) instanceof BaseMvpFragment) return fragments.get(i);
        }
    }

    private static File file(String path) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1024]);
        }
        return file;
    }

    @Test
    public void shortVideoCleanDeletesTheCachesItFinds() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Two files the scan must take, a cache log and a video under files/video, and one plain
        // file beside the video that it must leave.
        File junk = file("Android/data/com.ss.android.ugc.aweme/cache/a.log");
        File video = file("Android/data/com.smile.gifmaker/files/video/b.mp4");
        File kept = file("Android/data/com.smile.gifmaker/files/notes.txt");
        open().getView().findViewById(R.id.dw).performClick();
        settle(1);
        VideoCleanFragment page = (VideoCleanFragment) top();
        // Ten seconds let the scan and its progress animation reach 100 and show tvClean.
        settle(10);
        assertEquals(View.VISIBLE, page.tvClean.getVisibility());
        assertEquals(100, page.cleanProgress.getProgress());

        page.cleanProgress.performClick();
        // Deletion may finish off the main thread, so the test polls up to 50 times at 20 ms,
        // about 1 s, and stops early once both files are gone.
        for (int i = 0; i < 50 && (junk.exists() || video.exists()); i++) Thread.sleep(20);
        assertFalse(junk.exists());
        assertFalse(video.exists());
        assertTrue(kept.exists());
    }

    @Test
    public void shortVideoResultShowsWhenTheScanEndsAfterTheAnimation() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestScheduler scan = new TestScheduler();
        // Installed after host(), this handler queues the scan on the TestScheduler, where nothing
        // runs until triggerActions().
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> scan);
        open().getView().findViewById(R.id.dw).performClick();
        settle(10);
        // The scan ends only now, after the progress animation and its messages.
        scan.triggerActions();
        // One more second lets the result posted by the finished scan reach the page.
        settle(1);
        VideoCleanFragment page = (VideoCleanFragment) top();
        assertEquals(100, page.cleanProgress.getProgress());
        assertEquals(View.VISIBLE, page.tvClean.getVisibility());
    }

    @Test
    public void shortVideoResultCollapsesTheGroupOpenedDuringTheScan() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open().getView().findViewById(R.id.dw).performClick();
        settle(1);
        VideoCleanFragment page = (VideoCleanFragment) top();
        RecyclerView tree = (RecyclerView) page.scanView.getView();
        // Measured and laid out by hand at 480 x 800 so that view holders exist; without a layout
        // pass, findViewHolderForAdapterPosition finds none.
        tree.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tree.layout(0, 0, 480, 800);
        // Clicking the first group during the scan expands it to 3 rows, and the result shown
        // after the scan must collapse it back to 1.
        tree.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(3, tree.getAdapter().getItemCount());
        settle(10);
        assertEquals(1, tree.getAdapter().getItemCount());
    }

    @Test
    public void weChatAndShortVideoScansEndWithoutAnError() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<Throwable> errors = new ArrayList<>();
        // Errors that reach RxJava's global handler are collected instead of thrown, and the list
        // must stay empty across both pages.
        RxJavaPlugins.setErrorHandler(errors::add);
        WifiHomeFragment2 home = open();
        home.getView().findViewById(R.id.dx).performClick();
        settle(1);
        // Going back after one second leaves the first page before its work has had the full ten
        // seconds, and only then does the second page start.
        main.onBackPressed();
        settle(1);
        home.getView().findViewById(R.id.dw).performClick();
        settle(10);
        assertEquals(new ArrayList<Throwable>(), errors);
    }

    @Test
    public void weChatImagesListsTheChatImages() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Two images in separate folders, both with the current time as their modification time.
        file("tencent/MicroMsg/account1/image2/ab/1.jpg");
        file("tencent/MicroMsg/account1/image2/cd/2.jpg");
        open().getView().findViewById(R.id.dx).performClick();
        settle(1);
        WXCleanerFragment cleaner = (WXCleanerFragment) top();
        cleaner.getView().findViewById(R.id.zw).performClick();
        settle(1);
        WXImagesFragment images = (WXImagesFragment) top();
        RecyclerView list = images.mRvImages;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // A header for today's images, the two images, a header for older ones.
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.jm) instanceof ImageView);
    }

    /** The WeChat images page, laid out, over the chat images on the card. */
    private RecyclerView chatImages() {
        // The storage permissions and the image files must be in place before this is called,
        // because the page lists what is on the card when it opens.
        open().getView().findViewById(R.id.dx).performClick();
        settle(1);
        ((WXCleanerFragment) top()).getView().findViewById(R.id.zw).performClick();
        settle(1);
        RecyclerView list = ((WXImagesFragment) top()).mRvImages;
        layout(list);
        return list;
    }

    private static void layout(RecyclerView list) {
        // Exact 480 x 800 specs give the list a fixed size. It is called again after each click,
        // because rows a click adds or changes only get view holders after a new layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void weChatImagesOfThisMorningCountAsToday() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // A zone where it is now the afternoon.
        int hours = (15 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 24) % 24;
        // (hours + 12) % 24 - 12 maps 0..23 onto -12..11 so the zone name is a valid GMT offset. 6
        // gives GMT+6, and 20 gives 32 % 24 - 12 = -4, GMT-4, which is still 15 local when it is
        // 19 UTC.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", (hours + 12) % 24 - 12)));
        try {
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Calendar morning = Calendar.getInstance();
            // Only the hour changes, so 01:xx today is about 14 hours before the local 15:xx and
            // still on the same date.
            morning.set(Calendar.HOUR_OF_DAY, 1);
            file("tencent/MicroMsg/account1/image2/ab/1.jpg").setLastModified(morning.getTimeInMillis());
            file("tencent/MicroMsg/account1/image2/cd/2.jpg");
            // Both images under today's header, then the header for older ones.
            assertEquals(4, chatImages().getAdapter().getItemCount());
        } finally {
            // The default zone is shared across the whole JVM, so it is restored even when the
            // assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void uncheckingAnOlderImageClearsTheOlderSelectAll() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        file("tencent/MicroMsg/account1/image2/ab/1.jpg");
        // 3 * 86400000 ms is three days back, old enough to fall under the older header.
        file("tencent/MicroMsg/account1/image2/cd/2.jpg").setLastModified(System.currentTimeMillis() - 3 * 86400000L);
        RecyclerView list = chatImages();
        // Today's header and image, then the older header: open it and select all of it.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.pn).performClick();
        layout(list);
        // Each click is followed by layout(list) so that the next lookup sees the rows the click
        // added or changed; position 3 is looked up only after the clicks on position 2 and a new
        // layout.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cg).performClick();
        layout(list);
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.cg).performClick();
        layout(list);
        // The box on the header at position 2 must be unchecked once one of its images is
        // unchecked.
        assertFalse(((CheckBox) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cg)).isChecked());
    }

    @Test
    public void permissionListShowsAGrantedPermissionAsOpen() {
        ArrayList<PermissionItem> items = new ArrayList<>();
        // Item types 1 and 3; with overlays allowed, the first must come out open and the second
        // not.
        items.add(new PermissionItem(1));
        items.add(new PermissionItem(3));
        ShadowSettings.setCanDrawOverlays(true);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The call only records the start on the shadow of from, and the list activity is then
        // built from that recorded intent.
        PermissionListActivity.startPermissionList(from, items, false);
        PermissionListActivity list = Robolectric.buildActivity(PermissionListActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        settle(1);
        assertTrue(list.permissionList.get(0).isOpen());
        assertEquals(1, list.permissionList.get(0).getType());
        assertFalse(list.permissionList.get(1).isOpen());
        RecyclerView rows = list.findViewById(com.test.rommatch.R.id.permission_list_recycler);
        ImageView state = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(com.test.rommatch.R.id.permission_item_state);
        // The first row's state image must be built from the open icon resource, which is checked
        // through the shadow drawable's resource id.
        assertEquals(R.mipmap.ic_permission_open, shadowOf(state.getDrawable()).getCreatedFromResId());
    }

    private ActivityController<PermissionListActivity> permissionList(PermissionItem item) {
        ArrayList<PermissionItem> items = new ArrayList<>();
        items.add(item);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionListActivity.startPermissionList(from, items, false);
        // Returns the controller rather than the activity, so a test can pause and resume it.
        return Robolectric.buildActivity(PermissionListActivity.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    @Test
    public void permissionListKeepsTheLockScreenItem() {
        PermissionListActivity list = permissionList(new PermissionItem(32)).get();
        settle(1);
        assertEquals(32, list.permissionList.get(0).getType());
        // The type-32 item must stay in the list as its only entry and read as not open.
        assertFalse(list.permissionList.get(0).isOpen());
    }

    @Test
    public void confirmedAutoStartShowsOpenAndClosesTheList() {
        ActivityController<PermissionListActivity> list = permissionList(new PermissionItem(3));
        // The button leads away to another page; pause() then resume() stands for coming back from
        // it.
        list.get().findViewById(com.test.rommatch.R.id.permission_list_button).performClick();
        settle(1);
        // Back from the system page, the list asks whether auto start was turned on: yes.
        list.pause().resume();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(1);
        assertEquals(3, list.get().permissionList.get(0).getType());
        assertTrue(list.get().permissionList.get(0).isOpen());
        // A second return, after the item reads open, must make the list finish.
        list.pause().resume();
        assertTrue(list.get().isFinishing());
    }

    @Test
    public void settingsRowsOpenTheirPages() {
        open().getView().findViewById(R.id.i9).performClick();
        settle(1);
        View page = ((SettingsPageFragment) top()).getView();
        int[] rows = {R.id.s5, R.id.s2, R.id.s1, R.id.fo, R.id.s3};
        String[] opened = {UserPrivacyActivity.class.getName(), SecurityPrivacyActivity.class.getName(),
                Settings.ACTION_INTERNAL_STORAGE_SETTINGS, Intent.ACTION_CHOOSER, FloatPermissionDialogActivity.class.getName()};
        for (int i = 0; i < rows.length; i++) {
            View row = page.findViewById(rows[i]);
            // Each row must have a size after layout, so a row that is hidden or collapsed to zero
            // fails before its click.
            assertTrue(row.getWidth() > 0 && row.getHeight() > 0);
            row.performClick();
            settle(1);
            Intent intent = shadowOf(app).getNextStartedActivity();
            // Starts made through the application context are checked first, then those made
            // through the activity, and the first non-null one is compared.
            if (intent == null) intent = shadowOf(main).getNextStartedActivity();
            // Explicit intents are compared by class name; the implicit ones, storage settings and
            // the chooser, are compared by action.
            assertEquals(opened[i], intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction());
        }
        // This row opens a fragment rather than an activity, so it is checked through top().
        page.findViewById(R.id.s0).performClick();
        settle(1);
        assertTrue(top() instanceof AboutUsFragment);
    }

    @Test
    public void quickCleanDialogOpensTheOverlayPageThenItsGuide() {
        FloatPermissionDialogActivity dialog = Robolectric.buildActivity(FloatPermissionDialogActivity.class).setup().get();
        dialog.findViewById(R.id.xp).performClick();
        settle(1);
        // The latest first: the guide, then the system page under it.
        assertEquals(FloatGuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
    }
}
