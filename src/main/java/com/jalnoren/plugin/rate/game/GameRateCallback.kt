package com.jalnoren.plugin.rate.game

import com.ralbetec.jalnoren.engine.EngineCallbackManager
import org.json.JSONObject

/**
 * 描述	：回调引擎
 */
object GameRateCallback {
    /**
     * 回调给引擎，只有传了回调名才会回调；未传动作类型时走通用回调
     * @param actionType    动作类型
     * @param callbackName  回调名
     * @param params        回调参数
     */
    fun sendCallback(
        actionType: String?,
        callbackName: String?,
        params: String?
    ) {
        // With no callback name nothing is sent, even when an action type was given.
        if (callbackName.isNullOrEmpty()) {
            return
        }
        // An empty action type falls back to the common callback rather than the game callback.
        if (actionType.isNullOrEmpty()) {
            EngineCallbackManager.commonCallback(callbackName, params)
        } else {
            EngineCallbackManager.gameCallback(actionType, callbackName, params)
        }
    }

    /**
     * 构建回调参数
     * @param code      状态码
     * @param message   描述
     * @return 包装了一层的参数对象
     */
    fun buildParams(code: String, message: String?): String {
        val params = JSONObject()
        params.put("code", code)
        // A null message is kept as a null value in the JSON object.
        params.put("message", message)
        return params.toString()
    }
}
