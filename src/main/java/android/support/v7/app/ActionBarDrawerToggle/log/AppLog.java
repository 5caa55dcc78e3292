package android.support.v7.app.ActionBarDrawerToggle.log;

import android.support.v7.app.ActionBarDrawerToggle.r3.b;

/**
 * Debug lines through the app log r3.b.
 */
public class AppLog {

    public static void log(String tag, String msg) {
        b.a(tag, msg);
    }

    public static void d(String tag, String msg) {
        b.a(tag, msg);
    }
}
