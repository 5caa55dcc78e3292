/*
 * Static holder for one Context, readable anywhere once setContext has run. getPackageName uses
 * the field directly, so calling it before setContext throws a NullPointerException.
 */
package android.support.v7.app.ActionBarDrawerToggle.appcontext;

import android.content.Context;

/**
 * Holds the application context, set once in MyApplication.onCreate.
 */
public class AppContextHolder {

    public static Context context;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }

    public static String getPackageName() {
        return context.getPackageName();
    }
}
