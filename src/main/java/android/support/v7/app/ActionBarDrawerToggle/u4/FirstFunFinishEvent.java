package android.support.v7.app.ActionBarDrawerToggle.u4;

/**
 * The first function's result page finished.
 */
public class FirstFunFinishEvent {
}
