package android.support.v7.app.ActionBarDrawerToggle.permission5;

/**
 * Turns a bytes-per-second count into short text such as "1.50MB/S". formatSpeed chooses the unit
 * and format chooses the decimal places by magnitude.
 */
public class SpeedFormatter {
    public static String formatSpeed(long bytesPerSecond) {
        // Switches unit at 1000 of the smaller one, so format never gets 1000 or more.
        if (bytesPerSecond >= 1000 * 1024) {
            return format(bytesPerSecond / 1048576.0f, "MB/S");
        } else if (bytesPerSecond >= 1000) {
            return format(bytesPerSecond / 1024.0f, "KB/S");
        } else {
            return format((float) bytesPerSecond, "B/S");
        }
    }

    /**
     * Uses two decimals below 10, one below 100, and none below 1000. 1536 bytes per second
     * becomes 1.5 and prints "1.50KB/S". String.format follows the default locale, so the decimal
     * mark may be a comma.
     */
    public static String format(double value, String unit) {
        if (value < 10.0d) {
            return String.format("%.2f", value) + unit;
        } else if (value < 100.0d) {
            return String.format("%2.1f", value) + unit;
        } else if (value >= 1000.0d) {
            return "";
        } else {
            return String.format("%3.0f", value) + unit;
        }
    }
}
