/*
 * Same splash flow as its parent, but opens GameSubActivity as the game page.
 */
package com.ralbetec.jalnoren.main.game;

/**
 * 进入副包游戏的入口
 */
public class GameSplashSubActivity extends GameSplashActivity {
    @Override
    protected Class<?> getTargetActivityClass() {
        return GameSubActivity.class;
    }
}
