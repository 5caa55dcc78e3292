/*
 * Reports whether the user allows notifications for this app, through NotificationManagerCompat. A
 * null context gives false.
 */
package android.support.v7.app.ActionBarDrawerToggle.permission5;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

public class NotificationUtil {
    public static boolean areNotificationsEnabled3(Context context) {
        if (context == null) {
            return false;
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
