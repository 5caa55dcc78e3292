package android.support.v7.app.ActionBarDrawerToggle.h5;

/**
 * View tag of the home pages (MainPageFragment and MainPageFragment2); it declares nothing.
 */
public interface MainPageView {
}
