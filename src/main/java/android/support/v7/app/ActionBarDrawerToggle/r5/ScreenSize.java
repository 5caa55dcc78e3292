/*
 * Reads the default display's metrics into a new DisplayMetrics on every call. It returns them as
 * a two-element array with the width at index 0 and the height at index 1.
 */
package android.support.v7.app.ActionBarDrawerToggle.r5;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size.
 */
public class ScreenSize {

    /**
     * Width and height in pixels of the display the activity's window is on, without the system
     * bars it does not cover.
     */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
