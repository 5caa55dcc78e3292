/*
 * Singleton with a single flag that is false until set; getInstance is synchronized, so concurrent
 * first calls share one object.
 */
package android.support.v7.app.ActionBarDrawerToggle.n5;

/**
 * Remembers that the user was sent to the system storage settings; the home pages clear it when
 * they are shown again.
 */
public class StorageSettingsFlag {
    public static StorageSettingsFlag instance;

    /**
     * Public, so it can also be read or written without going through the setter.
     */
    public boolean inStorageSettings;

    public static synchronized StorageSettingsFlag getInstance() {
        if (instance == null) {
            instance = new StorageSettingsFlag();
        }
        return instance;
    }

    public void setInStorageSettings(boolean inStorageSettings) {
        this.inStorageSettings = inStorageSettings;
    }
}
