package android.support.v7.app.ActionBarDrawerToggle.w4;

/**
 * A main-process service that MyApplication starts with h().g(). Nothing else in the app uses
 * it, so what it started is not known; g() does nothing beyond marking it started.
 */
public class a {

    public static a instance;

    public boolean started;

    public static synchronized a h() {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    public void g() {
        started = true;
    }
}
