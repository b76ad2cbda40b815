/*
 * Proxies Firebase analytics for callers. The event-ID, label and param-value overloads go to the
 * shared RecordEventManager with 3 as the first argument. The map overload skips
 * RecordEventManager and calls the implementation from AnalysisHelper directly, and the event is
 * dropped when that returns null.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import com.ralbetec.jalnoren.analysis.AnalysisHelper;
import com.ralbetec.jalnoren.analysis.core.RecordEventManager;
import com.ralbetec.jalnoren.analysis.interfaces.IFirebaseAnalysis;
import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;

import java.util.Map;

public class FirebaseAnalysisManager implements IFirebaseAnalysis {

    static FirebaseAnalysisManager instance = new FirebaseAnalysisManager();

    public static FirebaseAnalysisManager getInstance() {
        return instance;
    }

    @Override
    public void recordEvent(String eventId) {
        RecordEventManager.getInstance().recordEvent(3, eventId);
    }

    @Override
    public void recordEvent(String eventId, String produceLabelValues) {
        RecordEventManager.getInstance().recordEvent(3, eventId, produceLabelValues);
    }

    @Override
    public void recordEvent(String eventId, String param, String value) {
        RecordEventManager.getInstance().recordEvent(3, eventId, param, value);
    }

    @Override
    public void recordEvent(String eventId, Map<String, String> eventMap) {
        // When AnalysisHelper returns null, the event is dropped silently. The getter is then
        // called a second time for the actual call, so a value that turned null between the two
        // calls would throw.
        if (AnalysisHelper.getFirebaseAnalysis() != null) {
            AnalysisHelper.getFirebaseAnalysis().recordEvent(eventId, eventMap);
        }
    }

    @Override
    public void recordEvent(AnalyticsDataBean bean) {}
}
