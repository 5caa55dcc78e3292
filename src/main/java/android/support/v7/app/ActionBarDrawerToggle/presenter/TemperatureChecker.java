/*
 * Produces a three-element result for display: the temperature as text, a status label, and the
 * colour name "RED" or "BLUE". A real reading is taken when no cool-down time is stored or when
 * the stored one is more than 20 minutes old. Inside that window, a lowered value is derived from
 * the temperature that TimeCache saved on the previous call. Every call saves its shown value
 * back, so consecutive calls inside the window build on each other.
 */
package android.support.v7.app.ActionBarDrawerToggle.presenter;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.support.v7.app.ActionBarDrawerToggle.listener.GenericCallback;
import android.support.v7.app.ActionBarDrawerToggle.listener.StatusMarker;
import android.support.v7.app.ActionBarDrawerToggle.model.TemperatureProvider;
import android.support.v7.app.ActionBarDrawerToggle.permission5.TemperatureReader;
import android.support.v7.app.ActionBarDrawerToggle.cache.TimeCache;
import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;

import java.util.Random;

public class TemperatureChecker extends BasePresenter<GenericCallback> implements StatusMarker {

    public TemperatureChecker(Context context) {
        super(context);
        TemperatureProvider.init(context.getApplicationContext());
    }

    /**
     * Returns a value from min to max inclusive, as text. nextInt(max) gives 0 to max-1, the
     * modulo folds it into 0 to max-min, and min shifts it up; for (35, 40), a draw of 23 gives 23
     * % 6 = 5, so the result is "40". Requires max > 0, since nextInt rejects non-positive bounds.
     */
    public static String randomRange(int min, int max) {
        Random random = new Random();
        return String.valueOf(random.nextInt(max) % (max - min + 1) + min);
    }

    public String[] getTemperature() {
        String[] strings = new String[3];
        long lastTime = AppStateStore.getCoolDownTime();
        int temp;
        // Zero means no cool-down time has been stored, so a fresh reading is taken.
        if (lastTime == 0) {
            temp = TemperatureReader.readTemperature();
            // -9999 means the temperature could not be read
            if (temp == -9999) {
                // The context-based reader is tried only when the plain reader returns -9999.
                temp = TemperatureReader.readTemperature(getContext());
            }
            if (temp != -9999) {
                strings[0] = String.valueOf(temp);
                // The threshold is inclusive: a reading of exactly 35 gets the high label and
                // "RED".
                if (temp >= 35) {
                    strings[1] = "手机温度偏高";
                    strings[2] = "RED";
                } else {
                    strings[1] = "手机温度正常";
                    strings[2] = "BLUE";
                }
            } else {
                // When neither reader gives a value, a number from 35 to 40 is shown with the high
                // label.
                strings[0] = randomRange(35, 40);
                strings[1] = "手机温度偏高";
                strings[2] = "RED";
            }
        } else {
            // Twenty minutes in milliseconds, which is 1,200,000.
            int timeDelta = 20 * 60 * 1000;
            // Past the window, the logic repeats the branch used when no cool-down time is stored.
            if (System.currentTimeMillis() - lastTime > timeDelta) {
                temp = TemperatureReader.readTemperature();
                if (temp == -9999) {
                    temp = TemperatureReader.readTemperature(getContext());
                }
                if (temp != -9999) {
                    strings[0] = String.valueOf(temp);
                    if (temp >= 35) {
                        strings[1] = "手机温度偏高";
                        strings[2] = "RED";
                    } else {
                        strings[1] = "手机温度正常";
                        strings[2] = "BLUE";
                    }
                } else {
                    strings[0] = randomRange(35, 40);
                    strings[1] = "手机温度偏高";
                    strings[2] = "RED";
                }
            } else {
                // Within the window the label is always normal. A saved 33 shows 28, a saved 30
                // shows 25, anything at or below 28 shows 28, and 35 or more shows a value from 30
                // to 34.
                if (TimeCache.getSavedTemperature() < 35) {
                    if (TimeCache.getSavedTemperature() <= 28) {
                        strings[0] = String.valueOf(28);
                    } else {
                        strings[0] = String.valueOf(TimeCache.getSavedTemperature() - 5);
                    }
                } else {
                    strings[0] = randomRange(30, 34);
                }
                strings[1] = "手机温度正常";
                strings[2] = "BLUE";
            }
        }
        // Every path stores a plain integer string in strings[0], so parsing succeeds. The next
        // call inside the window reads this saved value; for example, 32 becomes 27, and then 27
        // becomes 28.
        TimeCache.saveTemperature(Integer.parseInt(strings[0]));
        return strings;
    }
}
