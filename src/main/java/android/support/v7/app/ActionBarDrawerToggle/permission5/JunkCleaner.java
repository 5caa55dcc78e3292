/*
 * Finds and removes junk files on external storage. scanPath walks a tree and collects ChannelInfo
 * entries holding each file's path, size and time. findWeChatCache locates named subfolders inside
 * the MicroMsg folder. cleanSelected and cleanAll delete paths held by the ChannelManager and
 * JunkSelectionManager singletons through FileDeleter. Those lists must be filled beforehand, and
 * each delete's result is ignored.
 */
package android.support.v7.app.ActionBarDrawerToggle.permission5;

import android.os.Environment;
import android.text.TextUtils;

import android.support.v7.app.ActionBarDrawerToggle.channel.ChannelInfo;
import android.support.v7.app.ActionBarDrawerToggle.channel.ChannelManager;
import android.support.v7.app.ActionBarDrawerToggle.channel.JunkSelectionManager;

import com.cleaner.util.AppJunkCategorySets;
import com.cleaner.util.AppJunkItem;
import com.cleaner.util.ICallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JunkCleaner {
    /**
     * Recursively adds every non-empty file under path to list and returns their total size in
     * bytes. Files ending in .nomedia or .jpg_hevc are skipped, and missing paths count as 0. The
     * callback gets each collected file with progress 0.
     */
    public static double scanPath(String path, List<ChannelInfo> list, ICallback callback) {
        File file = new File(path);
        double totalSize = 0.0D;
        if (!file.exists()) {
            return 0.0D;
        }
        if (file.isFile()) {
            if (path.endsWith(".nomedia") || path.endsWith(".jpg_hevc") || file.length() == 0) {
                return 0.0d;
            }
            ChannelInfo item = new ChannelInfo();
            // The name holds the file path, which cleanSelected and cleanAll later pass to
            // FileDeleter.delete.
            item.setName(file.getPath());
            item.setWeight((double) file.length());
            item.setTimestamp(file.lastModified());
            if (callback != null) {
                callback.scan(path, file.length(), 0.0f);
            }
            list.add(item);
            return (double) file.length();
        } else if (!file.isDirectory()) {
            return 0.0D;
        } else {
            File[] listFiles = file.listFiles();
            // listFiles returns null for an unreadable directory, which then counts as 0 bytes.
            if (listFiles == null) {
                return totalSize;
            }
            for (File file2 : listFiles) {
                // Sizes add up across the recursion. A folder holding files of 100 and 250 bytes
                // returns 350.0. There is no depth limit.
                totalSize += scanPath(file2.getAbsolutePath(), list, callback);
            }
            return totalSize;
        }
    }

    /**
     * Deletes only entries marked selected. Entries are not removed from the manager's list
     * afterwards, so they remain there even when their files are gone.
     */
    public static void cleanSelected() {
        List<ChannelInfo> items = ChannelManager.getInstance().getChannels();
        if (items != null && !items.isEmpty()) {
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                ChannelInfo item = (ChannelInfo) iterator.next();
                if (item.isSelected()) {
                    FileDeleter.delete(item.getName());
                }
            }
        }
    }

    /**
     * Looks one level below each entry of MicroMsg on external storage for a child named exactly
     * childName. Each entry yields at most one match, stored as a one-entry map of name to absolute
     * path. Returns null when the folder is missing or empty, and an empty list when nothing
     * matches.
     */
    public static List<Map<String, String>> findWeChatCache(String childName) {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/tencent/MicroMsg");
        if (!file.exists()) {
            return null;
        }
        File[] listFiles = file.listFiles();
        if (listFiles == null || listFiles.length == 0) {
            return null;
        }
        List<Map<String, String>> arrayList = new ArrayList<>();
        for (File file2 : listFiles) {
            // listFiles returns null for plain files, so entries that are files are skipped.
            File[] listFiles2 = file2.listFiles();
            if (listFiles2 != null && listFiles2.length != 0) {
                int length = listFiles2.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    File file3 = listFiles2[i];
                    if (TextUtils.equals(childName, file3.getName())) {
                        HashMap hashMap = new HashMap();
                        hashMap.put(file3.getName(), file3.getAbsolutePath());
                        arrayList.add(hashMap);
                        // The break keeps at most one match per entry even if further children
                        // share the name.
                        break;
                    }
                    i++;
                }
            }
        }
        return arrayList;
    }

    /**
     * Deletes three groups in order. First, every item of every junk category when junk is
     * checked. Second, every item of every cache category when cache is checked. Third, each
     * selected channel entry, which no global flag gates. Category items are deleted without any
     * per-item selection check.
     */
    public static void cleanAll() {
        List<AppJunkCategorySets> list = JunkSelectionManager.getInstance().getJunkCategories();
        List<AppJunkCategorySets> list2 = JunkSelectionManager.getInstance().getCacheCategories();
        List<ChannelInfo> items = ChannelManager.getInstance().getChannels();
        if (JunkSelectionManager.getInstance().isJunkChecked() && list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Iterator it2 = ((AppJunkCategorySets) it.next()).getItems().iterator();
                while (it2.hasNext()) {
                    FileDeleter.delete(((AppJunkItem) it2.next()).getPath());
                }
            }
        }
        if (JunkSelectionManager.getInstance().isCacheChecked() && list2 != null && !list2.isEmpty()) {
            Iterator it3 = list2.iterator();
            while (it3.hasNext()) {
                Iterator it4 = ((AppJunkCategorySets) it3.next()).getItems().iterator();
                while (it4.hasNext()) {
                    FileDeleter.delete(((AppJunkItem) it4.next()).getPath());
                }
            }
        }
        // Unlike the categories above, this group is filtered per item by isSelected rather than
        // by a checked flag.
        if (items != null && !items.isEmpty()) {
            Iterator it5 = items.iterator();
            while (it5.hasNext()) {
                ChannelInfo item = (ChannelInfo) it5.next();
                if (item.isSelected()) {
                    FileDeleter.delete(item.getName());
                }
            }
        }
    }
}
