/*
 * Keeps a set of Disposable items that can be added, removed, or disposed all together, and once
 * disposed it disposes anything added later right away. Each method first reads the volatile
 * disposed flag without a lock for a quick exit, then checks it again inside synchronized(this),
 * so every change to the set happens under one lock. The set is created on the first add. dispose
 * and clear detach it under the lock and dispose its items outside the lock, so item dispose calls
 * never run while the lock is held.
 */
package android.support.v7.app.ActionBarDrawerToggle.disposables;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.OpenHashSet;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {

    public volatile boolean disposed;
    /**
     * Null until the first successful add, and set back to null by dispose and clear.
     */
    public OpenHashSet<Disposable> disposables;

    @Override
    public boolean remove(Disposable d) {
        ObjectHelper.requireNonNull(d, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }
            OpenHashSet<Disposable> current = this.disposables;
            if (current == null || !current.remove(d)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean delete(Disposable d) {
        // The item is disposed only when remove actually found it here. An item that is not in the
        // set, or any item once the container is disposed, is left alone and false is returned.
        if (remove(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean add(Disposable d) {
        ObjectHelper.requireNonNull(d, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    OpenHashSet<Disposable> current = disposables;
                    if (current == null) {
                        current = new OpenHashSet<Disposable>();
                        disposables = current;
                    }
                    current.add(d);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed: the new item is disposed at once
        // instead of being kept, and false tells the caller it was not added.
        d.dispose();
        return false;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = disposables;
            disposables = null;
        }

        disposeAll(set);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    public int size() {
        if (disposed) {
            return 0;
        }
        synchronized (this) {
            if (disposed) {
                return 0;
            }
            OpenHashSet<Disposable> current = disposables;
            return current != null ? current.size() : 0;
        }
    }

    /**
     * Unlike dispose, clear leaves disposed false, so later add calls still succeed and go into a
     * new set.
     */
    public void clear() {
        if (disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            set = disposables;
            disposables = null;
        }

        disposeAll(set);
    }

    public void disposeAll(OpenHashSet<Disposable> set) {
        if (set == null) {
            return;
        }

        List<Throwable> errors = null;

        Object[] array = set.keys();
        for (Object o : array) {
            // The instanceof check also skips any null entries in the key array.
            if (o instanceof Disposable) {
                try {
                    ((Disposable)o).dispose();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }
        // Every item is tried before anything is thrown. Fatal errors escape at once through
        // throwIfFatal. A single failure is rethrown through ExceptionHelper.wrapOrThrow, and two
        // or more are wrapped together in a CompositeException.
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
