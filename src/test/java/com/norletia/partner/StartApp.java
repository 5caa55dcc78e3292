/*
 * Drives the app from the command line as one Robolectric test and prints what each step leaves on
 * screen. Two fields are shared by every helper. top is the activity on top, and started holds one
 * controller per activity class. open() builds or reuses an activity, makes it top, and calls
 * settle(). settle() advances the main looper, runs one pending service, and follows one newly
 * started activity through open(), so a chain of starts is followed step by step. screen() picks
 * the showing dialog of top or else its window. show() prints that view tree's texts and writes a
 * numbered PNG.
 */
package com.norletia.partner;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import speedtest.SpeedTestServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: the start command. Starts the app under Robolectric as Android would (the manifest's
 * Application, then its launcher activity), prints the visible texts of the screen on top, writes
 * a PNG of it, then goes through -Dclicks (comma separated), one after another: a view id clicks
 * that view, "back" presses back, "bar:ID" taps that button of the notification bar, "allow"
 * grants the last permission request, "wait:N" lets N seconds of the app's time pass.
 * -Dlaunch=later starts the app as a later launch does, after the agreement was stored.
 * Run: mvn -q test -Dtest=StartApp -Dclicks=ep,em
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MyApplication.class)
public class StartApp {
    /**
     * Every later step works on this activity, and only open() changes it.
     */
    private Activity top;
    /**
     * Keyed by activity class name. A later build of the same class replaces the earlier
     * controller, so only the latest one can be reused.
     */
    private final Map<String, ActivityController<?>> started = new HashMap<>();
    private SpeedTestServer speedTestServer;

    /** The speed test's server stand-in (stubs/speedtest), at the address the manifest names. */
    @Before
    public void startServers() throws IOException {
        speedTestServer = SpeedTestServer.start();
    }

    @After
    public void stopServers() {
        // Runs after the test even when a step threw, so the server does not outlive the run.
        speedTestServer.stop();
    }

    @Test
    public void start() throws Exception {
        // Frames advance only with the clock, so endless animations cannot keep the looper busy.
        ShadowChoreographer.setPaused(true);
        if ("later".equals(System.getProperty("launch"))) {
            // A later launch: the agreement was stored before, so the app's start runs its session.
            AppStateStore.setAgreement("Agree");
            AppStateStore.clearMainFirstLaunch();
            ((MyApplication) RuntimeEnvironment.getApplication()).startSession();
        }
        // The launcher activity is looked up from the manifest rather than named here.
        // found.get(0) takes the first match and throws when the package has none.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        launch.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        open(launch);
        show(0);
        // With no -Dclicks the split gives one empty entry, which is skipped, so only screen 0 is
        // printed.
        String clicks = System.getProperty("clicks", "");
        int step = 1;
        // An entry that cannot be carried out prints a message and ends the loop, so the steps
        // after it never run and no screen is shown for it. Only steps that complete are numbered,
        // and wait steps count among them.
        for (String id : clicks.split(",")) {
            id = id.trim();
            if (id.isEmpty()) continue;
            if (id.startsWith("wait:")) {
                System.out.println("== wait " + id.substring(5) + " s");
                // The loop is bounded by the host clock. Each pass sleeps 100 ms, and settle then
                // advances the looper another 300 ms. For wait:2 the loop ends two real seconds
                // later, after at most 20 passes. A non-numeric N throws NumberFormatException.
                for (long end = System.currentTimeMillis() + 1000 * Long.parseLong(id.substring(5)); System.currentTimeMillis() < end; ) {
                    Thread.sleep(100);
                    settle();
                }
            } else if (id.equals("back")) {
                System.out.println("== back");
                // Pressed on the window on top, released on the one on top then, as on a device.
                screen().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                settle();
                // screen() is called again because the key-down may have opened or closed a
                // dialog.
                screen().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                settle();
            } else if (id.startsWith("bar:")) {
                // The notification bar as the status bar shows it: its button with that id is tapped.
                List<Notification> posted = shadowOf((NotificationManager) top.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
                // An empty notification list, an unknown id name (getIdentifier returns 0) or a
                // missing button all end up in the null check below.
                View bar = posted.isEmpty() ? null : posted.get(0).contentView.apply(top, new FrameLayout(top));
                int resId = top.getResources().getIdentifier(id.substring(4), "id", top.getPackageName());
                View target = bar == null || resId == 0 ? null : bar.findViewById(resId);
                if (target == null) {
                    System.out.println("== no button '" + id.substring(4) + "' on the notification bar");
                    break;
                }
                System.out.println("== notification bar: click " + id.substring(4));
                target.performClick();
                settle();
            } else if (id.equals("allow")) {
                // Robolectric draws no system permission dialog: the last request is answered as a tap on Allow.
                ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
                if (request == null) {
                    System.out.println("== no permission request on this screen");
                    break;
                }
                System.out.println("== allow " + String.join(", ", request.requestedPermissions));
                // The permissions are granted in the shadow application before the callback is
                // made, so permission checks made inside the callback already see them.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                // A new int array is all zeros, and zero equals PackageManager.PERMISSION_GRANTED,
                // so every requested permission is reported as granted.
                top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[request.requestedPermissions.length]);
                settle();
            } else {
                View root = screen();
                int resId = top.getResources().getIdentifier(id, "id", top.getPackageName());
                // Searches only the current window, which is the showing dialog when there is one,
                // so views behind a dialog are not found.
                View target = resId == 0 ? null : root.findViewById(resId);
                if (target == null) {
                    System.out.println("== no view with id '" + id + "' on this screen");
                    break;
                }
                System.out.println("== click " + id);
                target.performClick();
                settle();
            }
            show(step++);
        }
    }

