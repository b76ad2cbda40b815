/*
 * Turns bytes into hex text through Md5Util, and parses such text back two characters per byte.
 */
package com.jalnoren.aiolos.util;

/**
 * Lowercase hex text of bytes and back.
 */
public class HexCodec {

    public static String toHex(byte[] bytes) {
        return Md5Util.toHex(bytes);
    }

    public static byte[] fromHex(String hex) {
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            // For example, "ff" parses to 255, which the cast makes byte -1. An odd last character
            // is dropped, and non-hex text throws NumberFormatException.
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
