package android.support.v7.app.ActionBarDrawerToggle.h5;

/**
 * View tag of the main screen; it declares nothing.
 */
public interface MainScreenView {
}
