/*
 * Converts a byte array to hex using a lookup table of sixteen digits.
 */
package com.belritro.zandroid.projectcore.util.blankj;

/** Bytes as upper-case hexadecimal text. */
public final class HexFormatter {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private HexFormatter() {
    }

    /** Two digits per byte, for example {0x0f, (byte) 0xa0} gives "0FA0"; null or empty gives "". */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The shift sign-extends negative bytes, so the mask is needed: (byte) 0xc3 is -61,
            // -61 >> 4 is -4, and -4 & 0x0f is 12, giving C.
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0x0f];
        }
        return new String(out);
    }
}
