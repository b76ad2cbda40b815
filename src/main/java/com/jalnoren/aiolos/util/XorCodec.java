/*
 * Reversible string masking: encode XORs each char with a fixed value and adds the "::::" marker,
 * decode strips the marker and XORs again, so decode(encode(s)) gives s. The marker makes both
 * calls return already-handled input unchanged. isWithinWindow is a separate time check against
 * DateUtils2.
 */
package com.jalnoren.aiolos.util;

import android.text.TextUtils;

public class XorCodec {

    /**
     * 判断时间戳是否处于基准时间前一周到结束时间之间
     *
     * @param dateTime 时间戳（毫秒）
     * @return 是否处于该时间窗口内
     */
    public static boolean isWithinWindow(long dateTime) {
        long windowStart = DateUtils2.getInstance().getBaseTime() - 604800000;
        long windowEnd = DateUtils2.getInstance().getEndTime();

        // Both bounds are exclusive.
        return dateTime > windowStart && dateTime < windowEnd;
    }

    /**
     * 编码
     * @param s 待编码字符串，如果已加密则返回原字符串
     * @return 编码后的字符串
     */
    public static String encode(String s) {
        try {
            // 起：判空，返原文
            if (TextUtils.isEmpty(s)) {
                return s;
            }

            // 起：判是否已加密
            if (s.startsWith("::::")) {
                return s;
            }

            char[] sChars = s.toCharArray();
            for (int i = 0; i < sChars.length; i++) {
                // XOR with this value changes only the low 8 bits of each char, and applying it
                // twice restores the original; results may be unprintable.
                sChars[i] ^= 0x99;
            }

            return "::::" + String.valueOf(sChars);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // 异常，返原文
        return s;
    }

    /**
     * 解码
     * @param s 待解码字符串，不含加密标记则返回原字符串
     * @return 解码后的字符串
     */
    public static String decode(String s) {
        try {
            // 起：判空，返原文
            if (TextUtils.isEmpty(s)) {
                return s;
            }

            // 起：判是否含加密标记，若不含则返原文
            if (!s.startsWith("::::")) {
                return s;
            }

            // replaceFirst takes a regex, but "::::" has no special characters, so it removes only
            // the leading marker confirmed by startsWith.
            char[] sChars = s.replaceFirst("::::", "").toCharArray();
            for (int i = 0; i < sChars.length; i++) {
                sChars[i] ^= 0x99;
            }

            return String.valueOf(sChars);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // 异常，返原文
        return s;
    }
}
