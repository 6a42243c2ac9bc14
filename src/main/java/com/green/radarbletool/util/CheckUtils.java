package com.green.radarbletool.util;

/**
 * Converts between the bytes that go over BLE and their hex text, two characters a byte.
 */
public class CheckUtils {

    /**
     * Upper-case hex, for example {0xAA, 0x55, 0x01} gives "AA5501".
     */
    public static String byte2hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Reads two hex characters per byte, so the text must have an even length.
     */
    public static byte[] hex2byte(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
