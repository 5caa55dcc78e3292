package android.support.v7.app.ActionBarDrawerToggle.h5;

/**
 * Contract of WifiInfoPresenter (view WifiInfoView). It declares nothing; presenters implement it
 * as a tag.
 */
public interface WifiInfoContract {
}
