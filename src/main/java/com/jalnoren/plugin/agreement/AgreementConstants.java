package com.jalnoren.plugin.agreement;

/**
 * @Desc：Agreement插件的构建常量
 */
public final class AgreementConstants {
    /**
     * 是否开启调试
     */
    public static final boolean DEBUG_ENABLED = false;
    /**
     * 构建类型
     */
    public static final String BUILD_TYPE = "release";
    /**
     * 插件包名
     */
    public static final String PACKAGE_NAME = "com.jalnoren.plugin.agreement";
}
