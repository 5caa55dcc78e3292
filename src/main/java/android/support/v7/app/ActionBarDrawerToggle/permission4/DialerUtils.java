/*
 * Reports whether this app's package is the one the telecom service names as the default dialer,
 * returning false on a null context, on API levels below 23 (M), or when the service is
 * unavailable.
 */
package android.support.v7.app.ActionBarDrawerToggle.permission4;

import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;
import android.text.TextUtils;

import android.support.v7.app.ActionBarDrawerToggle.r3.Logger;

public class DialerUtils {
    /*
     * 判断是否为默认拨号应用
     * */
    public static boolean isDefaultDialer(Context context) {
        // 当前应用是否系统拨号器
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            if (telecomManager == null) {
                return false;
            }
            Logger.info("Logger", "isDefaultDialerPackage " + telecomManager.getDefaultDialerPackage());
            // TextUtils.equals does not throw on null, so a null default dialer package simply
            // compares as unequal and gives false.
            return TextUtils.equals(context.getPackageName(), telecomManager.getDefaultDialerPackage());
        }
        return false;
    }

}
