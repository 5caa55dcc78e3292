/*
 * Typed wrappers over the key-value store returned by AppStateStore.kv(), one fixed key per value.
 * A key that was never written reads back as a default: 0 for the temperature and the height, and
 * an empty string for the session id. The user info is stored as JSON and read back through Gson.
 */
package android.support.v7.app.ActionBarDrawerToggle.cache;

import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;

import com.google.gson.Gson;
import com.norletia.partner.bean.response.UserInfo;

import java.util.Set;

/**
 * Values kept under keys of their own in AppStateStore's MMKV store: the saved temperature, the
 * content height, the news session id, the user info and the cookies.
 */
public class TimeCache {

    public static int getSavedTemperature() {
        return AppStateStore.kv().decodeInt("temperature", 0);
    }

    public static void saveTemperature(int temperature) {
        AppStateStore.kv().encode("temperature", temperature);
    }

    public static int getContentHeight() {
        return AppStateStore.kv().decodeInt("content_height", 0);
    }

    public static void setContentHeight(int height) {
        AppStateStore.kv().encode("content_height", height);
    }

    public static String getSessionId() {
        return AppStateStore.kv().decodeString("session_id", "");
    }

    public static void setSessionId(String sessionId) {
        AppStateStore.kv().encode("session_id", sessionId);
    }

    /**
     * Null when none was saved, or after saveUserInfo(null).
     */
    public static UserInfo getUserInfo() {
        // Each call builds its own Gson and parses the stored text into a new UserInfo, so callers
        // never share an instance.
        return new Gson().fromJson(AppStateStore.kv().decodeString("user_info", null), UserInfo.class);
    }

    public static void saveUserInfo(UserInfo userInfo) {
        // A null user is stored as the JSON text null, which getUserInfo then parses back to null.
        AppStateStore.kv().encode("user_info", new Gson().toJson(userInfo));
    }

    /**
     * Nothing in this class writes the cookies key, so it returns only what other code has stored
     * there.
     */
    public static Set<String> getCookies() {
        return AppStateStore.kv().decodeStringSet("cookies");
    }
}
