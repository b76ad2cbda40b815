/*
 * Holds one process-wide VerifyCallback in a lazily created singleton, so the verification screen
 * and its launchers share a single result handler. Each set replaces the earlier callback, so only
 * the latest registration is kept.
 */
package com.jalnoren.plugin.ump.manager;

import com.jalnoren.plugin.ump.callback.VerifyCallback;

public class VerifyCallbackHolder {

    private static volatile VerifyCallbackHolder instance;
    /**
     * UmpManager and the debug page clear this with null inside their own result handlers.
     */
    private VerifyCallback callback;

    public static VerifyCallbackHolder getInstance() {
        if (instance == null) {
            synchronized (VerifyCallbackHolder.class) {
                if (instance == null) {
                    instance = new VerifyCallbackHolder();
                }
            }
        }
        return instance;
    }

    public VerifyCallback getCallback() {
        return callback;
    }

    public void setCallback(VerifyCallback callback) {
        this.callback = callback;
    }
}
