/*
 * A stateless helper: onGameResume reads the game state from AppGlobal on each call and reports
 * the reactivation to analytics.
 */
package com.jalnoren.managers;

import com.jalnoren.base.AppGlobal;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;

/**
 * Reports the home page becoming active again when the user comes back from a game.
 */
public class MainViewActivatingManager {

    /** The game state GameUtil keeps in AppGlobal; above 0 while a game is started. */
    private static final String KEY_GAME_STATE = "GLOBAL_GAME_STATE";

    /**
     * Called on each resume of the home page; only a return from a started game is reported.
     */
    public static void onGameResume() {
        // Nothing here resets the state, so each resume while it stays above 0 is reported again.
        if (AppGlobal.getInt(KEY_GAME_STATE) > 0) {
            AiolosAnalysisManager.getInstance().viewActivating("首页", "游戏返回");
        }
    }
}
