package android.support.v7.app.ActionBarDrawerToggle.r3;

/**
 * The log switch read by r3.b; MyApplication turns it on for debuggable builds.
 */
public class d {

    public static boolean enabled;

    public static void a(boolean enable) {
        enabled = enable;
    }
}
