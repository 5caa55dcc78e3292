/*
 * Lazily created singleton that passes typed reads and writes on to MMKV's default instance. It
 * keeps no state of its own: kv() fetches the default store on every call, and each getter returns
 * the given default when the key is absent. MMKV has to be initialised before the first read or
 * write.
 */
package android.support.v7.app.ActionBarDrawerToggle.permission5;

import com.tencent.mmkv.MMKV;

/**
 * Key-value settings in the default MMKV store. PreferenceStore is another name for it.
 */
public class SharedPrefs {

    public static SharedPrefs instance;

    public static synchronized SharedPrefs getGlobalPreferences() {
        if (instance == null) {
            instance = new SharedPrefs();
        }
        return instance;
    }

    /**
     * Fetched on each call rather than cached in a field.
     */
    public MMKV kv() {
        return MMKV.defaultMMKV();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return kv().decodeBool(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        kv().encode(key, value);
    }

    /**
     * Same as putBoolean: it writes the same key and value.
     */
    public void putBoolean2(String key, boolean value) {
        putBoolean(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return kv().decodeInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        kv().encode(key, value);
    }

    public long getLong(String key, long defaultValue) {
        return kv().decodeLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        kv().encode(key, value);
    }

    /**
     * Null when the key was never written.
     */
    public String getString(String key) {
        return kv().decodeString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return kv().decodeString(key, defaultValue);
    }
}
