/*
 * Carries one state code, set at construction and read back through getState.
 */
package android.support.v7.app.ActionBarDrawerToggle.event;

/**
 * The Wi-Fi scan cannot run: 0 no location permission, 1 location off, -1 none.
 */
public class ScanStateEvent {

    public int state;

    public ScanStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
