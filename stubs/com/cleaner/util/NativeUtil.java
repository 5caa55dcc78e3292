// Stand-in for the native cleaning library's com.cleaner.util.NativeUtil (JNI, cannot load on a JVM): the same scans done in Java over external storage.
package com.cleaner.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NativeUtil {

    // WeChat paths under external storage; "*" matches any one directory (the per-account folders).
    private static final String[] WX_JUNK = {
            "tencent/MicroMsg/xlog", "tencent/MicroMsg/crash", "tencent/MicroMsg/CheckResUpdate",
            "Android/data/com.tencent.mm/MicroMsg/xlog", "Android/data/com.tencent.mm/MicroMsg/crash"};
    private static final String[] WX_CACHE = {
            "Android/data/com.tencent.mm/cache", "tencent/MicroMsg/*/sns", "tencent/MicroMsg/*/avatar"};
    // Short-video apps: Douyin, Douyin Lite, Huoshan, Kuaishou, Kuaishou Lite.
    private static final String[] SHORT_VIDEO_PACKAGES = {
            "com.ss.android.ugc.aweme", "com.ss.android.ugc.aweme.lite", "com.ss.android.ugc.live",
            "com.smile.gifmaker", "com.kuaishou.nebula"};

    private static Context appContext;
    private static List<String> dataClasses = new ArrayList<>();
    private static long initTime;

    /** The native library copied its rule files here; the rules now live in this class, so only the context is kept. */
    public static void copyFiles(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void nativeRegisterDataClass(String... classNames) {
        dataClasses = Arrays.asList(classNames);
    }

    public static void nativeInit(ICallback callback, long time) {
        initTime = time;
        callback.onInit(appContext != null ? 1 : 0);
    }

    /** WeChat junk (logs, crash dumps) and cache (moments, avatars, app cache), as one package set of categories. */
    public static void nativeGetWXInfo(ICallback callback) {
        File root = Environment.getExternalStorageDirectory();
        String[] rules = new String[WX_JUNK.length + WX_CACHE.length];
        System.arraycopy(WX_JUNK, 0, rules, 0, WX_JUNK.length);
        System.arraycopy(WX_CACHE, 0, rules, WX_JUNK.length, WX_CACHE.length);
        List<AppJunkCategorySets> categories = new ArrayList<>();
        double total = 0;
        for (int i = 0; i < rules.length; i++) {
            List<File> dirs = new ArrayList<>();
            expand(root, rules[i].split("/"), 0, dirs);
            List<AppJunkItem> items = new ArrayList<>();
            double size = 0;
            float percent = 100f * (i + 1) / rules.length;
            for (File dir : dirs) {
                List<AppFileItem> files = new ArrayList<>();
                walk(dir, files, callback, percent);
                for (AppFileItem file : files) {
                    size += file.getSize();
                }
                items.add(new AppJunkItem(dir.getAbsolutePath()));
            }
            if (!items.isEmpty()) {
                categories.add(new AppJunkCategorySets(i < WX_JUNK.length ? "Junk" : "Cache", items, size));
                total += size;
            }
        }
        List<AppJunkPackageSets> result = new ArrayList<>();
        result.add(new AppJunkPackageSets(categories));
        callback.result(total);
        callback.result(result);
    }

    /**
     * Files of the short-video apps under Android/data: result2 first gets the junk files (cache, log
     * and temp folders), then the cached videos (files under a folder named like "video", or .mp4).
     */
    public static void nativeGetShortVideoInfo(ICallback callback) {
        File dataDir = new File(Environment.getExternalStorageDirectory(), "Android/data");
        List<AppFileItem> junk = new ArrayList<>();
        List<AppFileItem> videos = new ArrayList<>();
        double total = 0;
        for (int i = 0; i < SHORT_VIDEO_PACKAGES.length; i++) {
            File packageDir = new File(dataDir, SHORT_VIDEO_PACKAGES[i]);
            List<AppFileItem> files = new ArrayList<>();
            walk(packageDir, files, callback, 100f * (i + 1) / SHORT_VIDEO_PACKAGES.length);
            int prefix = packageDir.getAbsolutePath().length();
            for (AppFileItem file : files) {
                String relative = file.getPath().substring(prefix).toLowerCase();
                if (relative.contains("video") || relative.endsWith(".mp4")) {
                    videos.add(file);
                } else if (relative.matches(".*/(cache|log|logs|tmp|temp)/.*")) {
                    junk.add(file);
                } else {
                    continue;
                }
                total += file.getSize();
            }
        }
        callback.result2(junk);
        callback.result2(videos);
        callback.result(total);
    }

    // Collects the existing directories matching the path segments from index on.
    private static void expand(File dir, String[] segments, int index, List<File> out) {
        if (index == segments.length) {
            if (dir.isDirectory()) {
                out.add(dir);
            }
            return;
        }
        if ("*".equals(segments[index])) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.isDirectory()) {
                        expand(child, segments, index + 1, out);
                    }
                }
            }
        } else {
            expand(new File(dir, segments[index]), segments, index + 1, out);
        }
    }

    // Adds every non-empty file under dir, reporting each one to the callback.
    private static void walk(File dir, List<AppFileItem> out, ICallback callback, float percent) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                walk(child, out, callback, percent);
            } else if (child.length() > 0) {
                out.add(new AppFileItem(child.getAbsolutePath(), child.length()));
                callback.scan(child.getAbsolutePath(), child.length(), percent);
            }
        }
    }
}
