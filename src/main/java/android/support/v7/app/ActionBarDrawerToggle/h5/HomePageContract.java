package android.support.v7.app.ActionBarDrawerToggle.h5;

/**
 * Contract of HomePagePresenter (view HomePageView). It declares nothing; presenters implement it
 * as a tag.
 */
public interface HomePageContract {
}
