/*
 * One static flag, false until setEnabled(true) is called, that Logger checks before every write.
 */
package android.support.v7.app.ActionBarDrawerToggle.r3;

/**
 * The log switch read by Logger; MyApplication turns it on for debuggable builds.
 */
public class LogSwitch {

    public static boolean enabled;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }
}
