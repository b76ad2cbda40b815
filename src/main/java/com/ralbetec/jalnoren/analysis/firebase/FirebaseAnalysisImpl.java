/*
 * Sends Firebase analytics events by passing each event-ID overload's arguments unchanged to the
 * matching FirebaseHelper.sendEvent overload. One shared instance, created eagerly, is returned by
 * getInstance.
 */
package com.ralbetec.jalnoren.analysis.firebase;

import com.ralbetec.jalnoren.analysis.interfaces.IFirebaseAnalysis;
import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;

import java.util.Map;

public class FirebaseAnalysisImpl implements IFirebaseAnalysis {

    /**
     * Built when the class loads, so getInstance cannot return null; the field is neither private
     * nor final, so code in this package can replace it.
     */
    static FirebaseAnalysisImpl instance = new FirebaseAnalysisImpl();

    public static FirebaseAnalysisImpl getInstance() {
        return instance;
    }

    @Override
    public void recordEvent(String eventId) {
        FirebaseHelper.sendEvent(eventId);
    }

    @Override
    public void recordEvent(String eventId, String produceLabelValues) {
        FirebaseHelper.sendEvent(eventId, produceLabelValues);
    }

    @Override
    public void recordEvent(String eventId, String param, String value) {
        FirebaseHelper.sendEvent(eventId, param, value);
    }

    @Override
    public void recordEvent(String eventId, Map<String, String> eventMap) {
        FirebaseHelper.sendEvent(eventId, eventMap);
    }

    @Override
    public void recordEvent(AnalyticsDataBean analyticsDataBean) {

    }
}
