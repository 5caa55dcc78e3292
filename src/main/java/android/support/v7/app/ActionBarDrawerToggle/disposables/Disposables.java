package android.support.v7.app.ActionBarDrawerToggle.disposables;

import android.support.v7.app.ActionBarDrawerToggle.checks.Preconditions;

import io.reactivex.disposables.RunnableDisposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.Functions;

public final class Disposables {
    /**
     * The returned Disposable runs run when it is disposed.
     */
    public static Disposable fromRunnable(Runnable run) {
        Preconditions.requireNonNull(run, "run is null");
        return new RunnableDisposable(run);
    }

    /**
     * Returns a new handle that is not yet disposed and whose disposal does nothing.
     */
    public static Disposable empty() {
        return fromRunnable(Functions.EMPTY_RUNNABLE);
    }

    /**
     * A shared instance that already reports itself as disposed.
     */
    public static Disposable disposed() {
        return EmptyDisposable.INSTANCE;
    }
}
