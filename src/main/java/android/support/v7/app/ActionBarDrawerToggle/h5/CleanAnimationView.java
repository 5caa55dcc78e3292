/*
 * Callback interface that a clean animation screen implements to follow a clean from start to
 * finish.
 */
package android.support.v7.app.ActionBarDrawerToggle.h5;

/**
 * View of CleanAnimationPresenter: onCleanStarted() when a clean starts, onCleanFinished() on the
 * main thread once it is done.
 */
public interface CleanAnimationView {
    void onCleanFinished();

    void onCleanStarted();
}
