package android.support.v7.app.ActionBarDrawerToggle.u4;

/**
 * A countdown finished.
 */
public class CountDownFinishEvent {
}
