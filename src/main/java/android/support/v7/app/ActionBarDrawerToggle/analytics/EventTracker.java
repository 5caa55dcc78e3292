/*
 * Writes analytics events to the Android log under TAG. Every overload puts the id and
 * Arrays.toString of the params into one info line, and the trackEventWithParams and onEvent
 * aliases pass through track. A null params array prints as "null".
 */
package android.support.v7.app.ActionBarDrawerToggle.analytics;

import android.util.Log;

import java.util.Arrays;

/**
 * Analytics events. There is no analytics server, so an event is only written to the log.
 * params holds key/value pairs: {"ifFirst", "firstin", ...}.
 */
public class EventTracker {

    /**
     * Shared with Analytics, which logs user properties under the same tag.
     */
    public static final String TAG = "EventTracker";

    public static void trackEvent(String eventId) {
        Log.i(TAG, eventId);
    }

    public static void track(String eventId, String[] params) {
        Log.i(TAG, eventId + " " + Arrays.toString(params));
    }

    /**
     * value -1 means the event carries no value.
     */
    public static void track(String eventId, int value, String[] params) {
        Log.i(TAG, eventId + " value=" + value + " " + Arrays.toString(params));
    }

    public static void trackEventWithParams(String eventId, String[] params) {
        track(eventId, params);
    }

    public static void onEvent(String eventId, String[] params) {
        track(eventId, params);
    }
}
