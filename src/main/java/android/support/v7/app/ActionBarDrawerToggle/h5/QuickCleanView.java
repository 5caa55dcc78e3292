package android.support.v7.app.ActionBarDrawerToggle.h5;

/**
 * View of QuickCleanPresenter; the presenter calls nothing on it.
 */
public interface QuickCleanView {
}
