package android.support.v7.app.ActionBarDrawerToggle.e5;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Scheduler provider for the presenters' timers; a() is where their results are delivered.
 */
public class c {

    public static c instance;

    public static synchronized c d() {
        if (instance == null) {
            instance = new c();
        }
        return instance;
    }

    public Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
