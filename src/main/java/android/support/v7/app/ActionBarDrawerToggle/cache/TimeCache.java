package android.support.v7.app.ActionBarDrawerToggle.cache;

import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;

import com.google.gson.Gson;
import com.norletia.partner.bean.response.UserInfo;

import java.util.Set;

/**
 * Readable names for the app state in AppStateStore; the few values only read here share its MMKV store.
 */
public class TimeCache {

    public static long getTime() {
        return AppStateStore.getAntivirusTime();
    }

    public static long getSavedTime() {
        return AppStateStore.getCoolDownTime();
    }

    public static int getSavedTemperature() {
        return AppStateStore.kv().decodeInt("temperature", 0);
    }

    public static void saveTemperature(int temperature) {
        AppStateStore.kv().encode("temperature", temperature);
    }

    public static int getExtremeValue() {
        return AppStateStore.getSpeedUpPercent();
    }

    public static void setExtremeValue(int value) {
        AppStateStore.setSpeedUpPercent(value);
    }

    public static float getSizeValue() {
        return AppStateStore.getStorageScanSize();
    }

    public static void setSizeValue(float value) {
        AppStateStore.setStorageScanSize(value);
    }

    public static long getSizeRecordTime() {
        return AppStateStore.getStorageScanTime();
    }

    public static float getBatteryValue() {
        return AppStateStore.getVideoCleanSize();
    }

    public static void setBatteryValue(float value) {
        AppStateStore.setVideoCleanSize(value);
    }

    public static long getBatteryRecordTime() {
        return AppStateStore.getVideoScanTime();
    }

    public static float getScanSize() {
        return AppStateStore.getVideoCleanSize();
    }

    public static void saveScanSize(float size) {
        AppStateStore.setVideoCleanSize(size);
    }

    public static void saveScanTime(long time) {
        AppStateStore.setVideoScanTime(time);
    }

    public static long getCleanTime() {
        return AppStateStore.getVideoCleanTime();
    }

    public static void saveCleanTime(long time) {
        AppStateStore.setVideoCleanTime(time);
    }

    public static void saveGarbageSize(long size) {
        AppStateStore.setGarbageSize(size);
    }

    public static long getLastSpeedUpTime() {
        return AppStateStore.getNetSpeedUpTime();
    }

    public static void saveSpeedUpTime() {
        AppStateStore.setNetSpeedUpTime(System.currentTimeMillis());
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
        return new Gson().fromJson(AppStateStore.kv().decodeString("user_info", null), UserInfo.class);
    }

    public static void saveUserInfo(UserInfo userInfo) {
        AppStateStore.kv().encode("user_info", new Gson().toJson(userInfo));
    }

    public static Set<String> getCookies() {
        return AppStateStore.kv().decodeStringSet("cookies");
    }
}
