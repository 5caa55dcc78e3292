package android.support.v7.app.ActionBarDrawerToggle.appcontext;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.n3.a;

/**
 * Readable names for the application context held by n3.a.
 */
public class AppContextHolder {

    public static Context getContext() {
        return a.a();
    }

    public static String getPackageName() {
        return a.b();
    }
}
