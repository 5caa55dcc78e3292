/*
 * Callback interface that the deep clean screen implements to show or hide the path under scan.
 */
package android.support.v7.app.ActionBarDrawerToggle.h5;

/**
 * View of DeepCleanPresenter: while the scan timer runs it gets (true, path) on every tick, and
 * (false, "") once when the scan stops.
 */
public interface DeepCleanView {
    void showScanPath(boolean isStart, String path);
}
