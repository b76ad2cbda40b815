/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the 16-byte digest as 32 lowercase hex
 * characters; if hashing throws, md5 returns its input unchanged.
 */
package com.jalnoren.aiolos.util;

import java.security.MessageDigest;

public class Md5Util {

    // 将结果转为16进制
    private static final String[] hexDigits = {"0", "1", "2", "3", "4", "5", "6",
            "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    /**
     * 计算字符串的MD5，失败时返回原字符串
     */
    public static String md5(String src) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(src.getBytes("UTF-8"));
            byte[] target = md.digest();
            src = toHex(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return src;
    }

    /**
     * 将byte的数组转成16进制
     */
    public static String toHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte aB : b) {
            sb.append(byteToHex(aB));
        }
        return sb.toString();
    }

    /**
     * 将单个byte转成16进制
     */
    private static String byteToHex(byte b) {
        // Java bytes are signed, so negative values get 256 added to land in 0..255; for example
        // byte -1 becomes 255, giving digits 15 and 15, "ff".
        int n = b;
        if (n < 0) {
            n = 256 + n;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }
}
