package android.support.v7.app.ActionBarDrawerToggle.r5;

import android.support.v7.app.ActionBarDrawerToggle.appcontext.AppContextHolder;

public class NetworkStatus {

    /**
     * Whether the device is online, read with the application context.
     */
    public static boolean isOnline() {
        return NetworkUtils.isConnected(AppContextHolder.getContext());
    }
}
