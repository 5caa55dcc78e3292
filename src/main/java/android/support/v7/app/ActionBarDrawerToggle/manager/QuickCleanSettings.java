/*
 * Reads and writes the quick-clean switch and the float-permission dialog flag in global
 * preferences. The switch defaults to off when it has never been stored, and isSupported always
 * returns false.
 */
package android.support.v7.app.ActionBarDrawerToggle.manager;

import android.support.v7.app.ActionBarDrawerToggle.listener.SpeedMarker;
import android.support.v7.app.ActionBarDrawerToggle.permission5.SharedPrefs;

public class QuickCleanSettings implements SpeedMarker  {
    public static QuickCleanSettings instance;

    /**
     * Double-checked lazy creation under the class lock.
     */
    public static QuickCleanSettings getInstance() {
        if (instance == null) {
            synchronized (QuickCleanSettings.class) {
                if (instance == null) {
                    instance = new QuickCleanSettings();
                }
            }
        }
        return instance;
    }

    public boolean isQuickCleanEnabled() {
        return SharedPrefs.getGlobalPreferences().getBoolean("SettingsQuickCleanSwitchState", false);
    }

    public void setIgnored(boolean ignored) {
    }

    public boolean isSupported() {
        return false;
    }

    /**
     * Writes the dialog-shown flag under its own key, and nothing in this class reads it back.
     */
    public void setPermissionDialogShown(boolean show) {
        SharedPrefs.getGlobalPreferences().putBoolean2("GrantFloatPermissionDialogState", show);
    }

    public void setQuickCleanEnabled(boolean newEnabled) {
        SharedPrefs.getGlobalPreferences().putBoolean2("SettingsQuickCleanSwitchState", newEnabled);
    }

}
