/*
 * Turns bytes into lower-case hex text, two characters for each byte.
 */
package com.android.ppg.watch.utils;

public class Hex {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Two lower-case hex digits for each byte.
     */
    public static String encodeHexString(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // Shifting a negative byte sign-extends it, so the mask keeps only the high nibble:
            // 0xAB gives 0xA and then 'a'.
            out[2 * i] = DIGITS[(data[i] >> 4) & 0x0F];
            out[2 * i + 1] = DIGITS[data[i] & 0x0F];
        }
        return new String(out);
    }
}
