/*
 * Answers whether this app holds each special access that the permission flow asks about. Usage
 * access and notification-listener access are read from system state directly, and the other
 * checks return the results of helper classes. Every call queries again, and nothing is cached.
 */
package android.support.v7.app.ActionBarDrawerToggle.g2;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.ActionBarDrawerToggle.permission4.DialerUtils;
import android.support.v7.app.ActionBarDrawerToggle.permission5.NotificationUtil;
import android.support.v7.app.ActionBarDrawerToggle.permission5.PermissionPageManager;
import android.text.TextUtils;

/**
 * Special-access probes of the base permission check (SystemPermissionChecker): floating window,
 * usage access, a notification listener, accessibility, default dialer, posting notifications.
 */
public class SpecialAccessChecks {

    public static boolean canDrawOverlays(Context context) {
        return PermissionPageManager.grantOverlayPermission(context);
    }

    public static boolean hasUsageAccess(Context context) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts. Any other mode gives false, including MODE_DEFAULT, where the
        // system falls back to the declared permission.
        return manager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * listener is the class name of one notification listener service; an empty name accepts any
     * listener of this app.
     */
    public static boolean isNotificationListenerEnabled(Context context, String listener) {
        if (TextUtils.isEmpty(listener)) {
            return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
        }
        // The secure setting holds flattened component names joined by ':', each in the form
        // package/class.
        String enabled = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        // listener must be the fully qualified class name. new ComponentName keeps a leading-dot
        // short name as given, while unflattenFromString expands it, so a short name never
        // matches.
        ComponentName wanted = new ComponentName(context.getPackageName(), listener);
        for (String name : enabled.split(":")) {
            // unflattenFromString returns null for an entry without '/', and equals(null) is
            // false, so such entries are skipped.
            if (wanted.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAccessibilityEnabled(Context context) {
        return android.support.v7.app.ActionBarDrawerToggle.k2.AccessibilityUtil.isServiceEnabled(context);
    }

    public static boolean isDefaultDialer(Context context) {
        return DialerUtils.isDefaultDialer(context);
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationUtil.areNotificationsEnabled3(context);
    }
}
