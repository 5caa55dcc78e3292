/*
 * Lazily creates one shared instance under the class lock. start() only sets started, so repeated
 * calls leave it true.
 */
package android.support.v7.app.ActionBarDrawerToggle.w4;

/**
 * A main-process service that MyApplication starts with getInstance().start(); start() only
 * marks it started.
 */
public class MainProcessService {

    public static MainProcessService instance;

    public boolean started;

    public static synchronized MainProcessService getInstance() {
        if (instance == null) {
            instance = new MainProcessService();
        }
        return instance;
    }

    public void start() {
        started = true;
    }
}
