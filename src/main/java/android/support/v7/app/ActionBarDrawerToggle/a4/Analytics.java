/*
 * Static front for analytics calls: events and their parameter pairs go straight to EventTracker.
 * Neither class keeps state, so the calls may come in any order.
 */
package android.support.v7.app.ActionBarDrawerToggle.a4;

import android.support.v7.app.ActionBarDrawerToggle.analytics.EventTracker;
import android.util.Log;

import java.util.Map;

/**
 * The app's analytics calls: events go to EventTracker, user properties only to its log.
 */
public class Analytics {

    public static void trackEvent(String eventId) {
        EventTracker.trackEvent(eventId);
    }

    public static void track(String eventId, String... params) {
        EventTracker.track(eventId, params);
    }

    /**
     * User properties such as the channel and install date.
     */
    public static void setUserProperties(Map<String, String> properties) {
        // The map is printed through its toString, so all entries land in one info line under
        // EventTracker's tag.
        Log.i(EventTracker.TAG, "properties " + properties);
    }
}
