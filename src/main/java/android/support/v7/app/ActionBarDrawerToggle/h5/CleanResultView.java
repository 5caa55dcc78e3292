package android.support.v7.app.ActionBarDrawerToggle.h5;

/**
 * View tag of the clean result page; it declares nothing.
 */
public interface CleanResultView {
}
