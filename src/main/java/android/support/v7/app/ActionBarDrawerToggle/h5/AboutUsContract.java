package android.support.v7.app.ActionBarDrawerToggle.h5;

/**
 * Contract of AboutUsPresenter (view AboutUsView). It declares nothing; presenters implement it
 * as a tag.
 */
public interface AboutUsContract {
}
