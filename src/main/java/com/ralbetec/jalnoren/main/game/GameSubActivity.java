package com.ralbetec.jalnoren.main.game;

/**
 * 副包游戏页容器
 */
public class GameSubActivity extends GameActivity {
}
