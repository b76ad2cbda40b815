/*
 * Base class for game status receivers. register hands this object and the config to EngineHelper,
 * which later calls onGameStatus. onGameStatus maps each numeric code to one overridable hook.
 * Every hook is empty by default except gameError, which calls exit.
 */
package com.ralbetec.jalnoren.engine.template;

import com.ralbetec.jalnoren.engine.EngineHelper;

/**
 * 游戏状态回调。引擎通过 gameStatus(type) 上报状态，注册的处理者收到对应回调
 */
public abstract class SimpleGameStatusHandler {
    public static final int ENGINE_START = 1;
    public static final int GAME_START = 2;
    public static final int GAME_COMPLETED = 3;
    public static final int GAME_ERROR = 4;
    public static final int GAME_PAUSE = 5;
    public static final int EXIT = 6;

    /**
     * 注册为当前游戏的状态处理者
     *
     * @param gameConfig 游戏配置 JSON，引擎通过 getGameInfo 读取
     */
    public void register(String gameConfig) {
        EngineHelper.register(this, gameConfig);
    }

    /**
     * Has an effect only while this object is still the registered handler in EngineHelper.
     */
    public void unRegister() {
        EngineHelper.unRegister(this);
    }

    public void onGameStatus(int status) {
        // Codes outside 1 to 6 are ignored. For example, code 4 calls gameError, which by default
        // calls exit.
        switch (status) {
            case ENGINE_START:
                engineStart();
                break;
            case GAME_START:
                gameStart();
                break;
            case GAME_COMPLETED:
                gameCompleted();
                break;
            case GAME_ERROR:
                gameError();
                break;
            case GAME_PAUSE:
                gamePause();
                break;
            case EXIT:
                exit();
                break;
            default:
                break;
        }
    }

    public void engineStart() {
    }

    public void gameStart() {
    }

    public void gameCompleted() {
    }

    /**
     * 游戏出错：退出游戏
     */
    public void gameError() {
        exit();
    }

    public void gamePause() {
    }

    protected void exit() {
    }
}
