/*
 * Maps a permission type number to a yes-or-no grant check, using platform APIs, a stored answer
 * or a maker-specific check depending on the ROM. checkPermissionByType wraps that answer as
 * GRANTED (3) or DENIED (2) for screens that expect a status code. Types that isGranted does not
 * list go to the ROM checker that romChecker picks, where a result of 0 means granted.
 */
package android.support.v7.app.ActionBarDrawerToggle.permission;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.ActionBarDrawerToggle.f2.FlymePermissionChecker;
import android.support.v7.app.ActionBarDrawerToggle.f2.HuaweiPermissionChecker;
import android.support.v7.app.ActionBarDrawerToggle.f2.SystemPermissionChecker;
import android.support.v7.app.ActionBarDrawerToggle.model.PermissionItem;
import android.support.v7.app.ActionBarDrawerToggle.permission3.PreferenceHelper;
import android.support.v7.app.ActionBarDrawerToggle.permission5.PermissionPageManager;
import android.support.v7.app.ActionBarDrawerToggle.rom.RomUtil;

import com.test.rommatch.util.PermissionUtil;

import java.util.List;

/**
 * State of the guide's permission types (1 floating window, 2 notification access, 3 auto start,
 * 11 accessibility, 31 modify system settings, 32 lock screen display, 100 background pop-up).
 */
public class PermissionChecker {
    public static final int GRANTED = 3;
    public static final int DENIED = 2;

    /**
     * The permissions this device's guide asks for, whatever the rule.
     */
    public static List<PermissionItem> getPermissionList(Context context, int ruleId) {
        // Both arguments are ignored: every caller receives the same list object held by
        // PermissionUtil, so a change made to it by one caller is seen by all the others.
        return PermissionUtil.items;
    }

    /**
     * GRANTED or DENIED. from names the asking screen and does not change the answer.
     */
    public static int checkPermissionByType(Context context, int type, int from) {
        // Example: type 31 on API 22 makes isGranted return true, so the result is 3.
        return isGranted(context, type) ? GRANTED : DENIED;
    }

    /**
     * Each case returns at once; an unlisted type such as 5 falls through to default and asks the
     * ROM checker.
     */
    public static boolean isGranted(Context context, int type) {
        switch (type) {
            case 1:
                return PermissionPageManager.grantOverlayPermission(context);
            case 2:
                // Notification access counts only when this package appears among the enabled
                // listener packages.
                return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
            case 3:
                // No ROM reports auto start; the list screen stores the user's answer.
                return PreferenceHelper.getInstance(context).getBoolean("cm_permission_auto_start", false);
            case 11:
                return android.support.v7.app.ActionBarDrawerToggle.k2.AccessibilityUtil.isServiceEnabled(context);
            case 31:
                // Below API 23 changing system settings needs no runtime grant, so it counts as
                // granted.
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
            case 32:
                // MIUI and vivo answer through their own app op or permission provider; every
                // other ROM falls back to SystemPermissionChecker.
                if (RomUtil.isMiui()) {
                    return PermissionPageManager.canShowOnLockScreen(context);
                }
                if (RomUtil.isVivo()) {
                    // vivo's state 0 means allowed, so any other value, including the 1 returned
                    // for a missing row, counts as refused.
                    return PermissionPageManager.getVivoLockScreenState(context) == 0;
                }
                return new SystemPermissionChecker(context).canShowOnLockScreen(context);
            case 100:
                if (RomUtil.isMiui()) {
                    return PermissionPageManager.canStartInBackground(context);
                }
                if (RomUtil.isVivo()) {
                    return PermissionPageManager.getVivoBackgroundStartState(context) == 0;
                }
                return new SystemPermissionChecker(context).canStartInBackground(context);
            default:
                // A ROM checker result of 0 is read as granted, and any other value as refused.
                return romChecker(context).checkType(type) == 0;
        }
    }

    /**
     * Huawei and Flyme answer through their own permission services, other ROMs through the
     * platform.
     */
    public static SystemPermissionChecker romChecker(Context context) {
        // EMUI is tested before Meizu and the first match wins; both maker checkers are returned
        // as the SystemPermissionChecker type.
        if (RomUtil.isEmui()) {
            return new HuaweiPermissionChecker(context);
        }
        if (RomUtil.isMeizu()) {
            return new FlymePermissionChecker(context);
        }
        return new SystemPermissionChecker(context);
    }
}
