/*
 * Maps numeric permission kinds to platform checks. Runtime permission strings go through
 * checkPermission, notifications through an app op read by reflection, and special access through
 * SpecialAccessChecks; two stored flags are exposed for subclasses. Results are 0 for granted, -1
 * for denied and -2 for unknown. The subclasses call checkType only after their own lookup has
 * given 0.
 */
package android.support.v7.app.ActionBarDrawerToggle.f2;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.ActionBarDrawerToggle.g2.SpecialAccessChecks;
import android.support.v7.app.ActionBarDrawerToggle.permission3.PreferenceHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Base check returning 0 for granted, -1 for denied and -2 for unknown. Subclasses fall back to
 * it.
 */
public class SystemPermissionChecker {
    /**
     * Null below API 19, and checkPermission then returns -2. The SpecialAccessChecks calls
     * receive it as it is.
     */
    public Context platformContext;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public SystemPermissionChecker(Context context) {
        // Below API 19 no context is kept, so permission-string checks would then return -2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.platformContext = context;
        }
    }

    // Returns 0 when granted, -1 when denied and -2 when the state cannot be told.
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public int checkType(int i) {
        // Before API 19 every kind counts as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return 0;
        }
        // Kind 1 is READ_PHONE_STATE, 2 is WRITE_EXTERNAL_STORAGE, 4 is unknown, 5 is overlay
        // drawing, 16 is SEND_SMS and 44 is GET_ACCOUNTS. The other kinds go through the switches.
        if (i != 1) {
            if (i == 2) {
                return checkPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            if (i == 4) {
                // No platform check is made for kind 4, so it is always -2 here.
                return -2;
            }
            if (i != 5) {
                if (i != 16) {
                    if (i != 44) {
                        if (i != 100) {
                            switch (i) {
                                case 8:
                                    return checkNotificationOp();
                                case 9:
                                    return checkPermission("android.permission.PROCESS_OUTGOING_CALLS");
                                case 10:
                                    return checkPermission("android.permission.CALL_PHONE");
                                case 11:
                                    return checkPermission("android.permission.READ_CALL_LOG");
                                case 12:
                                // Kinds 12 and 13 both check WRITE_CALL_LOG.
                                case 13:
                                    return checkPermission("android.permission.WRITE_CALL_LOG");
                                case 14:
                                    return checkPermission("android.permission.READ_SMS");
                                default:
                                    switch (i) {
                                        case 21:
                                            return checkPermission("android.permission.READ_CONTACTS");
                                        case 22:
                                        // Kinds 22 and 23 both check WRITE_CONTACTS.
                                        case 23:
                                            return checkPermission("android.permission.WRITE_CONTACTS");
                                        case 24:
                                            return checkPermission("android.permission.ACCESS_FINE_LOCATION");
                                        default:
                                            switch (i) {
                                                case 26:
                                                    return checkPermission("com.android.launcher.permission.INSTALL_SHORTCUT");
                                                case 27:
                                                    return checkPermission("android.permission.READ_CALENDAR");
                                                case 28:
                                                    return checkPermission("android.permission.WRITE_CALENDAR");
                                                case 29:
                                                    return checkPermission("android.permission.CAMERA");
                                                case 30:
                                                    return checkPermission("android.permission.RECORD_AUDIO");
                                                case 31:
                                                    return checkWriteSettings();
                                                // Kind 32 is always unknown here.
                                                case 32:
                                                    return -2;
                                                case 33:
                                                    return checkPermission("android.permission.CHANGE_NETWORK_STATE");
                                                case 34:
                                                    return checkPermission("android.permission.CHANGE_WIFI_STATE");
                                                case 35:
                                                    return checkPermission("android.permission.BLUETOOTH");
                                                case 36:
                                                    // These kinds defer to SpecialAccessChecks, mapping true to
                                                    // 0 and false to -1.
                                                    return SpecialAccessChecks.hasUsageAccess(this.platformContext) ? 0 : -1;
                                                case 37:
                                                    return SpecialAccessChecks.isNotificationListenerEnabled(this.platformContext, "") ? 0 : -1;
                                                case 38:
                                                    return SpecialAccessChecks.isAccessibilityEnabled(this.platformContext) ? 0 : -1;
                                                case 39:
                                                    return SpecialAccessChecks.isDefaultDialer(this.platformContext) ? 0 : -1;
                                                case 40:
                                                    return SpecialAccessChecks.areNotificationsEnabled(this.platformContext) ? 0 : -1;
                                                // Kinds not listed, such as 3, 6 or 41, are unknown.
                                                default:
                                                    return -2;
                                            }
                                    }
                            }
                        }
                        // Only 100 reaches here, and it is reported as unknown.
                        return -2;
                    }
                    return checkPermission("android.permission.GET_ACCOUNTS");
                }
                return checkPermission("android.permission.SEND_SMS");
            } else if (SpecialAccessChecks.canDrawOverlays(this.platformContext)) {
                return 0;
            } else {
                return -1;
            }
        } else {
            return checkPermission("android.permission.READ_PHONE_STATE");
        }
    }

    /**
     * Every kind backed by a permission string comes through here.
     */
    public final int checkPermission(String permission) {
        if (this.platformContext == null) {
            return -2;
        }
        // Before API 23 permissions are granted at install. Otherwise the platform result is
        // returned: 0 for granted, -1 for denied.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return 0;
        }
        return this.platformContext.checkCallingOrSelfPermission(permission);
    }

    /**
     * A failed reflective lookup also counts as denied, because isOpAllowed returns false on any
     * exception.
     */
    public final int checkNotificationOp() {
        // Notification state comes from an app op, not a runtime permission.
        return isOpAllowed(this.platformContext, "OP_POST_NOTIFICATION") ? 0 : -1;
    }

    public boolean canStartInBackground(Context context) {
        // The context argument is not used. The stored flag defaults to false, so this is denied
        // until the flag is set.
        return PreferenceHelper.getInstance(android.support.v7.app.ActionBarDrawerToggle.appinfo.AppInfoHelper.getInstance().getContext()).getBoolean("start_bg_activity", false);
    }

    /**
     * Reads the lock-screen flag from the same preferences as canStartInBackground. The context
     * argument is likewise unused, and the default is false.
     */
    public boolean canShowOnLockScreen(Context context) {
        return PreferenceHelper.getInstance(android.support.v7.app.ActionBarDrawerToggle.appinfo.AppInfoHelper.getInstance().getContext()).getBoolean("screen_lock_display", false);
    }

    // Asks the AppOpsService through reflection whether the named operation is allowed.
    public static boolean isOpAllowed(Context context, String opName) {
        // Stays true unless the op's mode turns out to be nonzero.
        boolean allowed = true;
        // App ops are not consulted at API 18 and below, and the operation counts as allowed.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return true;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            // Only the uid is read.
            int uid = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).uid;
            Object systemService = context.getSystemService(Context.APP_OPS_SERVICE);
            // The field and the method are looked up on the runtime classes of these objects, so
            // private members of their concrete types are found.
            Class cls = Class.forName(systemService.getClass().getName());
            // mService holds the object whose checkOperation is called below. setAccessible is
            // needed to read it.
            Field serviceField = cls.getDeclaredField("mService");
            serviceField.setAccessible(true);
            Object appOpsService = serviceField.get(systemService);
            // checkOperation takes the op code, the uid and the package name, in that order.
            Method checkOperation = Class.forName(appOpsService.getClass().getName()).getDeclaredMethod("checkOperation", Integer.TYPE, Integer.TYPE, String.class);
            checkOperation.setAccessible(true);
            // opName must name a static int field of the app ops class. Its value is passed as the op
            // code.
            Field opField = cls.getDeclaredField(opName);
            opField.setAccessible(true);
            // Only mode 0 (allowed) counts as granted; every other mode is denied.
            if (!"0".equals(checkOperation.invoke(appOpsService, opField.getInt(null), uid, context.getPackageName()).toString())) {
                allowed = false;
            }
            return allowed;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final int checkWriteSettings() {
        // Write-settings access is a special grant that is checked separately from runtime
        // permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this.platformContext)) {
            return -1;
        }
        // Below API 23 this check is skipped and 0 is returned.
        return 0;
    }
}
