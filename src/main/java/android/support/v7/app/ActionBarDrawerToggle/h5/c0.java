package android.support.v7.app.ActionBarDrawerToggle.h5;

/**
 * View of presenter j5.n: receives the Wi-Fi information text on the main thread.
 */
public interface c0 {
    void a(String wifiInfo);
}
