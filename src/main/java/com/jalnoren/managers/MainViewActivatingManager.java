package com.jalnoren.managers;

import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.main.game.GameUtil;

/**
 * Reports the home page becoming active again when the user comes back from a game.
 */
public class MainViewActivatingManager {

    /**
     * Called on each resume of the home page; only a return from a started game is reported.
     */
    public static void onGameResume() {
        if (GameUtil.isGameStart()) {
            AiolosAnalysisManager.getInstance().viewActivating("首页", "游戏返回");
        }
    }
}
