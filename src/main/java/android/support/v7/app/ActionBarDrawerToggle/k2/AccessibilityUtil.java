/*
 * Reads two secure settings to decide whether one of this app's accessibility services is turned
 * on; the global switch is checked first, and the enabled-services string is scanned only when
 * that switch is 1.
 */
package android.support.v7.app.ActionBarDrawerToggle.k2;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Accessibility check.
 */
public class AccessibilityUtil {

    /**
     * True when accessibility is on and one of this app's services is in the enabled list, whose
     * entries read "package/service" separated by ':'.
     */
    public static boolean isServiceEnabled(Context context) {
        // A missing setting reads as the default 0, so the answer is false.
        if (Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) != 1) {
            return false;
        }
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // A null or empty list means no service at all is enabled.
        if (TextUtils.isEmpty(services)) {
            return false;
        }
        for (String service : services.split(":")) {
            // The trailing '/' stops a package whose name only begins with ours, such as com.app.x
            // against com.app, from matching.
            if (service.startsWith(context.getPackageName() + "/")) {
                return true;
            }
        }
        return false;
    }
}
