/*
 * Resolves a channel identifier and loads icons straight from APK files on disk. getChannel keeps
 * its answer in the static channelId field and tries four sources in order: the cached value, a
 * stored preference, ChannelReader over the app context, and finally a fixed default. loadApkIcon
 * parses an archive with the package manager and points its application info at the file before
 * asking for the icon.
 */
package android.support.v7.app.ActionBarDrawerToggle.permission5;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBarDrawerToggle.apkchannel.ChannelReader;
import android.support.v7.app.ActionBarDrawerToggle.appcontext.AppContextHolder;
import android.text.TextUtils;
import android.util.Log;

public class ApkIconLoader {
    /**
     * Once non-empty, this is returned on every later call without rereading. It has no
     * synchronization.
     */
    public static String channelId;

    public static String getChannel() {
        if (!TextUtils.isEmpty(channelId)) {
            return channelId;
        }
        // An empty default makes a missing preference fall through to the next source.
        channelId = SharedPrefs.getGlobalPreferences().getString("f_ca_c_u", "");
        if (!TextUtils.isEmpty(channelId)) {
            return channelId;
        }
        channelId = ChannelReader.readChannel(AppContextHolder.getContext());
        if (TextUtils.isEmpty(channelId)) {
            channelId = "yyb";
        }
        return channelId;
    }

    public static Drawable loadApkIcon(Context context, String apkPath) {
        if (context == null) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        // Flag 1 is PackageManager.GET_ACTIVITIES. Returns null when apkPath is not a parseable APK
        // file.
        PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(apkPath, 1);
        if (packageArchiveInfo != null) {
            ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
            // An archive that is not installed has no source paths in its ApplicationInfo.
            // loadIcon reads the icon resources from these fields, so both must name the archive.
            applicationInfo.sourceDir = apkPath;
            applicationInfo.publicSourceDir = apkPath;
            try {
                return applicationInfo.loadIcon(packageManager);
            } catch (OutOfMemoryError e) {
                Log.e("ApkIconLoader", e.toString());
                return null;
            }
        } else {
            return null;
        }
    }
}
