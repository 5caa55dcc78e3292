/*
 * Reads /proc/meminfo, whose lines look like "MemFree: 123456 kB", to report total and available
 * memory in kB. readMemInfo scans the file for one key. readAllMemInfo loads every line once so
 * that findMemInfoValue can look up several keys in the same snapshot, which is how
 * getAvailableMemory works. getTotalMemory caches its result in a static field.
 */
package android.support.v7.app.ActionBarDrawerToggle.permission5;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MemInfo {
    /**
     * 0 means not yet read or the read failed. A failed read is retried on the next call.
     */
    public static long cachedTotalMemory = 0;

    /**
     * Returns the text after the colon, unit included. "MemTotal: 3882120 kB" gives "3882120 kB".
     * Returns null when no line matches and throws IOException when the file cannot be opened. The
     * finally block closes the reader even on the early return.
     */
    public static String readMemInfo(String key) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new FileReader("/proc/meminfo"));
        // key goes into the regex unescaped. Because matches() must cover the whole line, "Cached"
        // does not match the "SwapCached" line.
        Pattern pattern = Pattern.compile(key + "\\s*:\\s*(.*)");

        String input;
        Matcher matcher;
        try {
            while ((input = bufferedReader.readLine()) != null) {
                matcher = pattern.matcher(input);
                if (matcher.matches()) {
                    String result = matcher.group(1);
                    return result;
                }
            }
        } finally {
            bufferedReader.close();
        }

        return null;
    }

    /**
     * On an IOException, returns the lines read so far, possibly none.
     */
    public static List<String> readAllMemInfo() {
        List<String> rawList = new ArrayList<>();
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader("/proc/meminfo"));
            String input;
            while ((input = bufferedReader.readLine()) != null) {
                rawList.add(input);
            }
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rawList;
    }

    public static long getTotalMemory() {
        if (cachedTotalMemory > 0) {
            return cachedTotalMemory;
        } else {
            try {
                String memInfo = readMemInfo("MemTotal");
                if (!TextUtils.isEmpty(memInfo)) {
                    Pattern p = Pattern.compile("[^0-9]");
                    // Strips every non-digit character. "3882120 kB" becomes 3882120, while an
                    // empty result makes parseLong throw and leaves the cache at 0.
                    String numberStr = p.matcher(memInfo).replaceAll("").trim();
                    cachedTotalMemory = Long.parseLong(numberStr);
                }
            } catch (Throwable ignored) {
            }
            return cachedTotalMemory;
        }
    }

    /**
     * Returns the first matching line's value. A null or empty buffer, or no match, gives an empty
     * string.
     */
    public static String findMemInfoValue(List<String> showBuffer, String key) {

        if (showBuffer == null || showBuffer.isEmpty()) {
            return "";
        }

        Pattern pattern = Pattern.compile(key + "\\s*:\\s*(.*)");

        for (String s : showBuffer) {
            Matcher matcher = pattern.matcher(s);
            if (matcher.matches()) {
                return matcher.group(1);
            }
        }

        return "";
    }

    /**
     * Values are in kB. If MemAvailable parses above 0, the result is MemAvailable, which already
     * counts the free memory; otherwise it is MemFree plus Cached plus Buffers. Unparseable fields
     * count as 0, and any other error returns 0.
     */
    public static long getAvailableMemory() {
        try {

            List<String> allMemInfo = readAllMemInfo();
            String memfreeStr = findMemInfoValue(allMemInfo, "MemFree");

            Pattern p = Pattern.compile("[^0-9]");

            String memfree = "0";
            if (!TextUtils.isEmpty(memfreeStr)) {
                memfree = p.matcher(memfreeStr).replaceAll("").trim();
            }

            String availableMemoryStr = findMemInfoValue(allMemInfo, "MemAvailable");

            // A "-1" default makes a missing MemAvailable fail the above-0 test and fall back to
            // the sum.
            String availableMemory = "-1";
            if (!TextUtils.isEmpty(availableMemoryStr)) {
                availableMemory = p.matcher(availableMemoryStr).replaceAll("").trim();
            }

            long memfreeValue = 0;
            long availableMemoryValue = -1;
            long cachedMemory = 0;
            long buffersMemory = 0;

            try {
                memfreeValue = Long.parseLong(memfree);
            } catch (Exception ignored) {
            }

            try {
                availableMemoryValue = Long.parseLong(availableMemory);
            } catch (Exception ignored) {
            }

            // A MemAvailable of 0 also falls back, since only positive values are returned.
            if (availableMemoryValue > 0) {
                return availableMemoryValue;
            }

            String cachedStr = findMemInfoValue(allMemInfo, "Cached");

            String cached = "0";
            if (!TextUtils.isEmpty(cachedStr)) {
                cached = p.matcher(cachedStr).replaceAll("").trim();
            }

            String buffersStr = findMemInfoValue(allMemInfo, "Buffers");

            String buffers = "0";
            if (!TextUtils.isEmpty(buffersStr)) {
                buffers = p.matcher(buffersStr).replaceAll("").trim();
            }

            try {
                cachedMemory = Long.parseLong(cached);
            } catch (Exception ignored) {
            }
            try {
                buffersMemory = Long.parseLong(buffers);
            } catch (Exception ignored) {
            }
            // For example, MemFree 200000, Cached 500000 and Buffers 30000 give 730000 kB when
            // MemAvailable is absent.
            return memfreeValue + cachedMemory + buffersMemory;
        } catch (Throwable e) {
            return 0;
        }
    }
}
