/*
 * Gives each stored app setting a typed getter and setter over one MMKV key, grouped by feature. A
 * read returns its default when the key was never written, so a fresh install sees true for
 * first-time flags, 0 for times and counts, "" for dates and -1 for the garbage size. Nothing is
 * cached: every call goes through kv() to the store, so a write is visible to the next read. A
 * key's getter and setter must agree on its name and value type, and renaming a key loses its
 * stored value.
 */
package android.support.v7.app.ActionBarDrawerToggle.g5;

import android.support.v7.app.ActionBarDrawerToggle.permission5.DateUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norletia.partner.wifi.WifiDeviceInfo;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * App state kept in the default MMKV store. Times are epoch milliseconds (0 when never set) and
 * dates are "yyyy-MM-dd" strings. First-time flags start true and are cleared once.
 */
public class AppStateStore {

    /**
     * Fetches the shared default instance on every call. MMKV.initialize must already have run,
     * because defaultMMKV cannot open the store before that.
     */
    public static MMKV kv() {
        return MMKV.defaultMMKV();
    }

    // ---- first launch and install

    public static boolean isFirstLaunch() {
        // The default applies only while the key is absent. Once clearFirstLaunch stores false,
        // the flag stays false, because nothing here writes true back.
        return kv().decodeBool("first_launch", true);
    }

    public static void clearFirstLaunch() {
        kv().encode("first_launch", false);
    }

    public static long getInstallTime() {
        return kv().decodeLong("install_time", 0L);
    }

    public static void saveInstallTime() {
        // Overwrites the value with now on every call, so calling it again moves the install time
        // forward.
        kv().encode("install_time", System.currentTimeMillis());
    }

    public static String getInstallDate() {
        return kv().decodeString("install_date", "");
    }

    public static void setInstallDate(String installDate) {
        kv().encode("install_date", installDate);
    }

    /**
     * The agreement answer, "" until the user agreed.
     */
    public static String getAgreement() {
        return kv().decodeString("agreement", "");
    }

    public static void setAgreement(String agreement) {
        kv().encode("agreement", agreement);
    }

    /**
     * True once a session was started (markSessionStarted) in an earlier or this process.
     */
    public static boolean isSessionStarted() {
        return kv().decodeBool("session_started", false);
    }

    public static void markSessionStarted() {
        kv().encode("session_started", true);
    }

    public static boolean isMainFirstLaunch() {
        return kv().decodeBool("main_first_launch", true);
    }

    public static void clearMainFirstLaunch() {
        kv().encode("main_first_launch", false);
    }

    public static boolean isHomeFirstLaunch() {
        return kv().decodeBool("home_first_launch", true);
    }

    public static void clearHomeFirstLaunch() {
        kv().encode("home_first_launch", false);
    }

    // ---- first-function flow: the first result page ends it

    public static boolean isFirstFunction() {
        // Each one-time flag in this chain reads true until its own clear method runs, independent
        // of the others.
        return kv().decodeBool("first_function", true);
    }

    public static void clearFirstFunction() {
        kv().encode("first_function", false);
    }

    public static boolean isFirstFunctionResult() {
        return kv().decodeBool("first_function_result", true);
    }

    public static void clearFirstFunctionResult() {
        kv().encode("first_function_result", false);
    }

    public static boolean isNetSpeedUpFirstClick() {
        return kv().decodeBool("net_speedup_first_click", true);
    }

    // ---- home cards

    public static boolean isHomeCardsPlain() {
        return kv().decodeBool("home_cards_plain", false);
    }

    public static void setHomeCardsPlain(boolean plain) {
        kv().encode("home_cards_plain", plain);
    }

    public static boolean isMemoryHighTipEnabled() {
        return kv().decodeBool("memory_high_tip", true);
    }

    public static void setMemoryHighTipEnabled(boolean show) {
        kv().encode("memory_high_tip", show);
    }

    public static void setShowFloatPermissionDialog(boolean show) {
        kv().encode("float_permission_dialog", show);
    }

    // ---- junk clean

    public static String getJunkCleanDate() {
        // The default "" never equals a real "yyyy-MM-dd" date, so a junk clean that was never
        // recorded counts as not done today.
        return kv().decodeString("junk_clean_date", "");
    }

    public static long getJunkCleanTime() {
        // The default 0 is the epoch, so now minus it spans the whole epoch in ms, and any
        // minimum-interval test passes on a fresh install.
        return kv().decodeLong("junk_clean_time", 0L);
    }

