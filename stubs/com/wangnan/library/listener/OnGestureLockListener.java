// Stand-in for GestureLockView's listener (com.wangnan.library.listener.OnGestureLockListener).
package com.wangnan.library.listener;

public interface OnGestureLockListener {

    /** A finger went down on the pad. */
    void onStarted();

    /** The pattern so far, one digit (0-8, row by row) per connected node. */
    void onProgress(String progress);

    /** The finished pattern, in the same form. */
    void onComplete(String result);
}
