/*
 * Splits a byte count into a value and a decimal (1000-based) unit. Every method recomputes the
 * unit index from the bytes, so the number and the unit always agree.
 */
package android.support.v7.app.ActionBarDrawerToggle.format;

import java.util.Locale;

/**
 * Byte sizes as text in steps of 1000, e.g. 1500000 gives "1.5" and "MB", together "1.5MB".
 * Sizes below 1000 bytes show whole bytes.
 */
public class SizeFormatter {
    public static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static int unitIndex(double bytes) {
        int index = 0;
        // Stops at TB, so 5e15 bytes gives index 4 and value 5000. Negative input and input below
        // 1000 stay at index 0.
        while (bytes >= 1000 && index < UNITS.length - 1) {
            bytes /= 1000;
            index++;
        }
        return index;
    }

    public static double toUnitValue(double bytes) {
        return bytes / Math.pow(1000, unitIndex(bytes));
    }

    public static String formatNumber(double bytes) {
        if (unitIndex(bytes) == 0) {
            return String.format(Locale.getDefault(), "%.0f", bytes);
        }
        // The default locale sets the decimal separator, so 1500000 can print as "1,5" in some
        // locales.
        return String.format(Locale.getDefault(), "%.1f", toUnitValue(bytes));
    }

    public static String formatUnit(double bytes) {
        return UNITS[unitIndex(bytes)];
    }

    public static String formatSize(double bytes) {
        return formatNumber(bytes) + formatUnit(bytes);
    }
}
