package android.support.v7.app.ActionBarDrawerToggle.r5;

import android.support.v7.app.ActionBarDrawerToggle.permission5.JunkCleaner;

/**
 * The WeChat clean steps of JunkCleaner: a deletes everything checked, b only the selected images.
 */
public class c {

    public static void a() {
        JunkCleaner.cleanAll();
    }

    public static void b() {
        JunkCleaner.cleanSelected();
    }
}
