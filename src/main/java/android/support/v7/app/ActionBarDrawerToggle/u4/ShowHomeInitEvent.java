package android.support.v7.app.ActionBarDrawerToggle.u4;

/**
 * Show the home page's initial state.
 */
public class ShowHomeInitEvent {
}
