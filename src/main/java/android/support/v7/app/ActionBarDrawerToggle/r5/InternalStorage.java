/*
 * Each getter builds a new StatFs for the data directory, so values reflect the partition at call
 * time. Block counts are multiplied by block size in long arithmetic.
 */
package android.support.v7.app.ActionBarDrawerToggle.r5;

import android.os.Environment;
import android.os.StatFs;

/**
 * Space of the internal storage (the data partition), in bytes.
 */
public class InternalStorage {

    public static StatFs stat() {
        return new StatFs(Environment.getDataDirectory().getPath());
    }

    public static long getUsedBytes() {
        StatFs statFs = stat();
        // Available blocks are those usable by apps, so blocks reserved by the system count as
        // used. Example: 1000 blocks, 400 available and 4096 bytes each give 600 * 4096 =
        // 2,457,600.
        return (statFs.getBlockCountLong() - statFs.getAvailableBlocksLong()) * statFs.getBlockSizeLong();
    }

    public static long getTotalBytes() {
        StatFs statFs = stat();
        return statFs.getBlockCountLong() * statFs.getBlockSizeLong();
    }
}
