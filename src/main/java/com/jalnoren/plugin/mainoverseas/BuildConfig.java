package com.jalnoren.plugin.mainoverseas;

/**
 * 功    能：自动生成的编译配置类
 */

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.jalnoren.plugin.mainoverseas";
    public static final String BUILD_TYPE = "release";
}
