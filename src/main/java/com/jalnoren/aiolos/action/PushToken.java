/*
 * Contract for reporting a push token with its type and reading back the last reported pair.
 */
package com.jalnoren.aiolos.action;

/**
 * Push token reported to the backend (Token).
 */
public interface PushToken {
    void uploadPushToken(String token, int tokenType);

    String getPushToken();

    int getPushTokenType();
}
