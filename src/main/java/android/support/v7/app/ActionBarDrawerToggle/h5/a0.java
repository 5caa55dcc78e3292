package android.support.v7.app.ActionBarDrawerToggle.h5;

/**
 * View of presenter j5.m (the home page).
 */
public interface a0 {
    /**
     * Shows or hides the red dot.
     */
    void b(boolean visible);

    /**
     * Refreshes the function tiles; events are sent only when the page is visible.
     */
    void a(boolean isVisibleToUser);

    /**
     * Refreshes the junk banner.
     */
    void a(boolean needStatic, boolean needStatic2);

    /**
     * Shows the scanned path while scanning (isStart true) and hides it when stopped.
     */
    void b(boolean isStart, String text);
}
