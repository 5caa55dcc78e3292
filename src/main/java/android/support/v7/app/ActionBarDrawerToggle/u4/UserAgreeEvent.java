/*
 * Carries one answer fixed at construction, read through isAgreed or the public field.
 */
package android.support.v7.app.ActionBarDrawerToggle.u4;

/**
 * The user answered the agreement dialog: true agreed, false declined.
 */
public class UserAgreeEvent {

    public boolean agreed;

    public UserAgreeEvent(boolean agreed) {
        this.agreed = agreed;
    }

    public boolean isAgreed() {
        return agreed;
    }
}
