/*
 * Data holder for one cache group row: a JunkItem that adds a title, a required flag, a size and
 * the list of files found for it.
 */
package android.support.v7.app.ActionBarDrawerToggle.junk;

import com.cleaner.util.AppFileItem;

import java.util.List;

/**
 * A cache group of the short-video cleaning tree, with the files found for it and their size in
 * bytes.
 */
public class CacheItem extends JunkItem {
    public String title;
    public boolean required;
    /**
     * Held as a double, unlike the long totalSize and fileSize inherited from JunkItem.
     */
    public double size;
    public List<AppFileItem> files;

    public CacheItem(String name, int depth) {
        super(name, depth);
    }
}
