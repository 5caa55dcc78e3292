package android.support.v7.app.ActionBarDrawerToggle.u4;

/**
 * The app strategy was updated.
 */
public class AppStrategyUpdateEvent {
}
