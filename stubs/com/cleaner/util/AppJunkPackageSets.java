// Stand-in for the native cleaning library's com.cleaner.util.AppJunkPackageSets: the junk categories found for one app package.
package com.cleaner.util;

import java.util.List;

public class AppJunkPackageSets {
    private final List<AppJunkCategorySets> items;

    public AppJunkPackageSets(List<AppJunkCategorySets> items) {
        this.items = items;
    }

    public List<AppJunkCategorySets> getItems() {
        return items;
    }
}
