package android.support.v7.app.ActionBarDrawerToggle.disposables;

/**
 * A resource released by dispose; isDisposed reports whether that has happened.
 */
public interface Disposable {

    /**
     * Disposes the resource.
     */
    void dispose();

    /**
     * Returns true if this resource has been disposed.
     * @return true if this resource has been disposed
     */
    boolean isDisposed();
}
