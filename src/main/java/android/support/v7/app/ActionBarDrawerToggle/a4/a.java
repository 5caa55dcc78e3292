package android.support.v7.app.ActionBarDrawerToggle.a4;

import android.support.v7.app.ActionBarDrawerToggle.analytics.EventTracker;
import android.util.Log;

import java.util.Map;

/**
 * Short names for EventTracker.
 */
public class a {

    public static void a(String eventId) {
        EventTracker.trackEvent(eventId);
    }

    public static void a(String eventId, String... params) {
        EventTracker.track(eventId, params);
    }

    /**
     * User properties such as the channel and install date.
     */
    public static void a(Map<String, String> properties) {
        Log.i(EventTracker.TAG, "properties " + properties);
    }
}
