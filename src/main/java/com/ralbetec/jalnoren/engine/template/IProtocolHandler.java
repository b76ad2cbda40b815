/*
 * Contract for the app-side handler that EngineMessageManager forwards protocol strings to.
 */
package com.ralbetec.jalnoren.engine.template;

/**
 * 处理引擎发来的协议（jalnoren://...），返回结果 JSON
 */
public interface IProtocolHandler {
    String dispatchProtocol(String protocol);
}
