/*
 * Fixes start-up priorities relative to GoogleUmp (100): VideoView 101, NineLogo 99, StartupView
 * 98; Main defaults to 0.
 */
package com.jalnoren.base.constants;

public class StartProcessPriority {

    /**
     * 广告主动初始化优先级
     */
    public static int GoogleUmp = 100;
    public static int VideoView = GoogleUmp + 1;
    public static int StartupView = VideoView - 3;
    public static int NineLogo = VideoView - 2;
    /**
     * main 启动流程维护
     */
    public static int Main;

}
