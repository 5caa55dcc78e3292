package android.support.v7.app.ActionBarDrawerToggle.g0;

import android.support.v7.app.ActionBarDrawerToggle.rom.RomUtil;

/**
 * ROM checks of the permission guide under short names: a Huawei, b Meizu, c Xiaomi, d OPPO,
 * e vivo.
 */
public class d {

    public static boolean a() {
        return RomUtil.isEmui();
    }

    public static boolean b() {
        return RomUtil.isMeizu();
    }

    public static boolean c() {
        return RomUtil.isMiui();
    }

    public static boolean d() {
        return RomUtil.isOppo();
    }

    public static boolean e() {
        return RomUtil.isVivo();
    }
}
