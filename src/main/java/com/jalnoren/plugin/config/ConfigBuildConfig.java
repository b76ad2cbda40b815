package com.jalnoren.plugin.config;

/**
 * 模块构建配置信息，构建时自动生成
 */
public final class ConfigBuildConfig {


    /**
     * 是否为debug构建
     */
    public static final boolean debugEnabled = false;
    /**
     * 该模块对应的包名
     */
    public static final String packageName = "com.jalnoren.plugin.config";
    /**
     * 当前构建类型
     */
    public static final String buildType = "release";


}
