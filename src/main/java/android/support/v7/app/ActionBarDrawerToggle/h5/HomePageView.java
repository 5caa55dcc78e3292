package android.support.v7.app.ActionBarDrawerToggle.h5;

/**
 * View of HomePagePresenter (the home page).
 */
public interface HomePageView {
    /**
     * Shows or hides the red dot.
     */
    void updateRedDot(boolean visible);

    /**
     * Refreshes the function tiles; events are sent only when the page is visible.
     */
    void refreshFunctionTiles(boolean isVisibleToUser);

    /**
     * Refreshes the junk banner.
     */
    void refreshJunkBanner(boolean needStatic, boolean needStatic2);

    /**
     * Shows the scanned path while scanning (isStart true) and hides it when stopped.
     */
    void showScanLabel(boolean isStart, String text);
}
