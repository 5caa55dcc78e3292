// Stand-in for the native cleaning library's com.cleaner.util.ICallback: what NativeUtil reports back, on the calling thread.
package com.cleaner.util;

import java.util.List;

public interface ICallback {

    /** After nativeInit: 1 when copyFiles has run, else 0. */
    void onInit(int status);

    /** Total bytes found by a scan. */
    void result(double size);

    /** Junk/cache categories of the scanned apps (nativeGetWXInfo). */
    void result(List<AppJunkPackageSets> list);

    /** A list of files found (nativeGetShortVideoInfo calls it twice: junk files, then video cache files). */
    void result2(List<AppFileItem> list);

    /** Each file as it is counted: its path, its size in bytes and the scan progress 0-100. */
    void scan(String name, double size, float percent);
}
