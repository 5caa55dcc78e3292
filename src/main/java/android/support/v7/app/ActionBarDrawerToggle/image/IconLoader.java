/*
 * Loads images into ImageViews with Glide, keyed to the view's context so that Glide ties each
 * request to that context's lifecycle.
 */
package android.support.v7.app.ActionBarDrawerToggle.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class IconLoader {

    /**
     * Loads the image file at path into the view, off the UI thread.
     */
    public static void loadIcon(String path, ImageView imageView) {
        Glide.with(imageView.getContext()).load(path).into(imageView);
    }
}
