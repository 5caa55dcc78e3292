/*
 * Every method reads the display metrics of the application context's resources anew, so values
 * follow configuration changes. The conversions go through TypedValue.applyDimension.
 */
package android.support.v7.app.ActionBarDrawerToggle.util;

import android.support.v7.app.ActionBarDrawerToggle.appcontext.AppContextHolder;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen size and unit conversion from the application's display metrics.
 */
public class ScreenUtils {

    public static DisplayMetrics metrics() {
        return AppContextHolder.getContext().getResources().getDisplayMetrics();
    }

    /**
     * dp to whole pixels, rounded.
     */
    public static int dpToPx(float dp) {
        // Example: 16 dp at density 2.75 gives 44.0, returned as 44; 15 dp gives 41.25, rounded to
        // 41.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()));
    }

    /**
     * sp to pixels.
     */
    public static float spToPx(float sp) {
        // The result is not rounded and also scales with the user's font size setting.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics());
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }
}
