/*
 * Writes a throwable's full stack trace as one error entry under the tag HttpsUtils.
 */
package android.support.v7.app.ActionBarDrawerToggle.m3;

import android.util.Log;

/**
 * Error log of the HTTPS setup.
 */
public class HttpsLogger {

    public static void printStackTrace(Throwable throwable) {
        Log.e("HttpsUtils", Log.getStackTraceString(throwable));
    }
}
