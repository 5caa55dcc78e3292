package android.support.v7.app.ActionBarDrawerToggle.v3;

import android.support.v7.app.ActionBarDrawerToggle.n3.AppContextHolder;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen size and unit conversion from the application's display metrics.
 */
public class d {

    public static DisplayMetrics metrics() {
        return AppContextHolder.getContext().getResources().getDisplayMetrics();
    }

    /**
     * dp to whole pixels, rounded.
     */
    public static int a(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()));
    }

    /**
     * sp to pixels.
     */
    public static float b(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics());
    }

    public static int a() {
        return metrics().heightPixels;
    }

    public static int b() {
        return metrics().widthPixels;
    }
}
