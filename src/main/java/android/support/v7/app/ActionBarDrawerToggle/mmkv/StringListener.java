/*
 * Receives a single string value through its one onMessage method.
 */
package android.support.v7.app.ActionBarDrawerToggle.mmkv;

public interface StringListener {
    void onMessage(String value);
}
