/*
 * Holds the running game's status handler and config under the class lock. A handler registers
 * itself together with the config, the engine reads the config, and the engine reports status
 * codes. gameStatus reads the handler under the lock but calls it outside the lock, always on the
 * main thread.
 */
package com.ralbetec.jalnoren.engine;

import android.os.Handler;
import android.os.Looper;

import com.ralbetec.jalnoren.engine.template.SimpleGameStatusHandler;

/**
 * 引擎与应用之间的状态通道：当前游戏的配置和状态处理者
 */
public class EngineHelper {
    private static SimpleGameStatusHandler statusHandler;
    private static String gameConfig;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized void register(SimpleGameStatusHandler handler, String config) {
        statusHandler = handler;
        gameConfig = config;
    }

    public static synchronized void unRegister(SimpleGameStatusHandler handler) {
        // Clears the handler only if the caller is still the current one, so a late unregister
        // from an older handler leaves a newer one in place. The config is kept.
        if (statusHandler == handler) {
            statusHandler = null;
        }
    }

    /**
     * @return 当前游戏配置 JSON，没有游戏时为空串
     */
    public static synchronized String getGameConfig() {
        return gameConfig == null ? "" : gameConfig;
    }

    /**
     * 引擎上报游戏状态，在主线程回调给状态处理者
     */
    public static void gameStatus(final int status) {
        final SimpleGameStatusHandler handler;
        synchronized (EngineHelper.class) {
            handler = statusHandler;
        }
        if (handler == null) {
            return;
        }
        // Runs at once on the main thread, otherwise posts the call. The handler captured above
        // still gets the call even if it unregisters before the post runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            handler.onGameStatus(status);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handler.onGameStatus(status);
                }
            });
        }
    }
}
