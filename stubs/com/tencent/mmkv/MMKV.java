// Stand-in for Tencent MMKV's com.tencent.mmkv.MMKV (its native library cannot load on a JVM): each instance is kept in the SharedPreferences file "mmkv.<id>" of the initialized Context.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MMKV {

    private static final String DEFAULT_MMAP_ID = "mmkv.default";
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();
    private static Context appContext;

    private final String mmapId;
    private final String cryptKey;
    private final SharedPreferences prefs;

    private MMKV(String mmapId, String cryptKey) {
        this.mmapId = mmapId;
        this.cryptKey = cryptKey;
        this.prefs = appContext.getSharedPreferences("mmkv." + mmapId, Context.MODE_PRIVATE);
    }

    /**
     * Returns the directory the instances are stored in.
     */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        INSTANCES.clear();
        return appContext.getFilesDir().getParent() + "/shared_prefs";
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_MMAP_ID, null);
    }

    private static synchronized MMKV mmkvWithID(String mmapId, String cryptKey) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = INSTANCES.get(mmapId);
        if (kv == null) {
            kv = new MMKV(mmapId, cryptKey);
            INSTANCES.put(mmapId, kv);
        }
        return kv;
    }

    /**
     * No ashmem here: every instance lives in this process, so the id alone finds it.
     */
    public static MMKV mmkvWithAshmemFD(String mmapId, int fd, int metaFd, String cryptKey) {
        return mmkvWithID(mmapId, cryptKey);
    }

    public String mmapID() {
        return mmapId;
    }

    public String cryptKey() {
        return cryptKey;
    }

    // Instances are not ashmem-backed, so there is no descriptor (-1, as MMKV reports for file-backed ones).
    public int ashmemFD() {
        return -1;
    }

    public int ashmemMetaFD() {
        return -1;
    }

    public boolean encode(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    public boolean encode(String key, float value) {
        return prefs.edit().putFloat(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public float decodeFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    public String decodeString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public Set<String> decodeStringSet(String key) {
        return prefs.getStringSet(key, null);
    }
}
