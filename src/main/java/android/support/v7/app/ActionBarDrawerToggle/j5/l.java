package android.support.v7.app.ActionBarDrawerToggle.j5;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.h5.t;
import android.support.v7.app.ActionBarDrawerToggle.h5.u;
import android.support.v7.app.ActionBarDrawerToggle.manager.QuickCleanSettings;
import android.support.v7.app.ActionBarDrawerToggle.base.WifiListItem;

public class l extends WifiListItem<u> implements t {
    public QuickCleanSettings d;

    public l(Context context) {
        super(context);
        d = QuickCleanSettings.getInstance();
    }

    public void a(boolean isIgnored) {
        d.setIgnored(isIgnored);
    }

    /**
     * d.a(click) runs only when the value changes, but d.c(click) runs on every call.
     */
    public void b(boolean click) {
        if (e() != click) {
            d.setQuickCleanEnabled(click);
        }
        d.setPermissionDialogShown(click);
    }

    public boolean e() {
        return d.isQuickCleanEnabled();
    }

    public boolean f() {
        return d.isSupported();
    }
}
