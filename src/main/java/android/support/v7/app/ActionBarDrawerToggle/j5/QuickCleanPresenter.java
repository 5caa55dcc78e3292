/*
 * Thin presenter over the QuickCleanSettings singleton. It forwards the ignored flag, the
 * quick-clean switch and the support check, and it records the permission-dialog flag each time
 * the switch is set.
 */
package android.support.v7.app.ActionBarDrawerToggle.j5;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.h5.QuickCleanContract;
import android.support.v7.app.ActionBarDrawerToggle.h5.QuickCleanView;
import android.support.v7.app.ActionBarDrawerToggle.manager.QuickCleanSettings;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;

public class QuickCleanPresenter extends BasePresenter<QuickCleanView> implements QuickCleanContract {
    /**
     * Taken from getInstance in the constructor, so every call below goes to the same shared
     * settings.
     */
    public QuickCleanSettings settings;

    public QuickCleanPresenter(Context context) {
        super(context);
        settings = QuickCleanSettings.getInstance();
    }

    public void setIgnored(boolean isIgnored) {
        // Forwarded with no check against the current value.
        settings.setIgnored(isIgnored);
    }

    /**
     * setQuickCleanEnabled runs only when the value changes, but setPermissionDialogShown runs on
     * every call.
     */
    public void setQuickCleanEnabled(boolean click) {
        // For example, with true stored and click true the write is skipped, but
        // setPermissionDialogShown(true) still runs.
        if (isQuickCleanEnabled() != click) {
            settings.setQuickCleanEnabled(click);
        }
        settings.setPermissionDialogShown(click);
    }

    public boolean isQuickCleanEnabled() {
        return settings.isQuickCleanEnabled();
    }

    public boolean isSupported() {
        return settings.isSupported();
    }
}
