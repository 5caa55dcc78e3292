package android.support.v7.app.ActionBarDrawerToggle.b4;

import android.support.v7.app.ActionBarDrawerToggle.permission5.SharedPrefs;

/**
 * Times kept in the settings store: a reads one (0 when unset), c writes it.
 */
public class a extends SharedPrefs {

    public static a instance;

    public static synchronized a b() {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    public long a(String key) {
        return getLong(key, 0L);
    }

    public void c(String key, long value) {
        putLong(key, value);
    }
}
