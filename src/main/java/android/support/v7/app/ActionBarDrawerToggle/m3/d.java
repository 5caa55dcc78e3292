package android.support.v7.app.ActionBarDrawerToggle.m3;

import android.util.Log;

/**
 * Error log of the HTTPS setup.
 */
public class d {

    public static void a(Throwable throwable) {
        Log.e("HttpsUtils", Log.getStackTraceString(throwable));
    }
}
