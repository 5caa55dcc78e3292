package android.support.v7.app.ActionBarDrawerToggle.r5;

import android.support.v7.app.ActionBarDrawerToggle.permission5.SharedPrefs;

/**
 * The settings store under short names: a reads with a default, b writes.
 */
public class s extends SharedPrefs {

    public static s instance;

    public static synchronized s b() {
        if (instance == null) {
            instance = new s();
        }
        return instance;
    }

    public boolean a(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public int a(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    public long a(String key, long defaultValue) {
        return getLong(key, defaultValue);
    }

    public void b(String key, boolean value) {
        putBoolean(key, value);
    }

    public void b(String key, int value) {
        putInt(key, value);
    }

    public void b(String key, long value) {
        putLong(key, value);
    }

    public String b(String key) {
        return getString(key);
    }
}
