/*
 * Callbacks LanScanTask invokes on the UI thread for errors, found hosts and progress.
 */
package android.support.v7.app.ActionBarDrawerToggle.lanscan;

import com.norletia.partner.wifi.WifiDeviceInfo;

public interface ScanListener {
    void onError(int code, String message);
    void onHostFound(WifiDeviceInfo info);
    void onProgress(int done, int total);
}
