package android.support.v7.app.ActionBarDrawerToggle.util;

import android.support.v7.app.ActionBarDrawerToggle.v3.c;

public class AppDebugChecker {

    public static boolean isAppDebuggable() {
        return c.a();
    }
}
