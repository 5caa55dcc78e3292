package android.support.v7.app.ActionBarDrawerToggle.base;

/**
 * Common parent of the view callbacks in the listener package; it declares nothing itself.
 */
public interface BaseListener {
}