    /**
     * Records today and now as the junk clean date and time.
     */
    public static void recordJunkClean() {
        // Date and time are two writes taken at two moments. A read between them sees the new date
        // with the old time, and near midnight the two can fall on different days.
        kv().encode("junk_clean_date", DateUtil.formatCurrentTime("yyyy-MM-dd"));
        kv().encode("junk_clean_time", System.currentTimeMillis());
    }

    public static float getStorageScanSize() {
        // encode picks its overload from the argument's Java type, so this key holds a float and
        // must be read with decodeFloat. The same holds for every long, int and boolean key here.
        return kv().decodeFloat("storage_scan_size", 0F);
    }

    public static void setStorageScanSize(float size) {
        kv().encode("storage_scan_size", size);
    }

    public static long getStorageScanTime() {
        return kv().decodeLong("storage_scan_time", 0L);
    }

    public static void setStorageScanTime(long time) {
        kv().encode("storage_scan_time", time);
    }

    /**
     * Junk left on the phone in bytes, -1 before any scan.
     */
    public static long getGarbageSize() {
        return kv().decodeLong("garbage_size", -1L);
    }

    public static void setGarbageSize(long size) {
        // Storing -1 brings back the reading of a phone that was never scanned.
        kv().encode("garbage_size", size);
    }

    // ---- deep clean

    public static float getDeepCleanSize() {
        return kv().decodeFloat("deep_clean_size", 0F);
    }

    public static void setDeepCleanSize(float size) {
        kv().encode("deep_clean_size", size);
    }

    public static long getDeepScanTime() {
        return kv().decodeLong("deep_scan_time", 0L);
    }

    public static void setDeepScanTime(long time) {
        kv().encode("deep_scan_time", time);
    }

    public static long getDeepCleanTime() {
        return kv().decodeLong("deep_clean_time", 0L);
    }

    public static void saveDeepCleanTime() {
        kv().encode("deep_clean_time", System.currentTimeMillis());
    }

    // ---- phone speed-up

    public static long getPhoneSpeedUpTime() {
        return kv().decodeLong("phone_speedup_time", 0L);
    }

    public static void setPhoneSpeedUpTime(long time) {
        // The set methods store whatever time the caller passes, while the save methods store
        // System.currentTimeMillis() themselves.
        kv().encode("phone_speedup_time", time);
    }

    public static int getSpeedUpPercent() {
        // Stored as given, with no range check.
        return kv().decodeInt("speedup_percent", 0);
    }

    public static void setSpeedUpPercent(int percent) {
        kv().encode("speedup_percent", percent);
    }

    public static boolean isSpeedUpFirstEntry() {
        return kv().decodeBool("speedup_first_entry", true);
    }

    public static void clearSpeedUpFirstEntry() {
        kv().encode("speedup_first_entry", false);
    }

    public static void saveSpeedUpResultTime() {
        kv().encode("speedup_result_time", System.currentTimeMillis());
    }

    public static void saveSpeedUpFinishTime() {
        kv().encode("speedup_finish_time", System.currentTimeMillis());
    }

    public static String getSpeedUpDay() {
        // The day and its count (getSpeedUpTimes) are separate keys, and nothing here resets the
        // count when the day changes. A caller keeping a daily count must write both, for example
        // the new day and a count of 1.
        return kv().decodeString("speedup_day", "");
    }

    public static void setSpeedUpDay(String day) {
        kv().encode("speedup_day", day);
    }

    /**
     * Speed-ups run on the day getSpeedUpDay().
     */
    public static int getSpeedUpTimes() {
        return kv().decodeInt("speedup_times", 0);
    }

    public static void setSpeedUpTimes(int times) {
        kv().encode("speedup_times", times);
    }

    // ---- network speed-up

    public static long getNetSpeedUpTime() {
        return kv().decodeLong("net_speedup_time", 0L);
    }

    public static void setNetSpeedUpTime(long time) {
        kv().encode("net_speedup_time", time);
    }

    public static int getNetSpeedUpPercent() {
        return kv().decodeInt("net_speedup_percent", 0);
    }

    public static void setNetSpeedUpPercent(int percent) {
        kv().encode("net_speedup_percent", percent);
    }

    // ---- cooling

    public static long getCoolDownTime() {
        return kv().decodeLong("cool_down_time", 0L);
    }

