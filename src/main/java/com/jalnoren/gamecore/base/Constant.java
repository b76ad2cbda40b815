package com.jalnoren.gamecore.base;

/**
 * Describe:常量类
 */
public class Constant {

    // 用于 World 游戏监听
    public static final String RXBUS_GAME_CALLBACK = "rxbus_game_callback";

}
