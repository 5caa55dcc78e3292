package android.support.v7.app.ActionBarDrawerToggle.util;

import android.support.v7.app.ActionBarDrawerToggle.v3.d;

/**
 * Readable names for v3.d.
 */
public class ScreenUtils {

    public static int dpToPx(float dp) {
        return d.a(dp);
    }

    public static int getScreenWidth() {
        return d.b();
    }
}
