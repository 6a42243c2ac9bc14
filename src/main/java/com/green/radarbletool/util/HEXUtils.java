package com.green.radarbletool.util;

/**
 * Hex helpers for the sensor's little-endian fields.
 */
public class HEXUtils {

    /**
     * Swaps the byte order of a hex string: "12345678" gives "78563412".
     */
    public static String reverse(String hex) {
        StringBuilder sb = new StringBuilder();
        for (int i = hex.length() - 2; i >= 0; i -= 2) {
            sb.append(hex, i, i + 2);
        }
        return sb.toString();
    }

    /**
     * Upper-case hex, zero-padded to width and never cut. A negative value gives its 16-digit
     * two's complement, so callers that need a 2-byte field keep the last four digits.
     */
    public static String toHex(long value, int width) {
        StringBuilder sb = new StringBuilder(Long.toHexString(value).toUpperCase());
        while (sb.length() < width) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    /**
     * Reads four hex digits as a signed 16-bit number: "FE0C" gives -500.
     */
    public static int hexadecimal16Conversion(String hex) {
        return (short) Integer.parseInt(hex, 16);
    }
}
