package android.support.v7.app.ActionBarDrawerToggle.r1;

import android.support.v7.app.ActionBarDrawerToggle.format.SizeFormatter;

/**
 * SizeFormatter under short names: a the whole text, c the number in its unit, d the unit.
 */
public class a {

    public static String a(double bytes) {
        return SizeFormatter.formatSize(bytes);
    }

    public static double c(double bytes) {
        return SizeFormatter.toUnitValue(bytes);
    }

    public static String d(double bytes) {
        return SizeFormatter.formatUnit(bytes);
    }
}
