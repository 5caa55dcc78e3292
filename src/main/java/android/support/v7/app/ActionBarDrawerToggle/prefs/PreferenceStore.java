/*
 * Returns the same SharedPrefs singleton as getGlobalPreferences, so both names read and write one
 * store.
 */
package android.support.v7.app.ActionBarDrawerToggle.prefs;

import android.support.v7.app.ActionBarDrawerToggle.permission5.SharedPrefs;

/**
 * The usage statistics' name for the app's settings store.
 */
public class PreferenceStore {

    public static SharedPrefs getInstance() {
        return SharedPrefs.getGlobalPreferences();
    }
}
