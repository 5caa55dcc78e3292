package android.support.v7.app.ActionBarDrawerToggle.u4;

/**
 * The user answered the agreement dialog: true agreed, false declined.
 */
public class o {

    public boolean agreed;

    public o(boolean agreed) {
        this.agreed = agreed;
    }

    public boolean a() {
        return agreed;
    }
}
