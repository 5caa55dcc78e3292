package android.support.v7.app.ActionBarDrawerToggle.r5;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.permission5.DisplayUtils;

public class m {

    /**
     * dp to pixels, as DisplayUtils.dpToPx.
     */
    public static int a(Context context, float dp) {
        return DisplayUtils.dpToPx(context, dp);
    }
}
