// Stand-in for the BluetoothKit library (not served by any registry): only the members this app calls.
package com.inuker.bluetooth.library.utils;

public class ByteUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /** Upper-case hex, two digits a byte; "" for null. */
    public static String byteToString(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) sb.append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
        return sb.toString();
    }

    /** Parses hex text two digits a byte (either case); an odd last digit is dropped. */
    public static byte[] stringToBytes(String text) {
        if (text == null) return new byte[0];
        byte[] out = new byte[text.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
