package android.support.v7.app.ActionBarDrawerToggle.h5;

/**
 * Contract of GarbageCleaningPresenter (view GarbageCleaningView). It declares nothing;
 * presenters implement it as a tag.
 */
public interface GarbageCleaningContract {
}
