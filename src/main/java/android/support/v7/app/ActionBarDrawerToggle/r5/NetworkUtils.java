/*
 * Both checks get the active network from ConnectivityManager through activeNetwork. No active
 * network, or one that exists but is not connected, gives false.
 */
package android.support.v7.app.ActionBarDrawerToggle.r5;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of a context: mobile data or any network connected.
 */
public class NetworkUtils {

    public static NetworkInfo activeNetwork(Context context) {
        // The system service is looked up on every call; nothing is cached between calls.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    /**
     * True when the network in use is the mobile one, so a Wi-Fi connection beside it gives false.
     */
    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // The type is tested only after the connection test passes, so a mobile network that is
        // still connecting gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }
}
