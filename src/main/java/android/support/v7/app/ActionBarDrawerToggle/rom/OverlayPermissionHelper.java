/*
 * applyPermission picks an intent by testing RomUtil's checks in a fixed order: MIUI, Flyme, EMUI,
 * ColorOS, then any other maker. It hands the intent to startOrAppDetails, which starts it as a
 * new task. If starting throws, the application details settings page of the calling package is
 * opened instead.
 */
package android.support.v7.app.ActionBarDrawerToggle.rom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

/**
 * Opens the maker's own floating window screen on the ROMs RomUtil.isSpecialRom names.
 */
public class OverlayPermissionHelper {

    public static void applyPermission(Context context) {
        Intent intent = new Intent();
        if (RomUtil.isMiui()) {
            intent.setAction("miui.intent.action.APP_PERM_EDITOR");
            intent.setPackage("com.miui.securitycenter");
            // The security center's editor is told which app to show through the package name
            // extra.
            intent.putExtra("extra_pkgname", context.getPackageName());
        } else if (RomUtil.isMeizu()) {
            intent.setAction("com.meizu.safe.security.SHOW_APPSEC");
            intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
            intent.putExtra("packageName", context.getPackageName());
        } else if (RomUtil.isEmui()) {
            // Only the component is set for this screen; no extra naming the app is added.
            intent.setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"));
        } else if (RomUtil.isOppo()) {
            intent.setComponent(new ComponentName("com.coloros.safecenter",
                    "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity"));
        } else {
            // Vivo and all unlisted makers go straight to the details page, which then has no
            // further fallback.
            intent = appDetailsIntent(context);
        }
        startOrAppDetails(context, intent);
    }

    public static Intent appDetailsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    /**
     * Maker screens are missing on some versions of their ROM; the app's details page is opened
     * instead.
     */
    public static void startOrAppDetails(Context context, Intent intent) {
        // The flag lets a non-activity context such as an application or service start the screen,
        // since such a context can start an activity only as a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("OverlayPermissionHelper", Log.getStackTraceString(e));
            Intent details = appDetailsIntent(context);
            details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A failure of this second start is not caught and reaches the caller.
            context.startActivity(details);
        }
    }
}
