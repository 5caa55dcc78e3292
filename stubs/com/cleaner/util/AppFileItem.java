// Stand-in for the native cleaning library's com.cleaner.util.AppFileItem: one file found by a scan.
package com.cleaner.util;

public class AppFileItem {
    private final String path;
    private final double size;

    public AppFileItem(String path, double size) {
        this.path = path;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public double getSize() {
        return size;
    }
}
