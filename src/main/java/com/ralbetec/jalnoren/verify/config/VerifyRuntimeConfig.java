package com.ralbetec.jalnoren.verify.config;

/**
 * Values of the gate request being shown.
 */
public class VerifyRuntimeConfig {
    /**
     * Voice played when a question is shown (a raw resource id; 0 or less plays nothing).
     */
    public static int delay;
}
