package android.support.v7.app.ActionBarDrawerToggle.permission5;

import android.content.Context;
import android.util.TypedValue;

public class DisplayUtils {

    /**
     * dp to whole pixels, rounded, with the context's display density.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
