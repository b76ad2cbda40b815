package com.jalnoren.plugins.interfaces;

/**
 * Describe：游戏补丁组件
 */
public interface IHotFix {

    /**
     * 游戏补丁包路径
     *
     * @param gameType 2 主页游戏，3 主城游戏
     */
    String getGamePatchPath(int gameType);
}
