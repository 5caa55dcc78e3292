/*
 * Lazily created, process-wide singleton. mainThread returns RxAndroid's main-thread scheduler on
 * every call.
 */
package android.support.v7.app.ActionBarDrawerToggle.e5;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Scheduler provider for the presenters' timers; mainThread() is where their results are delivered.
 */
public class SchedulerProvider {

    public static SchedulerProvider instance;

    /**
     * Synchronized on the class, so threads that race on the first call still share one instance.
     */
    public static synchronized SchedulerProvider getInstance() {
        if (instance == null) {
            instance = new SchedulerProvider();
        }
        return instance;
    }

    public Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
