/*
 * Stateless static helpers; every call looks up the system service again from the context it is
 * given. Security is carried as capabilities strings: either a scan result's own capabilities or
 * one built from a saved configuration by getCapabilities. getCipherType reads these to choose how
 * createWifiConfig builds a configuration, and getSecurityName reads them for display. Joining a
 * network is createWifiConfig followed by addNetwork, which replaces saved entries of the same
 * name. Callers pass names unquoted, while WifiConfiguration.SSID holds them in quotes, so the
 * quotes are added internally.
 */
package com.norletia.partner.wifi;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBarDrawerToggle.appcontext.AppContextHolder;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers over WifiManager, ConnectivityManager and LocationManager: connection info,
 * saved networks, scan results, security type from a capabilities string, and joining a network.
 */
public class WifiSupportManager {

    /**
     * INVALID is returned only for a null or empty capabilities string.
     */
    public enum WifiCipherType {
        WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID
    }

    public static WifiManager getWifiManager(Context context) {
        // Uses the application context, so the returned manager is not tied to the caller's
        // Activity.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Info of the current Wi-Fi link; its SSID is "<unknown ssid>" when not connected or when
     * location access is missing.
     */
    public static WifiInfo getConnectionInfo(Context context) {
        return getWifiManager(context).getConnectionInfo();
    }

    /**
     * Another name for getConnectionInfo.
     */
    public static WifiInfo getWifiInfo(Context context) {
        return getConnectionInfo(context);
    }

    public static WifiInfo getConnectedWifiInfo(Context context) {
        return getConnectionInfo(context);
    }

    /**
     * Name of the connected network without the quotes, or "" when there is no connection info.
     */
    public static String getWifiInfo() {
        WifiInfo wifiInfo = getConnectionInfo(AppContextHolder.getContext());
        // Removes every quote character in the name, not only the outer pair; an unknown SSID
        // comes back as given.
        return wifiInfo == null ? "" : wifiInfo.getSSID().replace("\"", "");
    }

    /**
     * Never null: WifiManager returns null while Wi-Fi is off on some releases.
     */
    public static List<WifiConfiguration> getConfiguredNetworks(Context context) {
        List<WifiConfiguration> list = getWifiManager(context).getConfiguredNetworks();
        return list == null ? new ArrayList<WifiConfiguration>() : list;
    }

    /**
     * The saved configuration for the unquoted name ssid, or null.
     */
    public static WifiConfiguration getSavedConfiguration(Context context, String ssid) {
        // Saved names are stored in quotes, so "Home" is compared as "\"Home\"". The first match
        // wins.
        String quoted = "\"" + ssid + "\"";
        for (WifiConfiguration config : getConfiguredNetworks(context)) {
            if (quoted.equals(config.SSID)) {
                return config;
            }
        }
        return null;
    }

    public static List<ScanResult> getScanResults(Context context) {
        return getWifiManager(context).getScanResults();
    }

    /**
     * Drops hidden networks (empty SSID), keeps the strongest result of each SSID and sorts by
     * signal, strongest first.
     */
    public static List<ScanResult> filterScanResults(List<ScanResult> results) {
        // LinkedHashMap keeps the SSIDs in first-seen order; because Collections.sort is stable,
        // SSIDs with equal strength keep that order.
        Map<String, ScanResult> bySsid = new LinkedHashMap<>();
        for (ScanResult result : results) {
            if (TextUtils.isEmpty(result.SSID)) {
                continue;
            }
            ScanResult kept = bySsid.get(result.SSID);
            // A result replaces the kept one only when it is strictly stronger; on a tie the
            // earlier result stays.
            if (kept == null || result.level > kept.level) {
                bySsid.put(result.SSID, result);
            }
        }
        List<ScanResult> filtered = new ArrayList<>(bySsid.values());
        Collections.sort(filtered, new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult lhs, ScanResult rhs) {
                // Levels are negative dBm, so -40 against -70 gives -30 and the -40 network comes
                // first.
                return rhs.level - lhs.level;
            }
        });
        return filtered;
    }

    public static boolean isWifiEnabled(Context context) {
        return getWifiManager(context).isWifiEnabled();
    }

    public static boolean isWlanEnabled(Context context) {
        return isWifiEnabled(context);
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A null NetworkInfo counts as not connected.
        return info != null && info.isConnected();
    }

    /**
     * Whether the location service is on; Android needs it for Wi-Fi scan results.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // From Android P one master switch is read; before that, either the GPS or the network
        // provider being on counts as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return manager.isLocationEnabled();
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean hasLocationPermission(Context context) {
        // Either fine or coarse location permission is enough.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * For example "72Mbps"; "" while the speed is unknown.
     */
    public static String getLinkSpeed(WifiInfo wifiInfo) {
        int speed = wifiInfo.getLinkSpeed();
        // A negative speed means unknown; otherwise the value gets the Mbps unit appended.
        return speed < 0 ? "" : speed + WifiInfo.LINK_SPEED_UNITS;
    }

    /**
     * WifiInfo holds the IPv4 address with its first byte lowest, so 0x0101A8C0 is 192.168.1.1.
     */
    public static String intToIp(int ip) {
        // The shift is arithmetic, and the & 0xFF removes the sign bits; a top byte of 0xC0 still
        // prints as 192.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    public static String formatIpAddress(int ip) {
        return intToIp(ip);
    }

    /**
     * A capabilities string in the form of ScanResult.capabilities for a saved network, so that
     * getCipherType and getSecurityName read both alike.
     */
    public static String getCapabilities(WifiConfiguration config) {
        // The checks run in order SAE, enterprise, PSK, WEP and then open, and the first one that
        // matches decides the string.
        BitSet keyMgmt = config.allowedKeyManagement;
        if (keyMgmt.get(WifiConfiguration.KeyMgmt.SAE)) {
            return "[RSN-SAE-CCMP][ESS]";
        }
        if (keyMgmt.get(WifiConfiguration.KeyMgmt.WPA_EAP) || keyMgmt.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            return "[WPA2-EAP-CCMP][ESS]";
        }
        if (keyMgmt.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            boolean wpa = config.allowedProtocols.get(WifiConfiguration.Protocol.WPA);
            boolean rsn = config.allowedProtocols.get(WifiConfiguration.Protocol.RSN);
            // WPA alone gives a WPA string; WPA with RSN gives the mixed string; RSN alone, or no
            // protocol set, gives the WPA2 string.
            if (wpa && !rsn) {
                return "[WPA-PSK-CCMP][ESS]";
            }
            return wpa ? "[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]" : "[WPA2-PSK-CCMP][ESS]";
        }
        // WEP is recognised by the presence of the first key.
        if (config.wepKeys != null && config.wepKeys[0] != null) {
            return "[WEP][ESS]";
        }
        return "[ESS]";
    }

    public static WifiCipherType getCipherType(String capabilities) {
        // A null or empty string is INVALID, and createWifiConfig joins INVALID as WPA-PSK.
        if (TextUtils.isEmpty(capabilities)) {
            return WifiCipherType.WIFICIPHER_INVALID;
        }
        // WEP is tested first, so a string that contains WEP and also WPA is still treated as WEP.
        if (capabilities.contains("WEP")) {
            return WifiCipherType.WIFICIPHER_WEP;
        }
        // Enterprise (EAP) and SAE strings also count as WPA here.
        if (capabilities.contains("WPA") || capabilities.contains("RSN") || capabilities.contains("SAE")
                || capabilities.contains("EAP")) {
            return WifiCipherType.WIFICIPHER_WPA;
        }
        return WifiCipherType.WIFICIPHER_NOPASS;
    }

    /**
     * Security shown to the user: WEP, WPA, WPA2, WPA/WPA2, WPA3, WPA2/WPA3, 802.1x EAP or 无
     * (open).
     */
    public static String getSecurityName(String capabilities) {
        // capabilities must not be null, because this method has no empty check; an empty string
        // gives 无.
        if (capabilities.contains("WEP")) {
            return "WEP";
        }
        if (capabilities.contains("SAE")) {
            // "[RSN-SAE-CCMP][ESS]" has no PSK and gives WPA3, while a string with both SAE and
            // PSK gives WPA2/WPA3.
            return capabilities.contains("PSK") ? "WPA2/WPA3" : "WPA3";
        }
        if (capabilities.contains("EAP")) {
            return "802.1x EAP";
        }
        // The hyphen keeps "WPA2-" from matching, so "[WPA2-PSK-CCMP][ESS]" is WPA2 only and
        // "[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]" is WPA/WPA2.
        boolean wpa = capabilities.contains("WPA-");
        boolean wpa2 = capabilities.contains("WPA2") || capabilities.contains("RSN");
        if (wpa && wpa2) {
            return "WPA/WPA2";
        }
        if (wpa2) {
            return "WPA2";
        }
        if (wpa) {
            return "WPA";
        }
        return "无";
    }

    /**
     * A new configuration for the unquoted name ssid. WEP keys of 10, 26 or 58 hex digits are
     * taken as hex, others as text; every type but NOPASS and WEP is joined as WPA-PSK.
     */
    public static WifiConfiguration createWifiConfig(String ssid, String password, WifiCipherType type) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (type == WifiCipherType.WIFICIPHER_NOPASS) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (type == WifiCipherType.WIFICIPHER_WEP) {
            int length = password.length();
            // For example, "0123456789" (10 hex digits) is used as a hex key, while "abcde" is
            // quoted as text. The WEP branch calls length(), so the password must not be null
            // there.
            boolean hex = (length == 10 || length == 26 || length == 58) && password.matches("[0-9A-Fa-f]*");
            config.wepKeys[0] = hex ? password : "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            // Both open and shared authentication are allowed, so either kind of WEP access point
            // can be joined.
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else {
            // The quotes mark the key as a passphrase, not a raw hex key.
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        return config;
    }

    /**
     * Replaces any saved configuration of the same network, then joins it. Returns false when
     * the system refused the configuration.
     */
    public static boolean addNetwork(WifiConfiguration config, Context context) {
        WifiManager manager = getWifiManager(context);
        for (WifiConfiguration saved : getConfiguredNetworks(context)) {
            // Both names are in quoted form, so this is an exact match; every matching entry is
            // removed, and the result of each removal is not checked.
            if (TextUtils.equals(saved.SSID, config.SSID)) {
                manager.removeNetwork(saved.networkId);
            }
        }
        int networkId = manager.addNetwork(config);
        // -1 means addNetwork refused the configuration, and then enableNetwork is never called;
        // true asks the system to connect to the network right away.
        return networkId != -1 && manager.enableNetwork(networkId, true);
    }

    public static void openWifi(Context context) {
        WifiManager manager = getWifiManager(context);
        // Turns Wi-Fi on only when it is off; the result of the request is ignored.
        if (!manager.isWifiEnabled()) {
            manager.setWifiEnabled(true);
        }
    }

    public static void openWifiSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openWlanSettings(Context context) {
        openWifiSettings(context);
    }
}
