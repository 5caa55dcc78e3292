package android.support.v7.app.ActionBarDrawerToggle.h5;

/**
 * Contract of ValidityPresenter (view ValidityView). It declares nothing; presenters implement it
 * as a tag.
 */
public interface ValidityContract {
}
