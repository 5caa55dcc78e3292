package android.support.v7.app.ActionBarDrawerToggle.h5;

/**
 * Contract of CleanAnimationPresenter (view CleanAnimationView). It declares nothing; presenters
 * implement it as a tag.
 */
public interface CleanAnimationContract {
}
