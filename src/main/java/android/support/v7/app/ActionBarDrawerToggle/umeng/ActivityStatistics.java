/*
 * Splits activity lifecycle handling by process and collects custom statistics events. The
 * callbacks built in the static block check on each event whether the activity runs in the main
 * process. If it does, the event goes to the ActivityLifecycleTracker singleton, with a log line
 * in debug mode. If it does not, the event goes out as a status-code broadcast to the app's own
 * package. EventTracker lets callers build an event id plus truncated key/value params, validates
 * the id, and passes it to track methods that log in debug mode. A timestamp with a one-day check
 * sits alongside.
 */
package android.support.v7.app.ActionBarDrawerToggle.umeng;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarDrawerToggle.lifecycle.ActivityLifecycleTracker;
import android.support.v7.app.ActionBarDrawerToggle.r3.Logger;
import android.support.v7.app.ActionBarDrawerToggle.util.AppDebugChecker;
import android.support.v7.app.ActionBarDrawerToggle.util.ProcessUtil;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ActivityStatistics {

    /**
     * Every log call in this class uses this as its tag.
     */
    public static String TAG = "UmengStatistics";
    /**
     * Read once at class load. isDebugMode and isDebugEnabled both return it, so assigning it
     * later switches every debug log here on or off.
     */
    public static boolean debugEnabled = AppDebugChecker.isAppDebuggable();

    static {
        // Each forwarding callback sends its own status code when off the main process: created 3,
        // started 4, resumed 1, paused 2, stopped 5, destroyed 6.
        new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                boolean allowed = ProcessUtil.isMainProcess(activity);
                if (allowed) {
                    if (isDebugMode()) {
                        Logger.debug(TAG, "onActivityCreated" + "：" + activity.getComponentName());
                    }

                    ActivityLifecycleTracker.getInstance()
                            .onActivityCreated(activity);

                } else {
                    ActivityStatusReceiver.sendLifecycleStatus(activity, 3);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                boolean allowed = ProcessUtil.isMainProcess(activity);
                if (allowed) {
                    if (isDebugMode()) {
                        Logger.debug(TAG, "onActivityStarted" + "：" + activity.getComponentName());
                    }

                    ActivityLifecycleTracker.getInstance()
                            .onActivityStarted(activity);
                } else {
                    ActivityStatusReceiver.sendLifecycleStatus(activity, 4);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

                Intent intent = activity.getIntent();
                // The extra defaults to false, so a null intent or a missing extra still gets
                // tracked. A flagged activity is neither forwarded nor broadcast for resume and
                // pause, but its create, start, stop and destroy events still go through.
                if (intent != null && intent.getBooleanExtra("INTENT_KEY_IGNORE_STATISTICS", false)) {
                    if (isDebugMode()) {
                        Logger.debug(TAG, "忽略该Activity基础统计， " + "onActivityResumed" + "：" + activity.getComponentName());
                    }

                } else {
                    boolean allowed = ProcessUtil.isMainProcess(activity);
                    if (allowed) {
                        if (isDebugMode()) {
                            Logger.debug(TAG, "onActivityResumed" + "：" + activity.getComponentName());
                        }

                        ActivityLifecycleTracker.getInstance()
                                .onActivityResumed(activity);
                    } else {
                        ActivityStatusReceiver.sendLifecycleStatus(activity, 1);
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Intent intent = activity.getIntent();
                // Uses the same test as onActivityResumed, so a flagged activity's pause is
                // skipped just as its resume was.
                if (intent != null && intent.getBooleanExtra("INTENT_KEY_IGNORE_STATISTICS", false)) {
                    if (isDebugMode()) {
                        Logger.debug(TAG, "忽略该Activity基础统计， " + "onActivityPaused" + "：" + activity.getComponentName());
                    }

                } else {
                    boolean allowed = ProcessUtil.isMainProcess(activity);
                    if (allowed) {
                        if (isDebugMode()) {
                            Logger.debug(TAG, "onActivityPaused" + "：" + activity.getComponentName());
                        }

                        ActivityLifecycleTracker.getInstance()
                                .onActivityPaused(activity);
                    } else {
                        ActivityStatusReceiver.sendLifecycleStatus(activity, 2);
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                boolean allowed = ProcessUtil.isMainProcess(activity);
                if (allowed) {
                    if (isDebugMode()) {
                        Logger.debug(TAG, "onActivityStopped" + "：" + activity.getComponentName());
                    }

                    ActivityLifecycleTracker.getInstance().onActivityStopped(activity);
                } else {
                    ActivityStatusReceiver.sendLifecycleStatus(activity, 5);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                boolean allowed = ProcessUtil.isMainProcess(activity);
                if (allowed) {
                    if (isDebugMode()) {
                        Logger.debug(TAG, "onActivityDestroyed" + "：" +  activity.getComponentName());
                    }

                    ActivityLifecycleTracker.getInstance().onActivityDestroyed(activity);
                } else {
                    ActivityStatusReceiver.sendLifecycleStatus(activity, 6);
                }
            }
        };
    }

    public static boolean isDebugMode() {
        return debugEnabled;
    }
    public static boolean isDebugEnabled(){
        return debugEnabled;
    }

    /**
     * Holds the custom-event path: EventBuilder gathers the id and params, and send picks a track
     * method based on whether any param was ever added.
     */
    public static class EventTracker {

        public static class EventBuilder {

            public Context context;
            public String eventId;
            /**
             * Stays null until the first addParam call. In send, null selects trackEvent rather
             * than trackEventWithParams.
             */
            public Map<String, String> params = null;

            public EventBuilder(Context context, String eventId) {
                this.context = context;
                this.eventId = eventId;
            }

            /**
             * Creates the map even when the pair is then rejected, so a builder whose only call
             * was rejected still sends through trackEventWithParams with an empty map. Example:
             * addParam(" ", "x") trims the key to empty, logs an error and stores nothing.
             */
            public EventBuilder addParam(String key, String value) {

                if (params == null) {
                    params = new HashMap<>();
                }

                key = truncateEventName(key, 128);
                value = truncateEventName(value, 256);

                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    params.put(key, value);
                }else{
                    Logger.error(TAG, "Event string is empty");
                }

                return this;
            }

            /**
             * An id that fails isValidEventId is dropped without any tracking; its only trace is
             * an error log in debug mode.
             */
            public void send() {
                if (!EventTracker.isValidEventId(eventId)) {
                    return;
                }
                if (params == null) {
                    EventTracker.trackEvent(context, eventId);
                } else {
                    EventTracker.trackEventWithParams(context, eventId, params);
                }
            }

            /**
             * The builder's params map, if any, gets a "duration" entry added by this call. An
             * invalid event id is not tracked, as in send.
             */
            public void sendWithDuration(int value) {
                if (!EventTracker.isValidEventId(eventId)) {
                    return;
                }
                EventTracker.trackEventWithDuration(context, eventId, params, value);
            }
        }



        public static String truncateEventName(String eventName, int lengthLimit) {
            return truncateEventString(eventName, lengthLimit);
        }

        public static boolean isValidEventId(String eventId) {
            return isEventIdLengthValid(eventId);
        }

        /**
         * In debug mode the logged map is shown before the duration entry is put in. A null map is
         * replaced by a fresh one, which holds only the duration.
         */
        public static void trackEventWithDuration(Context context, String eventId, Map<String, String> map, int value) {
            if (isDebugMode()) {
                Logger.debug(TAG, "statistics custom event:" + eventId + " " + (map != null ? map.toString() : "null") + " value:" + value);
            }
            if (map == null) {
                map = new HashMap<>();
            }
            map.put("duration",String.valueOf(value));
        }

        public static void trackEventWithParams(Context context, String eventId, Map<String, String> map) {
            if (isDebugMode()) {
                Logger.debug(TAG, "statistics custom event:" + eventId + " " + (map != null ? map.toString() : "null"));
            }
        }

        public static void trackEvent(Context context, String eventId) {
            if (isDebugMode()) {
                Logger.debug(TAG, "statistics custom event:" + eventId);
            }
        }

        /**
         * Null or empty input is returned unchanged. Otherwise the string is trimmed, and one that
         * is at least lengthLimit long is cut to lengthLimit - 1 characters. Example with limit
         * 128: a 130-character key becomes 127 characters, and so does a key of exactly 128.
         */
        public static String truncateEventString(String eventString, int lengthLimit) {
            try {
                if (!TextUtils.isEmpty(eventString)) {
                    eventString = eventString.trim();

                    if (eventString.length() >= lengthLimit) {
                        if (isDebugMode())
                            Logger.error(TAG, "Event string too long > " + lengthLimit + " :" + eventString);

                        eventString = eventString.substring(0, lengthLimit - 1);
                    }
                }
            } catch (Exception e) {
                // Any exception here is swallowed and the string as trimmed so far is returned.
                // Example: lengthLimit 0 makes substring(0, -1) throw, so a non-empty string comes
                // back trimmed but untruncated.
                if (isDebugMode()) {
                    e.printStackTrace();
                }
            }

            return eventString;
        }

        /**
         * Measures the trimmed id in bytes of the platform default charset, not in characters, and
         * accepts 1 to 128 bytes. Example: under UTF-8, 50 Chinese characters take 150 bytes and
         * fail, while 100 ASCII letters pass.
         */
        public static boolean isEventIdLengthValid(String eventId) {

            if (!TextUtils.isEmpty(eventId)) {
                try {
                    byte[] bytes = eventId.trim().getBytes();
                    int length = bytes.length;

                    // A zero length happens when the id is all whitespace, e.g. "  ", because
                    // isEmpty looks at the untrimmed id.
                    if (length <= 0 || length > MAX_EVENT_ID_LENGTH) {
                        if (isDebugMode()) {
                            Logger.error(TAG, "Event id is empty or too long in tracking Event:" + eventId);
                        }
                    } else {
                        return true;
                    }
                } catch (Exception e) {
                }

            } else {
                if (isDebugMode())
                    Logger.error(TAG, "Event id is empty");
            }
            return false;
        }

        private static final int MAX_EVENT_ID_LENGTH = 128;
    }

    static public class ActivityStatusReceiver extends BroadcastReceiver {
        public static void sendLifecycleStatus(Activity activity, int status) {
            // The receiving side reads these extra keys. The status values are the codes listed at
            // the lifecycle callbacks above. Only this app's own receiver gets the broadcast.
            Intent intent = new Intent("com.money.statistics.MainProcessLifeCycleRecever");
            intent.setPackage(activity.getPackageName());
            intent.putExtra("INTENT_KEY_PKG", activity.getPackageName());
            intent.putExtra("INTENT_KEY_COM_NAME", activity.getComponentName());
            intent.putExtra("INTENT_KEY_ACTIVITY_INTENT", activity.getIntent());
            intent.putExtra("INTENT_KEY_ACTIVITY_STATUS", status);
            activity.sendBroadcast(intent);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    /**
     * Starts at 0, so isReportedWithinDay stays false until this is set to a recent time.
     */
    public static long lastReportTime = 0L;

    public static boolean isReportedWithinDay() {
        // 86400000 ms is 24 hours. Example: a report 23 hours ago gives true, and one 25 hours ago
        // gives false.
        return System.currentTimeMillis() - lastReportTime < 86400000L;
    }

}
