package android.support.v7.app.ActionBarDrawerToggle.j5;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.base.WifiListItem;

public class j extends WifiListItem<android.support.v7.app.ActionBarDrawerToggle.h5.i>
        implements android.support.v7.app.ActionBarDrawerToggle.h5.h {

    public j(Context context) {
        super(context);
        // The created object is not stored; only its constructor runs.
        new android.support.v7.app.ActionBarDrawerToggle.manager.DefaultTask();
    }


}
