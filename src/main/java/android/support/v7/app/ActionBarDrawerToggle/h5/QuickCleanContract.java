package android.support.v7.app.ActionBarDrawerToggle.h5;

/**
 * Contract of QuickCleanPresenter (view QuickCleanView). It declares nothing; presenters implement
 * it as a tag.
 */
public interface QuickCleanContract {
}
