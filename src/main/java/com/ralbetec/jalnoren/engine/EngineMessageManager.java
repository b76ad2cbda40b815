/*
 * Forwards protocol strings from the engine to the one handler the app set and returns that
 * handler's answer. With no handler set, the engine gets an empty string.
 */
package com.ralbetec.jalnoren.engine;

import com.ralbetec.jalnoren.engine.template.IProtocolHandler;

/**
 * 引擎发给应用的协议消息，交给应用设置的处理者
 */
public class EngineMessageManager {
    private static IProtocolHandler protocolHandler;

    public static void setProtocolHandler(IProtocolHandler handler) {
        protocolHandler = handler;
    }

    /**
     * 引擎调用：分发一条协议，返回处理结果
     */
    public static String dispatchProtocol(String protocol) {
        IProtocolHandler handler = protocolHandler;
        if (handler == null) {
            return "";
        }
        return handler.dispatchProtocol(protocol);
    }
}
