/*
 * Listeners added here receive NetLogging records. decryption maps a source string, according to
 * an int type, to the text used in logs.
 */
package com.ralbetec.jalnoren.bbnetwork.logging;

/**
 * Registry of network log listeners, and the decoder for logged bodies.
 */
public interface ILoggingController {
    void addListener(ILoggingListener l);

    void removeListener(ILoggingListener l);

    String decryption(int type, String source);
}
