/*
 * Parses an int without throwing. " 42 " gives 42, while null, "4.2" and the out-of-range
 * "3000000000" all give the default, which is 0 in the one-argument form.
 */
package com.jalnoren.utils;

/**
 * Lenient number parsing.
 */
public class IntegerUtil {

    public static int str2Int(String s) {
        return str2Int(s, 0);
    }

    /**
     * The number in the text (spaces ignored), or defValue when it is not one.
     */
    public static int str2Int(String s, int defValue) {
        if (s == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
