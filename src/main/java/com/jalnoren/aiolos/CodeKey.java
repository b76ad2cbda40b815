/*
 * Exposes the two request keys through static methods, each returning a constant string, with no
 * state, setup or order of calls needed.
 */
package com.jalnoren.aiolos;

/**
 * The SDK's request keys: the first encrypts request and upload data, the second salts the URL
 * signature. Their values are not part of this source tree and stay hidden; both are empty here.
 */
public class CodeKey {

    public static String firstKey() {
        return "";
    }

    public static String secondKey() {
        return "";
    }
}
