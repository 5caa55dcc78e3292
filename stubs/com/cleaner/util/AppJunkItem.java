// Stand-in for the native cleaning library's com.cleaner.util.AppJunkItem: one junk or cache path (file or directory) of an app.
package com.cleaner.util;

public class AppJunkItem {
    private final String path;

    public AppJunkItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
