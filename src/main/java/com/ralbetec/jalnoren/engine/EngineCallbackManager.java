/*
 * Carries messages from the app to the engine. gameCallback builds a JSON object with actionType,
 * callbackName and optional params, then passes its text to the single registered receiver. With
 * no receiver set, the message is dropped.
 */
package com.ralbetec.jalnoren.engine;

import org.json.JSONObject;

/**
 * 应用回调给游戏（引擎）的消息
 */
public class EngineCallbackManager {

    /**
     * 接收回调的引擎端
     */
    public interface CallbackReceiver {
        void onCallback(String message);
    }

    /**
     * Holds one receiver at a time: setting a new one replaces the old one, and setting null
     * detaches it.
     */
    private static CallbackReceiver receiver;

    public static void setCallbackReceiver(CallbackReceiver callbackReceiver) {
        receiver = callbackReceiver;
    }

    /**
     * Package-private so that OldEngineCallbackManager sends through the same receiver. The field
     * is read once into a local, so the null check and the call use the same object.
     */
    static void send(String message) {
        CallbackReceiver callbackReceiver = receiver;
        if (callbackReceiver != null) {
            callbackReceiver.onCallback(message);
        }
    }

    public static void gameCallback(String actionType, String callbackName) {
        gameCallback(actionType, callbackName, null);
    }

    public static void gameCallback(String actionType, String callbackName, String params) {
        try {
            JSONObject object = new JSONObject();
            object.put("actionType", actionType);
            object.put("callbackName", callbackName);
            if (params != null) {
                object.put("params", params);
            }
            send(object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void commonCallback(String callbackName, String params) {
        // Passes a null actionType, and org.json's put with a null value removes the key, so the
        // message has no actionType field.
        gameCallback(null, callbackName, params);
    }
}
