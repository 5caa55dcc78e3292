package android.support.v7.app.ActionBarDrawerToggle.cache;

import android.support.v7.app.ActionBarDrawerToggle.g5.b;

import com.google.gson.Gson;
import com.norletia.partner.bean.response.UserInfo;

import java.util.Set;

/**
 * Readable names for the app state in g5.b; the few values only read here share its MMKV store.
 */
public class TimeCache {

    public static long getTime() {
        return b.c();
    }

    public static long getSavedTime() {
        return b.I();
    }

    public static int getSavedTemperature() {
        return b.kv().decodeInt("temperature", 0);
    }

    public static void saveTemperature(int temperature) {
        b.kv().encode("temperature", temperature);
    }

    public static int getExtremeValue() {
        return b.v();
    }

    public static void setExtremeValue(int value) {
        b.b(value);
    }

    public static float getSizeValue() {
        return b.p();
    }

    public static void setSizeValue(float value) {
        b.a(value);
    }

    public static long getSizeRecordTime() {
        return b.q();
    }

    public static float getBatteryValue() {
        return b.y();
    }

    public static void setBatteryValue(float value) {
        b.c(value);
    }

    public static long getBatteryRecordTime() {
        return b.z();
    }

    public static float getScanSize() {
        return b.y();
    }

    public static void saveScanSize(float size) {
        b.c(size);
    }

    public static void saveScanTime(long time) {
        b.f(time);
    }

    public static long getCleanTime() {
        return b.O();
    }

    public static void saveCleanTime(long time) {
        b.O(time);
    }

    public static void saveGarbageSize(long size) {
        b.i(size);
    }

    public static long getLastSpeedUpTime() {
        return b.G();
    }

    public static void saveSpeedUpTime() {
        b.G(System.currentTimeMillis());
    }

    public static int getContentHeight() {
        return b.kv().decodeInt("content_height", 0);
    }

    public static void setContentHeight(int height) {
        b.kv().encode("content_height", height);
    }

    public static String getSessionId() {
        return b.kv().decodeString("session_id", "");
    }

    public static void setSessionId(String sessionId) {
        b.kv().encode("session_id", sessionId);
    }

    /**
     * Null when none was saved, or after saveUserInfo(null).
     */
    public static UserInfo getUserInfo() {
        return new Gson().fromJson(b.kv().decodeString("user_info", null), UserInfo.class);
    }

    public static void saveUserInfo(UserInfo userInfo) {
        b.kv().encode("user_info", new Gson().toJson(userInfo));
    }

    public static Set<String> getCookies() {
        return b.kv().decodeStringSet("cookies");
    }
}
