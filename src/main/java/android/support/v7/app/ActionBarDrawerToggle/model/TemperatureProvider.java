/*
 * Static holder for a context: appContext is null until init runs, and each later init call
 * replaces the earlier value.
 */
package android.support.v7.app.ActionBarDrawerToggle.model;

import android.content.Context;

/**
 * Holds the application context for temperature readings; TemperatureChecker calls init with it
 * when it is created.
 */
public class TemperatureProvider {
    public static Context appContext;

    public static void init(Context context) {
        appContext = context;
    }
}
