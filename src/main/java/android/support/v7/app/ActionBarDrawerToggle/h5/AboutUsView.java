package android.support.v7.app.ActionBarDrawerToggle.h5;

/**
 * View of AboutUsPresenter; the presenter calls nothing on it.
 */
public interface AboutUsView {
}
