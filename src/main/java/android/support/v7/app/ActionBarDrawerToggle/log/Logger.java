package android.support.v7.app.ActionBarDrawerToggle.log;

import android.support.v7.app.ActionBarDrawerToggle.r3.b;

/**
 * Readable names for the app log r3.b.
 */
public class Logger {

    public static final String TAG = "Logger";

    public static void log(String tag, String msg) {
        b.a(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        b.a(tag, msg);
    }

    public static void debug(String tag, String msg) {
        b.a(tag, msg);
    }

    public static void info(String tag, String msg) {
        b.c(tag, msg);
    }

    public static void i(String msg) {
        b.c(TAG, msg);
    }

    public static void error(String tag, String msg) {
        b.b(tag, msg);
    }
}
