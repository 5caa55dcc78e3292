/*
 * Holds one lazily created shared instance that collects two lists of AppJunkCategorySets, junk
 * and cache, plus a checked flag for each. Callers append categories with the add methods and read
 * the live lists back through the getters, so changes made through a returned list show up for
 * every holder of the instance.
 */
package android.support.v7.app.ActionBarDrawerToggle.channel;

import com.cleaner.util.AppJunkCategorySets;

import java.util.ArrayList;
import java.util.List;

public class JunkSelectionManager {
    public static JunkSelectionManager instance;
    public List<AppJunkCategorySets> junkCategories = new ArrayList<>();
    public List<AppJunkCategorySets> cacheCategories = new ArrayList<>();
    public boolean junkChecked;
    public boolean cacheChecked;

    /**
     * Creates the instance on first call and returns that same object afterwards.
     */
    public static JunkSelectionManager getInstance() {
        if (instance == null) {
            instance = new JunkSelectionManager();
        }
        return instance;
    }

    public void setJunkChecked(boolean junkChecked) {
        this.junkChecked = junkChecked;
    }

    public void setCacheChecked(boolean cacheChecked) {
        this.cacheChecked = cacheChecked;
    }

    public List getCacheCategories() {
        return cacheCategories;
    }

    public boolean isJunkChecked() {
        return junkChecked;
    }

    public boolean isCacheChecked() {
        return cacheChecked;
    }

    /**
     * Empties both lists but leaves junkChecked and cacheChecked unchanged.
     */
    public void clearAll() {
        junkCategories.clear();
        cacheCategories.clear();
    }

    public List getJunkCategories() {
        return junkCategories;
    }

    /**
     * Appends without checking for duplicates, so adding the same category twice lists it twice.
     */
    public void addCacheCategory(AppJunkCategorySets cacheCategories) {
        this.cacheCategories.add(cacheCategories);
    }

    public void addJunkCategory(AppJunkCategorySets junkCategories) {
        this.junkCategories.add(junkCategories);
    }

}
