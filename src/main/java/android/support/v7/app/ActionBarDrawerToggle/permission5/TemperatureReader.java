/*
 * Two ways to read temperature, both giving whole degrees Celsius or UNKNOWN: one reads a kernel
 * thermal file, the other the battery broadcast.
 */
package android.support.v7.app.ActionBarDrawerToggle.permission5;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Phone temperature in whole degrees Celsius, or -9999 when it cannot be read.
 */
public class TemperatureReader {
    public static final int UNKNOWN = -9999;

    /**
     * From the first thermal zone. Most kernels report millidegrees there, some whole degrees.
     */
    public static int readTemperature() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/class/thermal/thermal_zone0/temp"))) {
            String line = reader.readLine();
            if (line != null) {
                // A line that is not a number makes parseInt throw, and the method returns
                // UNKNOWN.
                int value = Integer.parseInt(line.trim());
                // Example: 42500 becomes 42 and 38 stays 38; a value of exactly 1000 is kept as
                // 1000.
                return value > 1000 ? value / 1000 : value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return UNKNOWN;
    }

    /**
     * From the sticky battery broadcast, which carries tenths of a degree.
     */
    public static int readTemperature(Context context) {
        // Registering a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent
        // without subscribing to later ones.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null || !battery.hasExtra(BatteryManager.EXTRA_TEMPERATURE)) {
            return UNKNOWN;
        }
        // Integer division drops the fraction: 365 tenths gives 36.
        return battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
    }
}
