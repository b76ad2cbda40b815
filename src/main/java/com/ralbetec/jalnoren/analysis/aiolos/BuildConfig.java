package com.ralbetec.jalnoren.analysis.aiolos;

/**
 * Build constants of this analysis module.
 */
public final class BuildConfig {
    public static final int sdkVersionCode = 302;
}
