/*
 * Keeps one current page name in a static field and logs start and end lines under
 * EventTracker.TAG. Calling track twice replaces the first page without logging an end line for
 * it, and calling clear with no current page logs "page end null".
 */
package android.support.v7.app.ActionBarDrawerToggle.page;

import android.support.v7.app.ActionBarDrawerToggle.analytics.EventTracker;
import android.util.Log;

/**
 * Page views, written to the log like EventTracker's events. track starts a page and clear ends
 * the current one.
 */
public class PageTracker {

    public static String currentPage;

    public static void track(String page) {
        currentPage = page;
        Log.i(EventTracker.TAG, "page start " + page);
    }

    public static void clear() {
        Log.i(EventTracker.TAG, "page end " + currentPage);
        currentPage = null;
    }
}
