/*
 * Hashes a string with MessageDigest and renders the digest as lowercase hex, optionally cut down
 * to 16 characters.
 */
package com.jalnoren.aiolos.crypto;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

    /**
     * 字符串取摘要（小写十六进制），len 为 16 时取中间 16 位
     */
    public static String hexDigest(String str, int len) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] bytes = digest.digest(str.getBytes());
            String ret = "";
            for (byte src : bytes) {
                // Masking with 0xFF turns the signed byte into 0..255, so byte -1 gives "ff"
                // rather than a negative value. 0x0a gives "a", which is padded below to "0a".
                String ls = Integer.toHexString(src & 0xFF);
                if (ls.length() == 1) {
                    ls = '0' + ls;
                }
                ret += ls;
            }

            if (len == 16) {
                // Keeps hex characters 8 to 23. Any len other than 16 returns the full string.
                return ret.substring(8, 24);
            } else {
                return ret;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

}
