/*
 * Static shortcuts, one per outcome (pass, fail, cancel), each forwarding straight to
 * VerifyResultManager with no checks of its own.
 */
package com.ralbetec.jalnoren.verify.manager;

import com.ralbetec.jalnoren.verify.hqy.manager.VerifyResultManager;

/**
 * Reports the result of the gate shown last to the request that opened it (the builder kept by
 * {@link VerifyResultManager}).
 */
public class VerifyManager {

    public static void pass() {
        VerifyResultManager.onVerifySuccess();
    }

    public static void fail() {
        VerifyResultManager.onVerifyFail();
    }

    public static void cancel() {
        VerifyResultManager.onVerifyCancel();
    }
}
