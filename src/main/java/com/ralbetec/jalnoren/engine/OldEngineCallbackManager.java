/*
 * Sends old-protocol callbacks to the engine as JSON with type, description and, when given,
 * function, through the same receiver EngineCallbackManager uses.
 */
package com.ralbetec.jalnoren.engine;

import org.json.JSONObject;

/**
 * 旧版协议的游戏回调：类型 + 描述（+ 回调方法名）
 */
public class OldEngineCallbackManager {

    public static void gameCallback(String callbackType, String description) {
        gameCallback(callbackType, description, null);
    }

    public static void gameCallback(String callbackType, String description, String functionName) {
        try {
            JSONObject object = new JSONObject();
            object.put("type", callbackType);
            object.put("description", description);
            if (functionName != null) {
                object.put("function", functionName);
            }
            // With no receiver registered, the message is dropped silently.
            EngineCallbackManager.send(object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