    public static void setCoolDownTime(long time) {
        kv().encode("cool_down_time", time);
    }

    // ---- antivirus

    public static long getAntivirusTime() {
        return kv().decodeLong("antivirus_time", 0L);
    }

    public static void setAntivirusTime(long time) {
        kv().encode("antivirus_time", time);
    }

    public static boolean isAntivirusUsed() {
        // This flag starts false and is set, unlike the first-time flags, which start true and are
        // cleared.
        return kv().decodeBool("antivirus_used", false);
    }

    public static void markAntivirusUsed() {
        kv().encode("antivirus_used", true);
    }

    // ---- short video clean

    public static float getVideoCleanSize() {
        return kv().decodeFloat("video_clean_size", 0F);
    }

    public static void setVideoCleanSize(float size) {
        kv().encode("video_clean_size", size);
    }

    public static long getVideoScanTime() {
        return kv().decodeLong("video_scan_time", 0L);
    }

    public static void setVideoScanTime(long time) {
        kv().encode("video_scan_time", time);
    }

    public static long getVideoCleanTime() {
        return kv().decodeLong("video_clean_time", 0L);
    }

    public static void setVideoCleanTime(long time) {
        kv().encode("video_clean_time", time);
    }

    // ---- WeChat clean

    public static boolean isWechatCleaned() {
        return kv().decodeBool("wechat_cleaned", false);
    }

    public static float getWechatCleanSize() {
        return kv().decodeFloat("wechat_clean_size", 0F);
    }

    public static void setWechatCleanSize(float size) {
        kv().encode("wechat_clean_size", size);
    }

    public static long getWechatScanTime() {
        return kv().decodeLong("wechat_scan_time", 0L);
    }

    public static void setWechatScanTime(long time) {
        kv().encode("wechat_scan_time", time);
    }

    public static long getWechatCleanTime() {
        return kv().decodeLong("wechat_clean_time", 0L);
    }

    // ---- LAN device check

    public static long getArpScanTime() {
        return kv().decodeLong("arp_scan_time", 0L);
    }

    public static void saveArpScanTime() {
        kv().encode("arp_scan_time", System.currentTimeMillis());
    }

    public static int getArpDeviceCount() {
        return kv().decodeInt("arp_device_count", 0);
    }

    /**
     * The count and the device list are separate keys, so the count can differ from
     * getArpDevices().size() when only one of them is written.
     */
    public static void setArpDeviceCount(int count) {
        kv().encode("arp_device_count", count);
    }

    /**
     * The devices of the last check, null before any.
     */
    public static List<WifiDeviceInfo> getArpDevices() {
        // The anonymous TypeToken subclass keeps the List<WifiDeviceInfo> element type, so Gson
        // builds WifiDeviceInfo objects and not maps. A missing key passes null, which Gson turns
        // into a null list.
        return new Gson().fromJson(kv().decodeString("arp_devices", null),
                new TypeToken<List<WifiDeviceInfo>>() {}.getType());
    }

    public static void setArpDevices(List<WifiDeviceInfo> devices) {
        // Gson writes a null list as "null", which reads back as null, and an empty list as "[]",
        // which reads back as an empty list. Each call replaces the whole stored list.
        kv().encode("arp_devices", new Gson().toJson(devices));
    }

    // ---- permission guide

    public static String getBgStartPermissionDate() {
        return kv().decodeString("bg_start_permission_date", "");
    }

    public static void setBgStartPermissionDate(String date) {
        kv().encode("bg_start_permission_date", date);
    }

    public static String getLockScreenPermissionDate() {
        return kv().decodeString("lock_screen_permission_date", "");
    }

    public static void setLockScreenPermissionDate(String date) {
        kv().encode("lock_screen_permission_date", date);
    }

    public static String getPermissionGuideDate() {
        return kv().decodeString("permission_guide_date", "");
    }

    public static String getPermissionPopupDate() {
        return kv().decodeString("permission_popup_date", "");
    }

    public static void setPermissionPopupDate(String date) {
        kv().encode("permission_popup_date", date);
    }

    public static int getPermissionPopupCount() {
        // The count is a separate key from getPermissionPopupDate, and nothing here clears it when
        // the date changes. A per-day limit needs both keys written together.
        return kv().decodeInt("permission_popup_count", 0);
    }

    public static void setPermissionPopupCount(int count) {
        kv().encode("permission_popup_count", count);
    }
}
