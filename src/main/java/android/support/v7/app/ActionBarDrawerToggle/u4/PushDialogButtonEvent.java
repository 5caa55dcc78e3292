package android.support.v7.app.ActionBarDrawerToggle.u4;

/**
 * The button of a non-cancellable push dialog was tapped.
 */
public class PushDialogButtonEvent {
}
