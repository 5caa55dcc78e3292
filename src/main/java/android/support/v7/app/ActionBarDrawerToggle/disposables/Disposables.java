/*
 * Static factories that return RxJava Disposable instances: one that runs a given Runnable through
 * the library's fromRunnable, one built on the library's empty runnable, and the shared
 * EmptyDisposable.INSTANCE for an already-disposed handle.
 */
package android.support.v7.app.ActionBarDrawerToggle.disposables;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.Functions;

public final class Disposables {
    public static Disposable fromRunnable(Runnable run) {
        ObjectHelper.requireNonNull(run, "run is null");
        return io.reactivex.disposables.Disposables.fromRunnable(run);
    }

    public static Disposable empty() {
        return fromRunnable(Functions.EMPTY_RUNNABLE);
    }

    public static Disposable disposed() {
        return EmptyDisposable.INSTANCE;
    }
}
