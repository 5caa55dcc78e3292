// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary.ImmersionBar): transparent status bar, dark status bar font, title bar / content padding, bar heights.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {

    // Top padding this class has added to a view, so a repeated init does not add it twice.
    private static final Map<View, Integer> ADDED_PADDING = new WeakHashMap<>();

    private final Activity activity;
    private final Fragment fragment;
    private int statusBarColor = Color.TRANSPARENT;
    private boolean darkFont;
    private float darkFontAlpha;
    private Boolean fits;
    private int titleBarId;

    private ImmersionBar(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /** Settings for the activity's window. */
    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, null);
    }

    /** Works on the fragment's activity window and its own view. */
    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity(), fragment);
    }

    /** The view is pushed down by the status bar height. */
    public ImmersionBar titleBar(int viewId) {
        titleBarId = viewId;
        return this;
    }

    /** Dark status bar icons. */
    public ImmersionBar statusBarDarkFont(boolean dark) {
        return statusBarDarkFont(dark, 0f);
    }

    /** Where dark icons are unsupported the bar is darkened by alpha instead. */
    public ImmersionBar statusBarDarkFont(boolean dark, float alpha) {
        darkFont = dark;
        darkFontAlpha = alpha;
        return this;
    }

    /** The content is kept below the status bar. */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fits = fits;
        return this;
    }

    /** Transparent is also the default. */
    public ImmersionBar transparentStatusBar() {
        statusBarColor = Color.TRANSPARENT;
        return this;
    }

    /** Applies the settings to the window and the views. */
    public void init() {
        Window window = activity.getWindow();
        int barColor = statusBarColor;
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (darkFont) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                barColor = Color.argb((int) (darkFontAlpha * 255), 0, 0, 0);
            }
        }
        // These window calls need API 21 here, while the library falls back on Android 4.4 to a
        // translucent status bar with a colored view beneath it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(barColor);
        View decor = window.getDecorView();
        int keep = decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(keep | uiFlags);

        int statusBarHeight = getStatusBarHeight(activity);
        if (fits != null) {
            View content = contentView();
            if (content != null) {
                setAddedTopPadding(content, fits ? statusBarHeight : 0, false);
            }
        }
        if (titleBarId != 0) {
            View root = fragment != null && fragment.getView() != null ? fragment.getView() : window.getDecorView();
            View titleBar = root.findViewById(titleBarId);
            if (titleBar != null) {
                setAddedTopPadding(titleBar, statusBarHeight, true);
            }
        }
    }

    private View contentView() {
        if (fragment != null) {
            return fragment.getView();
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content != null && content.getChildCount() > 0 ? content.getChildAt(0) : null;
    }

    // Moves the view's top padding (and a fixed height, when growHeight) from what was added before to `added`.
    private static void setAddedTopPadding(View view, int added, boolean growHeight) {
        Integer before = ADDED_PADDING.get(view);
        int delta = added - (before == null ? 0 : before);
        if (delta == 0) {
            return;
        }
        ADDED_PADDING.put(view, added);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + delta, view.getPaddingRight(), view.getPaddingBottom());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (growHeight && lp != null && lp.height > 0) {
            lp.height += delta;
            view.setLayoutParams(lp);
        }
    }

    /** Each view becomes exactly as tall as the status bar. */
    public static void setStatusBarView(Activity activity, View[] views) {
        int height = getStatusBarHeight(activity);
        for (View view : views) {
            if (view == null) {
                continue;
            }
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            }
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        return dimen(activity, "status_bar_height");
    }

    public static int getStatusBarHeight(Fragment fragment) {
        Activity activity = fragment.getActivity();
        return activity == null ? 0 : getStatusBarHeight(activity);
    }

    /** 0 when the device shows no navigation bar. */
    public static int getNavigationBarHeight(Activity activity) {
        // The portrait dimen is used in every orientation, while the library reads the landscape
        // navigation bar height when the device is in landscape.
        int resId = activity.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (resId == 0 || !activity.getResources().getBoolean(resId)) {
            return 0;
        }
        return dimen(activity, "navigation_bar_height");
    }

    private static int dimen(Activity activity, String name) {
        int resId = activity.getResources().getIdentifier(name, "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
