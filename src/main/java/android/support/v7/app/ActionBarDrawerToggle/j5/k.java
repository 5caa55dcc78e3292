package android.support.v7.app.ActionBarDrawerToggle.j5;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.base.WifiListItem;

public class k extends WifiListItem<android.support.v7.app.ActionBarDrawerToggle.h5.n>
        implements android.support.v7.app.ActionBarDrawerToggle.h5.m {

    public k(Context context) {
        super(context);
    }

    /**
     * Always returns true; the context is not inspected.
     */
    public boolean a(Context context) {
        return true;
    }
}
