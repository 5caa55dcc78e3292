/*
 * Produces lowercase hex digests of strings and byte arrays through MessageDigest, and builds a
 * 256-entry long table once when the class loads. md5 passes through digest(String) and
 * digest(byte[]) to toHex. A null string, empty input or an unknown algorithm name yields null.
 */
package android.support.v7.app.ActionBarDrawerToggle.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5(String data) {
        return digest(data, "MD5");
    }

    public static String digest(String data, String algorithm) {
        // getBytes uses the default charset, so non-ASCII text hashes according to that charset.
        return data == null ? null : digest(data.getBytes(), algorithm);
    }

    public static String digest(byte[] data, String algorithm) {
        String result = null;
        if (data != null && data.length != 0) {
            try {
                MessageDigest digest = MessageDigest.getInstance(algorithm);
                digest.update(data);
                result = toHex(digest.digest());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static String toHex(byte[] data) {

        if (data != null && data.length != 0) {
            // Two chars per byte, high nibble first. Byte 0x3C gives "3c", and byte -1 gives "ff"
            // because the & 15 masks discard the sign bits.
            char[] chars = new char[data.length * 2];

            for(int i = 0; i < data.length; ++i) {
                byte b = data[i];
                chars[i * 2 + 1] = HEX_DIGITS[b & 15];
                chars[i * 2] = HEX_DIGITS[b >>> 4 & 15];
            }

            return new String(chars);
        } else {
            return null;
        }
    }

    public static long[] CRC_TABLE;

    static {
        // Each entry starts as its index and goes through 8 rounds of a one-bit right shift, with
        // the constant XORed in whenever the bit shifted out was 1. Entry 0 stays 0 because no bit
        // is ever set.
        CRC_TABLE = new long[256];

        for(int i = 0; i < 256; ++i) {
            long k = (long)i;

            for(int j = 0; j < 8; ++j) {
                k = k >> 1 ^ ((k & 1L) != 0L ? -7661587058870466123L : 0L);
            }

            CRC_TABLE[i] = k;
        }

    }
}