    /** Opens the activity the intent names on top; what it starts in turn goes on top of it. */
    private void open(Intent intent) throws Exception {
        // Looks for a controller already built for this class, even one started long ago.
        ActivityController<?> running = started.get(intent.getComponent().getClassName());
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        // Reuse happens only for a singleTask activity that is not finishing. Any other launch
        // mode, or a finishing instance, gets a freshly built activity that replaces the map
        // entry.
        if (running != null && !running.get().isFinishing() && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            // A single-task activity already running gets the intent and comes back to the top.
            running.newIntent(intent);
            top = running.get();
        } else {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible, using the
            // given intent.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            started.put(intent.getComponent().getClassName(), controller);
            top = controller.get();
        }
        // Settling right away can open further activities, each through a nested open() call,
        // until nothing new is started.
        settle();
    }

    /** Runs what is due on the main looper and follows the services and activities the screen started. */
    private void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // getNextStartedService removes the intent it returns, so each settle runs at most one
        // pending service. Any others wait for later settles.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (service != null && service.getComponent() != null) {
            Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service).create().startCommand(0, 1);
        }
        // Starts made by top are checked first, then starts made through the application context,
        // such as the notification bar's. Only one of them is opened per settle.
        Intent next = shadowOf(top).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            open(next);
        }
    }

    private View screen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog is used only when it is still showing and belongs to top. A dialog
        // left over from an earlier activity is ignored.
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == top) {
            return dialog.getWindow().getDecorView();
        }
        return top.getWindow().getDecorView();
    }

    private void show(int step) throws Exception {
        View root = screen();
        System.out.println("== screen " + step + ": " + top.getClass().getSimpleName()
                + (root != top.getWindow().getDecorView() ? " (dialog)" : ""));
        print(root);
        // A root that has not been laid out reports width 0, so a 480 by 800 bitmap is used
        // instead of one with zero size.
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Files are named by step number under target/screens, which is relative to the working
        // directory. A new run overwrites the earlier run's files with the same numbers.
        File png = new File(dir, "step" + step + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + png.getPath());
    }

    private void print(View view) {
        // A view that is GONE or INVISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = "";
            try {
                // Ids with no resource entry, such as ones assigned at runtime, make
                // getResourceEntryName throw. The catch leaves id empty, and the text is then
                // printed without a bracket.
                id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            } catch (RuntimeException unnamed) {
            }
            System.out.println("  " + (id.isEmpty() ? "" : "[" + id + "] ") + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first in child order, so texts print in the same order as the view tree.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
