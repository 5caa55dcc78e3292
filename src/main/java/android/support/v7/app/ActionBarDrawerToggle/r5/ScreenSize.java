package android.support.v7.app.ActionBarDrawerToggle.r5;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.permission5.DisplayUtils;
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

    public static int getScreenWidth(Context context) {
        return DisplayUtils.getScreenWidth(context);
    }
}
