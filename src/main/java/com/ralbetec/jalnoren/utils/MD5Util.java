/*
 * Streams a file through an MD5 MessageDigest in 8 KB chunks and formats the digest as hex.
 */
package com.ralbetec.jalnoren.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5 of files, as 32 lowercase hex digits.
 */
public class MD5Util {

    public static String getFileMD5(String path) {
        // A null path, a directory, a missing file or any read error gives null, so null means no
        // digest and the result is never an empty string.
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            return null;
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte gives two digits, high nibble first, and masking with 0xf drops sign
            // extension. For example, byte -1 gives "ff" and 10 gives "0a", so a 16-byte digest
            // becomes 32 characters.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
