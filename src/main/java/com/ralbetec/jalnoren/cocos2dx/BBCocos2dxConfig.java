/*
 * Static launch settings for the game engine: init stores the channel and debug flag, and
 * initCocos2dx raises a ready flag that no code in this class clears.
 */
package com.ralbetec.jalnoren.cocos2dx;

/**
 * Cocos2d-x 引擎的启动配置（游戏进程中由 PluginCocos2dx 设置）
 */
public class BBCocos2dxConfig {
    private static String channel;
    private static boolean debug;
    private static boolean engineReady;

    public static void init(String appChannel, boolean isDebug) {
        channel = appChannel;
        debug = isDebug;
    }

    /**
     * 引擎可以启动
     */
    public static void initCocos2dx() {
        engineReady = true;
    }

    public static boolean isEngineReady() {
        return engineReady;
    }

    /**
     * Null until init is called.
     */
    public static String getChannel() {
        return channel;
    }

    public static boolean isDebug() {
        return debug;
    }
}
