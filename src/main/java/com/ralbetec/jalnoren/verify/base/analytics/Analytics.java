/*
 * Process-wide forwarder of gate analytics that passes each call's verify type, request code and
 * title kind unchanged to the current AnalyticListener. Every forward is wrapped so that a null
 * listener is skipped. Any exception from the listener is printed and swallowed, so the gate's
 * flow goes on.
 */
package com.ralbetec.jalnoren.verify.base.analytics;

import com.ralbetec.jalnoren.verify.base.listener.AnalyticListener;
import com.ralbetec.jalnoren.verify.hqy.imp.AnalyticListenerImp;

/**
 * The gate's analytics entry: forwards each event to the listener set (by default the event
 * recorder {@link AnalyticListenerImp}). Events never break the gate.
 */
public class Analytics {

    /**
     * Created eagerly, so get needs no locking and every caller shares the same listener field.
     */
    private static final Analytics INSTANCE = new Analytics();

    /**
     * Starts as the shared AnalyticListenerImp; setListener replaces it for all later events, and
     * setting null silences them without errors.
     */
    private AnalyticListener listener = AnalyticListenerImp.get();

    public static Analytics get() {
        return INSTANCE;
    }

    public void setListener(AnalyticListener listener) {
        this.listener = listener;
    }

    public void onVerifyShow(int verifyType, int requestCode, int titleKind) {
        try {
            if (listener != null) listener.onVerifyShow(verifyType, requestCode, titleKind);
        } catch (Exception e) {
            // Only Exception is caught, so an Error thrown by a listener still propagates to the
            // caller.
            e.printStackTrace();
        }
    }

    public void onVerifySuccess(int verifyType, int requestCode, int titleKind) {
        try {
            if (listener != null) listener.onVerifySuccess(verifyType, requestCode, titleKind);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClickRight(int verifyType, int requestCode, int titleKind) {
        try {
            if (listener != null) listener.onClickRight(verifyType, requestCode, titleKind);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClickError(int verifyType, int requestCode, int titleKind) {
        try {
            if (listener != null) listener.onClickError(verifyType, requestCode, titleKind);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onLock(int verifyType, int requestCode, int titleKind) {
        try {
            if (listener != null) listener.onLock(verifyType, requestCode, titleKind);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancel(int verifyType, int requestCode, int titleKind) {
        try {
            if (listener != null) listener.onCancel(verifyType, requestCode, titleKind);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Carries no request data, unlike the per-request events above.
     */
    public void trafficVerifySuccess() {
        try {
            if (listener != null) listener.trafficVerifySuccess();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The key is passed through as given, with no check made here.
     */
    public void viewActivating(String key) {
        try {
            if (listener != null) listener.viewActivating(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
