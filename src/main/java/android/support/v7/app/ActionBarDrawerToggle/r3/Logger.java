/*
 * Debug, error and info wrappers over android.util.Log that check LogSwitch.enabled on each call,
 * so switching it on or off takes effect from the next message.
 */
package android.support.v7.app.ActionBarDrawerToggle.r3;

import android.util.Log;

/**
 * App log, written only while the LogSwitch is on.
 */
public class Logger {

    public static void debug(String tag, String msg) {
        if (LogSwitch.enabled) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (LogSwitch.enabled) {
            Log.e(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (LogSwitch.enabled) {
            Log.i(tag, msg);
        }
    }
}
