/*
 * Delegates to RomUtil.isEmui, so Huawei and Honor devices answer true.
 */
package android.support.v7.app.ActionBarDrawerToggle.rom;

/**
 * Whether the permission screens use the Huawei system manager instead of the settings entries.
 */
public class RomChecker {

    public static boolean isSupported() {
        return RomUtil.isEmui();
    }
}
