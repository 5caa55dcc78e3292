package com.norletia.partner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import speedtest.SpeedTestServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: the start command. Starts the app under Robolectric as Android would (the manifest's
 * Application, then its launcher activity), prints the visible texts of the screen on top, writes
 * a PNG of it, then goes through -Dclicks (comma separated), one after another: a view id clicks
 * that view, "back" presses back, "allow" grants the last permission request, "wait:N" lets N
 * seconds of the app's time pass.
 * Run: mvn -q test -Dtest=StartApp -Dclicks=ep,em
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MyApplication.class)
public class StartApp {
    private Activity top;
    private SpeedTestServer speedTestServer;

    /** The speed test's server stand-in (stubs/speedtest), at the address the manifest names. */
    @Before
    public void startServers() throws IOException {
        speedTestServer = SpeedTestServer.start();
    }

    @After
    public void stopServers() {
        speedTestServer.stop();
    }

    @Test
    public void start() throws Exception {
        // Frames advance only with the clock, so endless animations cannot keep the looper busy.
        ShadowChoreographer.setPaused(true);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        launch.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        top = open(launch);
        show(0);
        String clicks = System.getProperty("clicks", "");
        int step = 1;
        for (String id : clicks.split(",")) {
            id = id.trim();
            if (id.isEmpty()) continue;
            if (id.startsWith("wait:")) {
                System.out.println("== wait " + id.substring(5) + " s");
                for (long end = System.currentTimeMillis() + 1000 * Long.parseLong(id.substring(5)); System.currentTimeMillis() < end; ) {
                    Thread.sleep(100);
                    settle();
                }
            } else if (id.equals("back")) {
                System.out.println("== back");
                // Pressed on the window on top, released on the one on top then, as on a device.
                screen().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                settle();
                screen().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                settle();
            } else if (id.equals("allow")) {
                // Robolectric draws no system permission dialog: the last request is answered as a tap on Allow.
                ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
                if (request == null) {
                    System.out.println("== no permission request on this screen");
                    break;
                }
                System.out.println("== allow " + String.join(", ", request.requestedPermissions));
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[request.requestedPermissions.length]);
                settle();
            } else {
                View root = screen();
                int resId = top.getResources().getIdentifier(id, "id", top.getPackageName());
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

    private Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return top == null || activity != null ? activity : top;
    }

    /** Runs what is due on the main looper and follows activities the screen started. */
    private void settle() throws ClassNotFoundException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent next = top == null ? null : shadowOf(top).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            top = open(next);
        }
    }

    private View screen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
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
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, "step" + step + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + png.getPath());
    }

    private void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = "";
            try {
                id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            } catch (RuntimeException unnamed) {
            }
            System.out.println("  " + (id.isEmpty() ? "" : "[" + id + "] ") + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
