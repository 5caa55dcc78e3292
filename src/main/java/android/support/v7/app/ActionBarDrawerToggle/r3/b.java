package android.support.v7.app.ActionBarDrawerToggle.r3;

import android.util.Log;

/**
 * App log, written only while the r3.d switch is on: a debug, b error, c info.
 */
public class b {

    public static void a(String tag, String msg) {
        if (d.enabled) {
            Log.d(tag, msg);
        }
    }

    public static void b(String tag, String msg) {
        if (d.enabled) {
            Log.e(tag, msg);
        }
    }

    public static void c(String tag, String msg) {
        if (d.enabled) {
            Log.i(tag, msg);
        }
    }
}
