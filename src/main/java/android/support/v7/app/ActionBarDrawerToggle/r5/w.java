package android.support.v7.app.ActionBarDrawerToggle.r5;

import android.support.v7.app.ActionBarDrawerToggle.n3.AppContextHolder;
import android.support.v7.app.ActionBarDrawerToggle.toast.ToastUtil;

/**
 * Short toast on the application context.
 */
public class w {

    public static void a(String text) {
        ToastUtil.showToast(AppContextHolder.getContext(), text);
    }
}
