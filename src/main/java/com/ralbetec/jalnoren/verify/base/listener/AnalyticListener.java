/*
 * Callback contract for gate analytics, fed by Analytics. Per-request events carry the gate type,
 * request code and title kind in that order, while trafficVerifySuccess and viewActivating carry
 * no request data.
 */
package com.ralbetec.jalnoren.verify.base.listener;

/**
 * Receives the gate's analytics events.
 */
public interface AnalyticListener {
    void viewActivating(String key);

    void onVerifySuccess(int analyticType, int requestCode, int kind);

    void onCancel(int analyticType, int requestCode, int kind);

    void onVerifyShow(int analyticType, int requestCode, int kind);

    void onClickError(int analyticType, int requestCode, int kind);

    void onLock(int analyticType, int requestCode, int kind);

    void onClickRight(int analyticType, int requestCode, int kind);

    void trafficVerifySuccess();
}
