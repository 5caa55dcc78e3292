/*
 * Callback interface that the garbage cleaning screen implements to show or hide the path being
 * scanned.
 */
package android.support.v7.app.ActionBarDrawerToggle.h5;

/**
 * View of GarbageCleaningPresenter: while the scan timer runs it gets (true, path) on every tick, and
 * (false, "") once when the scan stops.
 */
public interface GarbageCleaningView {
    void showScanPath(boolean isStart, String path);
}
