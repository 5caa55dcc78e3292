/*
 * Gathers permission checks and the way to reach the maker's permission screen. Runtime permission
 * answers are kept in the SharedPrefs store under each permission's name:
 * isPermissionPermanentlyDenied writes them after a request and shouldRequestPermission reads them
 * before the next one, so the two methods work as a pair. MIUI app ops are read through reflection
 * and vivo states through the vivo permission provider. openPermissionSettings builds a
 * maker-specific intent and passes it to OverlayPermissionHelper.
 */
package android.support.v7.app.ActionBarDrawerToggle.permission5;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBarDrawerToggle.rom.OverlayPermissionHelper;
import android.support.v7.app.ActionBarDrawerToggle.rom.RomUtil;

import java.lang.reflect.Method;

/**
 * Permission checks and the maker's permission screens.
 */
public class PermissionPageManager {

    /**
     * MIUI app ops for "start in background" and "show on lock screen"; AppOpsManager has no
     * public name for them.
     */
    public static final int MIUI_OP_BACKGROUND_START = 10021;
    public static final int MIUI_OP_SHOW_WHEN_LOCKED = 10020;

    public static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Floating window permission. Before API 23 it is granted at install.
     */
    public static boolean grantOverlayPermission(Context context) {
        // From API 23 the live Settings.canDrawOverlays answer is used, so the result can change
        // while the app is running.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * Records, after a request returned, which of the permissions the user refused with "don't ask
     * again": the flag stored under the permission's name tells whether it may still be asked.
     * Returns true when at least one was refused for good.
     */
    public static boolean isPermissionPermanentlyDenied(String[] permissions, Activity activity) {
        boolean denied = false;
        for (String permission : permissions) {
            // Example: a granted permission gives forever false and stores true; one refused while
            // a rationale is still offered also stores true; one refused with "don't ask again"
            // stores false and makes the method return true.
            boolean forever = ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            SharedPrefs.getGlobalPreferences().putBoolean(permission, !forever);
            // |= keeps the loop going through every permission, so each one's flag is stored
            // instead of stopping at the first refusal.
            denied |= forever;
        }
        return denied;
    }

    /**
     * False once the permission was refused for good, since the system no longer shows the
     * request dialog.
     */
    public static boolean shouldRequestPermission(String permission) {
        // Defaults to true, so a permission that was never recorded may be requested.
        return SharedPrefs.getGlobalPreferences().getBoolean(permission, true);
    }

    public static boolean canStartInBackground(Context context) {
        return isMiuiOpAllowed(context, MIUI_OP_BACKGROUND_START);
    }

    public static boolean canShowOnLockScreen(Context context) {
        return isMiuiOpAllowed(context, MIUI_OP_SHOW_WHEN_LOCKED);
    }

    public static boolean isMiuiOpAllowed(Context context, int op) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            // checkOpNoThrow with an int op is looked up by reflection because that overload is
            // not in the public API; a missing method or an unknown op ends up in the catch.
            Method method = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            int mode = (Integer) method.invoke(manager, op, Process.myUid(), context.getPackageName());
            // Only MODE_ALLOWED counts; ignored, errored or default modes all read as refused.
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in the reflection or the call is treated as not allowed.
            return false;
        }
    }

    /**
     * vivo state of "start activities in background": 0 allowed, 1 refused. A missing row counts
     * as refused.
     */
    public static int getVivoBackgroundStartState(Context context) {
        return queryVivoState(context, "start_bg_activity");
    }

    /**
     * vivo state of "show on lock screen": 0 allowed, 1 refused.
     */
    public static int getVivoLockScreenState(Context context) {
        return queryVivoState(context, "control_locked_screen_action");
    }

    public static int queryVivoState(Context context, String table) {
        Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/" + table);
        // Starts at 1, so a null cursor, an empty result or an exception all report refused.
        int state = 1;
        try {
            Cursor cursor = context.getContentResolver().query(uri, null, "pkgname = ?",
                    new String[]{context.getPackageName()}, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    state = cursor.getInt(cursor.getColumnIndex("currentstate"));
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }

    /**
     * Opens this app's page in the maker's permission manager, or the app details page on other
     * ROMs.
     */
    public static void openPermissionSettings(Activity activity) {
        String packageName = activity.getPackageName();
        Intent intent = new Intent();
        // Each maker branch names its own security app and the extra key it uses for our package;
        // because the tests run in this order, MIUI is chosen before vivo, OPPO, EMUI and Meizu.
        if (RomUtil.isMiui()) {
            intent.setAction("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", packageName);
        } else if (RomUtil.isVivo()) {
            intent.setAction("secure.intent.action.softPermissionDetail");
            intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
            intent.putExtra("packagename", packageName);
        } else if (RomUtil.isOppo()) {
            // The OPPO and EMUI intents name a component only and carry no package extra.
            intent.setComponent(new ComponentName("com.coloros.safecenter",
                    "com.coloros.safecenter.permission.PermissionManagerActivity"));
        } else if (RomUtil.isEmui()) {
            intent.setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity"));
        } else if (RomUtil.isMeizu()) {
            // The Meizu intent sets only an action and the package extra, leaving the system to
            // resolve which activity opens.
            intent.setAction("com.meizu.safe.security.SHOW_APPSEC");
            intent.putExtra("packageName", packageName);
        } else {
            // Every other ROM goes straight to the app details page.
            intent = OverlayPermissionHelper.appDetailsIntent(activity);
        }
        // All branches share this single launch call.
        OverlayPermissionHelper.startOrAppDetails(activity, intent);
    }
}
