/*
 * Draws a drawable resource into a new ARGB_8888 bitmap, 4 bytes per pixel: a radius of 40 gives
 * an 80 by 80 image of 25,600 bytes.
 */
package android.support.v7.app.ActionBarDrawerToggle.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class BitmapLoader {

    /**
     * Draws the drawable resource into a square bitmap 2 * radius pixels wide, the size of a
     * gesture node.
     */
    public static Bitmap load(Context context, int radius, int resId) {
        // An unknown resId makes the resource lookup throw Resources.NotFoundException.
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
        // setBounds stretches the drawable to fill the square, whatever its intrinsic size.
        drawable.setBounds(0, 0, radius * 2, radius * 2);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
