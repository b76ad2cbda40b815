/*
 * Holds one random UUID string, generated when the class is initialized and returned unchanged
 * afterwards.
 */
package com.ralbetec.jalnoren.network.util;

import java.util.UUID;

/**
 * Values shared by the request headers.
 */
public class Header {
    private static final String SESSION_ID = UUID.randomUUID().toString();

    /**
     * @return an id made once per process start
     */
    public static String getSessionID() {
        return SESSION_ID;
    }
}
