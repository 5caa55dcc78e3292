package android.support.v7.app.ActionBarDrawerToggle.s5;

import android.support.v7.app.ActionBarDrawerToggle.rom.RomUtil;

/**
 * ROM checks of the app under short names: b Huawei, g Meizu, h Xiaomi, i OPPO, j vivo.
 */
public class f {

    public static boolean b() {
        return RomUtil.isEmui();
    }

    public static boolean g() {
        return RomUtil.isMeizu();
    }

    public static boolean h() {
        return RomUtil.isMiui();
    }

    public static boolean i() {
        return RomUtil.isOppo();
    }

    public static boolean j() {
        return RomUtil.isVivo();
    }
}
