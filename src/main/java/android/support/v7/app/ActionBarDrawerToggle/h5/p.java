package android.support.v7.app.ActionBarDrawerToggle.h5;

/**
 * View tag of the home pages; it declares nothing.
 */
public interface p {
}
