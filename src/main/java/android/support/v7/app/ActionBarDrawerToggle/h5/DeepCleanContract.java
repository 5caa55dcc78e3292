package android.support.v7.app.ActionBarDrawerToggle.h5;

/**
 * Contract of DeepCleanPresenter (view DeepCleanView). It declares nothing; presenters implement
 * it as a tag.
 */
public interface DeepCleanContract {
}
