// Stand-in for the native cleaning library's com.cleaner.util.AppJunkCategorySets: the paths of one junk category of an app, with their total size.
package com.cleaner.util;

import java.util.List;

public class AppJunkCategorySets {
    private final String junkType;
    private final List<AppJunkItem> items;
    private final double size;

    /** junkType is "Junk" or "Cache". */
    public AppJunkCategorySets(String junkType, List<AppJunkItem> items, double size) {
        this.junkType = junkType;
        this.items = items;
        this.size = size;
    }

    public String getJunkType() {
        return junkType;
    }

    public List<AppJunkItem> getItems() {
        return items;
    }

    public double getSize() {
        return size;
    }
}
