/*
 * Each check compares a fixed maker name with Build.MANUFACTURER ignoring case, so "Xiaomi" and
 * "XIAOMI" both match. The whole string must match.
 */
package android.support.v7.app.ActionBarDrawerToggle.rom;

import android.os.Build;

/**
 * Identifies the phone maker's ROM from Build.MANUFACTURER.
 */
public class RomUtil {

    public static boolean isManufacturer(String name) {
        // Because name is the receiver, a null Build.MANUFACTURER gives false instead of throwing.
        return name.equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Honor phones report their own maker name but run the same EMUI system manager.
     */
    public static boolean isEmui() {
        return isManufacturer("huawei") || isManufacturer("honor");
    }

    public static boolean isMiui() {
        return isManufacturer("xiaomi");
    }

    public static boolean isOppo() {
        return isManufacturer("oppo");
    }

    public static boolean isVivo() {
        return isManufacturer("vivo");
    }

    public static boolean isMeizu() {
        return isManufacturer("meizu");
    }

    /**
     * ROMs whose floating window switch is not reached through the standard settings action:
     * Flyme always, and MIUI, EMUI and ColorOS before API 23.
     */
    public static boolean isSpecialRom() {
        if (isMeizu()) {
            return true;
        }
        // Example: a Xiaomi phone on API 22 gives true and the same phone on API 23 gives false. A
        // Vivo phone gives false at any API level.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M && (isMiui() || isEmui() || isOppo());
    }
}
