package android.support.v7.app.ActionBarDrawerToggle.r5;

import android.os.Environment;
import android.os.StatFs;

/**
 * Space of the internal storage (the data partition), in bytes.
 */
public class t {

    public static StatFs stat() {
        return new StatFs(Environment.getDataDirectory().getPath());
    }

    public static long a() {
        StatFs statFs = stat();
        return (statFs.getBlockCountLong() - statFs.getAvailableBlocksLong()) * statFs.getBlockSizeLong();
    }

    public static long b() {
        StatFs statFs = stat();
        return statFs.getBlockCountLong() * statFs.getBlockSizeLong();
    }
}
