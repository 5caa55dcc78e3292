/*
 * Shares one main-looper Handler, so posted runnables run on the main thread after delayMillis.
 */
package android.support.v7.app.ActionBarDrawerToggle.thread;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
