package com.jalnoren.managers;

import com.ralbetec.jalnoren.engine.EngineCallbackManager;
import com.ralbetec.jalnoren.engine.OldEngineCallbackManager;

/**
 * 引擎回调
 */
public class GameCallbackManager {
    /**
     * Every call to the new engine uses this single action type; only the description and params
     * change.
     */
    private static final String COMMON_ACTION_TYPE = "CommonCallback";

    /**
     * 调用旧引擎回调
     *
     * @param calbackType 回调Key
     */
    public static void gameCallbackByOld(String calbackType) {
        // With no description given, the old engine is called back through the "callback" function
        // name.
        gameCallbackByOld(calbackType, "", "callback");
    }

    /**
     * 使用指定的回调方法调用旧引擎回调，描述为空
     *
     * @param calbackType  回调Key
     * @param functionName 回调的方法
     */
    public static void gameCallbackByOld(String calbackType, String functionName) {
        gameCallbackByOld(calbackType, "", functionName);
    }

    /**
     * 自定义回调的方法
     *
     * @param calbackType  回调Key
     * @param decription   额外的描述
     * @param functionName 回调的方法
     */
    public static void gameCallbackByOld(String calbackType, String decription, String functionName) {
        OldEngineCallbackManager.gameCallback(calbackType, decription, functionName);
    }

    /**
     * 统一回调后调用JS的callback方法
     *
     * @param decription 回调描述
     */
    public static void gameCallback(String decription) {
        EngineCallbackManager.gameCallback(COMMON_ACTION_TYPE, decription);
    }

    /**
     * 统一回调后调用JS的callback方法
     *
     * @param params      透传给JS的数据
     * @param decription  回调描述
     */
    public static void gameCallback(String decription, String params) {
        EngineCallbackManager.gameCallback(COMMON_ACTION_TYPE, decription, params);
    }
}
