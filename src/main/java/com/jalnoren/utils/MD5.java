/*
 * Hashes the UTF-8 bytes of the text with the platform MD5 digest. Each of the 16 bytes is written
 * as two hex digits, giving 32 characters; null text gives "".
 */
package com.jalnoren.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of text as 32 lowercase hex digits.
 */
public class MD5 {

    public static String MD5Encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking after the shift copes with negative bytes. 0xAB, the byte -85, gives
                // (-6)&0xf=10 and 11, written "ab"; forDigit gives lowercase letters.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * Same result as MD5Encode.
     */
    public static String md5For32BitLowercase(String text) {
        return MD5Encode(text);
    }
}
