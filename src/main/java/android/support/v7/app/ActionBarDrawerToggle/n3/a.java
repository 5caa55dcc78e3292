package android.support.v7.app.ActionBarDrawerToggle.n3;

import android.content.Context;

/**
 * Holds the application context, set once in MyApplication.onCreate.
 */
public class a {

    public static Context context;

    public static void a(Context appContext) {
        context = appContext;
    }

    public static Context a() {
        return context;
    }

    public static String b() {
        return context.getPackageName();
    }
}
