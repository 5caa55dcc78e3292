package android.support.v7.app.ActionBarDrawerToggle.h5;

/**
 * View of ValidityPresenter; the presenter calls nothing on it.
 */
public interface ValidityView {
}
