/*
 * Implementations register through ILoggingController.addListener, and both callbacks receive a
 * NetLogging record.
 */
package com.ralbetec.jalnoren.bbnetwork.logging;

/**
 * Told when a logged request starts and when it ends (with success or error state).
 */
public interface ILoggingListener {
    void onStart(NetLogging logging);

    void onEnd(NetLogging logging);
}
