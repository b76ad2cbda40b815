package com.jalnoren.plugin.camera;

/**
 * 模块构建配置信息，构建时自动生成
 */
public final class CameraBuildConfig {


    /**
     * 当前构建类型
     */
    public static final String buildType = "release";
    /**
     * 该模块对应的包名
     */
    public static final String packageName = "com.jalnoren.plugin.camera";
    /**
     * 是否为debug构建
     */
    public static final boolean debugEnabled = false;


}
