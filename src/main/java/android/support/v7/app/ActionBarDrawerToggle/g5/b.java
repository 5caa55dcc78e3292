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
public class b {

    public static MMKV kv() {
        return MMKV.defaultMMKV();
    }

    // ---- first launch and install

    public static boolean Y() {
        return kv().decodeBool("first_launch", true);
    }

    public static void o0() {
        kv().encode("first_launch", false);
    }

    public static long C() {
        return kv().decodeLong("install_time", 0L);
    }

    public static void d0() {
        kv().encode("install_time", System.currentTimeMillis());
    }

    public static String B() {
        return kv().decodeString("install_date", "");
    }

    public static void h(String installDate) {
        kv().encode("install_date", installDate);
    }

    /**
     * The agreement answer, "" until the user agreed.
     */
    public static String b() {
        return kv().decodeString("agreement", "");
    }

    public static void b(String agreement) {
        kv().encode("agreement", agreement);
    }

    /**
     * True once a session was started (e0) in an earlier or this process.
     */
    public static boolean a() {
        return kv().decodeBool("session_started", false);
    }

    public static void e0() {
        kv().encode("session_started", true);
    }

    public static boolean Z() {
        return kv().decodeBool("main_first_launch", true);
    }

    public static void p0() {
        kv().encode("main_first_launch", false);
    }

    public static boolean S() {
        return kv().decodeBool("home_first_launch", true);
    }

    public static void j0() {
        kv().encode("home_first_launch", false);
    }

    // ---- first-function flow: the first result page ends it

    public static boolean X() {
        return kv().decodeBool("first_function", true);
    }

    public static void n0() {
        kv().encode("first_function", false);
    }

    public static boolean T() {
        return kv().decodeBool("first_function_result", true);
    }

    public static void k0() {
        kv().encode("first_function_result", false);
    }

    public static boolean W() {
        return kv().decodeBool("net_speedup_first_click", true);
    }

    // ---- home cards

    public static boolean D() {
        return kv().decodeBool("home_cards_plain", false);
    }

    public static void d(boolean plain) {
        kv().encode("home_cards_plain", plain);
    }

    public static boolean r() {
        return kv().decodeBool("memory_high_tip", true);
    }

    public static void a(boolean show) {
        kv().encode("memory_high_tip", show);
    }

    public static void c(boolean show) {
        kv().encode("float_permission_dialog", show);
    }

    // ---- junk clean

    public static String s() {
        return kv().decodeString("junk_clean_date", "");
    }

    public static long t() {
        return kv().decodeLong("junk_clean_time", 0L);
    }

    /**
     * Records today and now as the junk clean date and time.
     */
    public static void V() {
        kv().encode("junk_clean_date", DateUtil.formatCurrentTime("yyyy-MM-dd"));
        kv().encode("junk_clean_time", System.currentTimeMillis());
    }

    public static float p() {
        return kv().decodeFloat("storage_scan_size", 0F);
    }

    public static void a(float size) {
        kv().encode("storage_scan_size", size);
    }

    public static long q() {
        return kv().decodeLong("storage_scan_time", 0L);
    }

    public static void d(long time) {
        kv().encode("storage_scan_time", time);
    }

    /**
     * Junk left on the phone in bytes, -1 before any scan.
     */
    public static long K() {
        return kv().decodeLong("garbage_size", -1L);
    }

    public static void i(long size) {
        kv().encode("garbage_size", size);
    }

    // ---- deep clean

    public static float w() {
        return kv().decodeFloat("deep_clean_size", 0F);
    }

    public static void b(float size) {
        kv().encode("deep_clean_size", size);
    }

    public static long n() {
        return kv().decodeLong("deep_scan_time", 0L);
    }

    public static void c(long time) {
        kv().encode("deep_scan_time", time);
    }

    public static long m() {
        return kv().decodeLong("deep_clean_time", 0L);
    }

    public static void i0() {
        kv().encode("deep_clean_time", System.currentTimeMillis());
    }

    // ---- phone speed-up

    public static long H() {
        return kv().decodeLong("phone_speedup_time", 0L);
    }

    public static void g(long time) {
        kv().encode("phone_speedup_time", time);
    }

    public static int v() {
        return kv().decodeInt("speedup_percent", 0);
    }

    public static void b(int percent) {
        kv().encode("speedup_percent", percent);
    }

