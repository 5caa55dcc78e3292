package android.support.v7.app.ActionBarDrawerToggle.r5;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.permission5.OverlayPermissionUtil;
import android.support.v7.app.ActionBarDrawerToggle.permission5.PermissionPageManager;

/**
 * PermissionPageManager and OverlayPermissionUtil under short names. a and b are the MIUI
 * background-start and lock-screen switches (true when allowed); f and e the vivo ones
 * (0 allowed, 1 refused).
 */
public class p extends PermissionPageManager {

    public static boolean a(String permission) {
        return shouldRequestPermission(permission);
    }

    public static boolean a(String[] permissions, Activity activity) {
        return isPermissionPermanentlyDenied(permissions, activity);
    }

    public static boolean a(Context context) {
        return canStartInBackground(context);
    }

    public static boolean b(Context context) {
        return canShowOnLockScreen(context);
    }

    public static boolean d(Context context) {
        return grantOverlayPermission(context);
    }

    public static int e(Context context) {
        return getVivoLockScreenState(context);
    }

    public static int f(Context context) {
        return getVivoBackgroundStartState(context);
    }

    public static boolean o(Context context) {
        return hasStoragePermission(context);
    }

    public static void q(Activity activity) {
        openPermissionSettings(activity);
    }

    public static void s(Context context) {
        OverlayPermissionUtil.requestOverlayPermission(context);
    }
}
