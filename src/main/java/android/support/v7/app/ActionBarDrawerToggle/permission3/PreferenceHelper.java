/*
 * Reads and writes boolean flags through a FilePreferenceStore. getInstance creates one shared
 * instance and caches it. init also obtains SharedPreferences, but the boolean accessors use only
 * the store. Setup happens once, because init does nothing while preferences is non-null. release
 * clears the shared instance and every field, after which getBoolean returns its default because
 * the null store's exception is caught.
 */
package android.support.v7.app.ActionBarDrawerToggle.permission3;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class PreferenceHelper {
    public static PreferenceHelper instance = null;
    public Context context;
    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;
    public FilePreferenceStore store;

    public PreferenceHelper(Context context) {
        this.init(context);
    }

    public static PreferenceHelper getInstance(Context context) {
        // Once an instance exists, the context passed on later calls is ignored.
        if (instance == null) {
            instance = new PreferenceHelper(context);
        }

        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            // A missing key returns defaultValue. A stored value that is not a Boolean makes the
            // cast throw, and that also yields defaultValue. get is called twice, so the file is
            // read and parsed twice.
            return this.store.get(key) == null ? defaultValue : (Boolean)this.store.get(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public void release() {
        if (instance != null) {
            instance = null;
        }

        if (this.context != null) {
            this.context = null;
        }

        if (this.preferences != null) {
            this.preferences = null;
        }

        if (this.store != null) {
            this.store = null;
        }

        if (this.editor != null) {
            this.editor = null;
        }

    }

    public void putBoolean(String key, boolean value) {
        this.store.put(key, Boolean.valueOf(value));
    }

    public synchronized void init(Context context, String name) {
        if (this.preferences == null && context != null) {
            // A null or empty name selects the app's default SharedPreferences. Otherwise the
            // named file is opened with mode 0, which is private mode.
            if (TextUtils.isEmpty(name)) {
                this.context = context;
                this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
            } else {
                this.context = context;
                this.preferences = this.context.getSharedPreferences(name, 0);
            }

            this.store = new FilePreferenceStore();
            this.store.init(context);
        }
    }

    public void init(Context context) {
        this.init(context,  null);
    }
}