    public static boolean a0() {
        return kv().decodeBool("speedup_first_entry", true);
    }

    public static void g0() {
        kv().encode("speedup_first_entry", false);
    }

    public static void h0() {
        kv().encode("speedup_result_time", System.currentTimeMillis());
    }

    public static void f0() {
        kv().encode("speedup_finish_time", System.currentTimeMillis());
    }

    public static String i() {
        return kv().decodeString("speedup_day", "");
    }

    public static void d(String day) {
        kv().encode("speedup_day", day);
    }

    /**
     * Speed-ups run on the day i().
     */
    public static int L() {
        return kv().decodeInt("speedup_times", 0);
    }

    public static void f(int times) {
        kv().encode("speedup_times", times);
    }

    // ---- network speed-up

    public static long G() {
        return kv().decodeLong("net_speedup_time", 0L);
    }

    public static void G(long time) {
        kv().encode("net_speedup_time", time);
    }

    public static int F() {
        return kv().decodeInt("net_speedup_percent", 0);
    }

    public static void d(int percent) {
        kv().encode("net_speedup_percent", percent);
    }

    // ---- cooling

    public static long I() {
        return kv().decodeLong("cool_down_time", 0L);
    }

    public static void h(long time) {
        kv().encode("cool_down_time", time);
    }

    // ---- antivirus

    public static long c() {
        return kv().decodeLong("antivirus_time", 0L);
    }

    public static void a(long time) {
        kv().encode("antivirus_time", time);
    }

    public static boolean N() {
        return kv().decodeBool("antivirus_used", false);
    }

    public static void q0() {
        kv().encode("antivirus_used", true);
    }

    // ---- short video clean

    public static float y() {
        return kv().decodeFloat("video_clean_size", 0F);
    }

    public static void c(float size) {
        kv().encode("video_clean_size", size);
    }

    public static long z() {
        return kv().decodeLong("video_scan_time", 0L);
    }

    public static void f(long time) {
        kv().encode("video_scan_time", time);
    }

    public static long O() {
        return kv().decodeLong("video_clean_time", 0L);
    }

    public static void O(long time) {
        kv().encode("video_clean_time", time);
    }

    // ---- WeChat clean

    public static boolean u() {
        return kv().decodeBool("wechat_cleaned", false);
    }

    public static float A() {
        return kv().decodeFloat("wechat_clean_size", 0F);
    }

    public static void d(float size) {
        kv().encode("wechat_clean_size", size);
    }

    public static long Q() {
        return kv().decodeLong("wechat_scan_time", 0L);
    }

    public static void l(long time) {
        kv().encode("wechat_scan_time", time);
    }

    public static long P() {
        return kv().decodeLong("wechat_clean_time", 0L);
    }

    // ---- LAN device check

    public static long d() {
        return kv().decodeLong("arp_scan_time", 0L);
    }

    public static void c0() {
        kv().encode("arp_scan_time", System.currentTimeMillis());
    }

    public static int o() {
        return kv().decodeInt("arp_device_count", 0);
    }

    public static void a(int count) {
        kv().encode("arp_device_count", count);
    }

    /**
     * The devices of the last check, null before any.
     */
    public static List<WifiDeviceInfo> f() {
        return new Gson().fromJson(kv().decodeString("arp_devices", null),
                new TypeToken<List<WifiDeviceInfo>>() {}.getType());
    }

    public static void a(List<WifiDeviceInfo> devices) {
        kv().encode("arp_devices", new Gson().toJson(devices));
    }

    // ---- permission guide

    public static String h() {
        return kv().decodeString("bg_start_permission_date", "");
    }

    public static void c(String date) {
        kv().encode("bg_start_permission_date", date);
    }

    public static String j() {
        return kv().decodeString("lock_screen_permission_date", "");
    }

    public static void e(String date) {
        kv().encode("lock_screen_permission_date", date);
    }

    public static String k() {
        return kv().decodeString("permission_guide_date", "");
    }

    public static String l() {
        return kv().decodeString("permission_popup_date", "");
    }

    public static void f(String date) {
        kv().encode("permission_popup_date", date);
    }

    public static int M() {
        return kv().decodeInt("permission_popup_count", 0);
    }

    public static void g(int count) {
        kv().encode("permission_popup_count", count);
    }
}
