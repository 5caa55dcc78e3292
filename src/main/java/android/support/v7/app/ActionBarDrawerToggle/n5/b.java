package android.support.v7.app.ActionBarDrawerToggle.n5;

/**
 * Remembers that the user was sent to the system storage settings; the home pages clear it when
 * they are shown again.
 */
public class b {
    public static b instance;

    public boolean inStorageSettings;

    public static synchronized b d() {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    public void a(boolean inStorageSettings) {
        this.inStorageSettings = inStorageSettings;
    }
}
