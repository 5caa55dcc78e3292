/*
 * Callback through which the Wi-Fi screen receives its info text.
 */
package android.support.v7.app.ActionBarDrawerToggle.h5;

/**
 * View of WifiInfoPresenter: receives the Wi-Fi information text on the main thread.
 */
public interface WifiInfoView {
    void showWifiInfo(String wifiInfo);
}
