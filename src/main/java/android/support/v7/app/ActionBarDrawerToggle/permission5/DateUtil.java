/*
 * Date helpers built on the default calendar, time zone and locale. They format and parse with
 * patterns, truncate the current time to a day, and count whole days between dates. Each call
 * creates its own SimpleDateFormat, so no formatter is shared between threads.
 */
package android.support.v7.app.ActionBarDrawerToggle.permission5;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * Divides the millisecond difference by the length of a day, truncating toward zero. Dates 36
     * hours apart give 1, and a negative count means date2 is earlier. A 23-hour day across a
     * clock change gives 0.
     */
    public static int daysBetween(Date date, Date date2) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        long timeInMillis = instance.getTimeInMillis();
        instance.setTime(date2);
        return Integer.parseInt(String.valueOf((instance.getTimeInMillis() - timeInMillis) / 86400000));
    }

    /**
     * Formats now with the given pattern and parses it back, dropping every field the pattern lacks.
     * With "yyyy-MM-dd" this is today at midnight.
     */
    public static Date parseCurrentTime(String pattern) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return simpleDateFormat.parse(simpleDateFormat.format(new Date(System.currentTimeMillis())));
    }

    public static Date parseDate(String text, String pattern) throws ParseException {
        // Throws ParseException when the start of text does not match the pattern.
        // String.valueOf(Locale) aside, the formatter uses the default locale for month and day
        // names.
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
    }

    public static String formatCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(System.currentTimeMillis()));
    }

    /**
     * Midnight of the current local day as epoch milliseconds, found by zeroing every time-of-day
     * field of now.
     */
    public static Long getTodayStartMillis() {
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        return Long.valueOf(instance.getTime().getTime());
    }
}
