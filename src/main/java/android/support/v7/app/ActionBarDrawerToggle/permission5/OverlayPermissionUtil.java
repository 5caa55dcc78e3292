/*
 * Sends the user to grant the draw-over-other-apps permission. On ROMs that RomUtil flags as
 * special, it hands off to OverlayPermissionHelper. Otherwise, on Android 6.0 and up, it opens the
 * system overlay settings page for this package, and on older versions it does nothing.
 */
package android.support.v7.app.ActionBarDrawerToggle.permission5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.ActionBarDrawerToggle.rom.OverlayPermissionHelper;
import android.support.v7.app.ActionBarDrawerToggle.rom.RomUtil;
import android.util.Log;

import java.lang.reflect.Field;

public class OverlayPermissionUtil {
    public static void requestOverlayPermission(Context context) {
        if (!RomUtil.isSpecialRom()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    openOverlaySettings(context);
                } catch (Exception e) {
                    // Failures are only logged, so the call returns normally when the screen
                    // cannot open.
                    Log.e("FloatWindowPermUtils", Log.getStackTraceString(e));
                }
            }
        } else {
            OverlayPermissionHelper.applyPermission(context);
        }
    }

    public static void openOverlaySettings(Context context) throws NoSuchFieldException, IllegalAccessException {
        // The action name is read by reflection. The field exists from API 23, which
        // requestOverlayPermission checks first; called directly on older versions this throws
        // NoSuchFieldException.
        Field declaredField = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
        Intent intent = new Intent(declaredField.get(null).toString());
        // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package URI opens the settings page for this app instead of the full list.
        Uri parse = Uri.parse("package:" + context.getPackageName());
        intent.setData(parse);
        context.startActivity(intent);
    }
}
