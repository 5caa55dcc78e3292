/*
 * Reads ApplicationInfo.flags from AppContextHolder's context on each call and masks
 * FLAG_DEBUGGABLE, so other set bits do not affect the result.
 */
package android.support.v7.app.ActionBarDrawerToggle.util;

import android.content.pm.ApplicationInfo;
import android.support.v7.app.ActionBarDrawerToggle.appcontext.AppContextHolder;

public class AppDebugChecker {

    /**
     * Whether the installed app is debuggable (android:debuggable).
     */
    public static boolean isAppDebuggable() {
        return (AppContextHolder.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
