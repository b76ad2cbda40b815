/*
 * Holds the fields of a game configuration. All fields are public and start as Java's null or
 * zero.
 */
package com.ralbetec.jalnoren.engine.template;

/**
 * 启动游戏时交给引擎的配置（JSON 传给游戏进程，游戏通过 getGameInfo 读取）
 */
public class GameConfig {
    /**
     * 子包标识
     */
    public String ident;
    /**
     * 资源包目录
     */
    public String subpkgPath;
    /**
     * 语言（声音）包目录
     */
    public String subsoundPath;
    /**
     * 进入的场景
     */
    public String scene;
    /**
     * 第一次打开为 1
     */
    public int first;
    public String language;
    /**
     * "1" 游戏内展示横幅
     */
    public String needBanner;
}
