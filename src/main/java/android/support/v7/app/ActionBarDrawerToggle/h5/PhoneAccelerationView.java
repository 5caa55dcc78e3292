package android.support.v7.app.ActionBarDrawerToggle.h5;

/**
 * View tag of the phone acceleration page; it declares nothing.
 */
public interface PhoneAccelerationView {
}
