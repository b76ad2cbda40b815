package com.ralbetec.jalnoren.analysis;

/**
 * Build constants of this analysis module.
 */
public final class BuildConfig {
    public static final int sdkVersionCode = 302;
}
