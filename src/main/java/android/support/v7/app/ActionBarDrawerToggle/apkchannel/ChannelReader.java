/*
 * Looks up the app's own ApplicationInfo with its meta-data and reads one string entry. A missing
 * bundle, a missing key or a failed lookup all give an empty string, so callers never get null.
 */
package android.support.v7.app.ActionBarDrawerToggle.apkchannel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The build's channel name, from the manifest meta-data "UMENG_CHANNEL"; "" when there is none.
 */
public class ChannelReader {

    public static String readChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? "" : info.metaData.getString("UMENG_CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
