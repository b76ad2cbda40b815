/*
 * Chooses, on each call, between the asynchronous and the direct entry points of RecordEventProxy,
 * and fills in defaults for the record overloads. Overloads without a type code pass 0, meaning
 * all providers. Overloads without isCache pass false, so only callers that pass isCache true ask
 * for the saved values. String records check AnalysisHelper.isRecordEventAsync(), while bean
 * records check isRecordMapEventAsync() instead.
 */
package com.ralbetec.jalnoren.analysis.core;

import com.ralbetec.jalnoren.analysis.AnalysisHelper;
import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;

public class RecordEventManager {

    /**
     * Package-private and not final, so code in this package can replace it. getInstance returns
     * whatever is stored here.
     */
    static RecordEventManager instance = new RecordEventManager();

    public static RecordEventManager getInstance() {
        return instance;
    }

    /**
     * Both branches make the same call, so saves go straight to the proxy whatever the async flag
     * says. The same holds for saveEventTag and saveEventMsg.
     */
    public void saveEvent(String eventId, String eventTag, String eventMsg) {
        if (AnalysisHelper.isRecordEventAsync()) {
            RecordEventProxy.getInstance().saveEvent(eventId, eventTag, eventMsg);
        } else {
            RecordEventProxy.getInstance().saveEvent(eventId, eventTag, eventMsg);
        }
    }

    public void saveEventTag(String eventId, String eventTag) {
        if (AnalysisHelper.isRecordEventAsync()) {
            RecordEventProxy.getInstance().saveEventTag(eventId, eventTag);
        } else {
            RecordEventProxy.getInstance().saveEventTag(eventId, eventTag);
        }
    }

    public void saveEventMsg(String eventId, String eventMsg) {
        if (AnalysisHelper.isRecordEventAsync()) {
            RecordEventProxy.getInstance().saveEventMsg(eventId, eventMsg);
        } else {
            RecordEventProxy.getInstance().saveEventMsg(eventId, eventMsg);
        }
    }

    public void recordEvent(String eventId) {
        recordEvent(eventId, false);
    }

    // type 0 sends to all analytics
    public void recordEvent(String eventId, boolean isCache) {
        // The flag is read on each call, so changing it moves later records between
        // recordEventAsync and recordEvent on the proxy.
        if (AnalysisHelper.isRecordEventAsync()) {
            RecordEventProxy.getInstance().recordEventAsync(0, eventId, isCache);
        } else {
            RecordEventProxy.getInstance().recordEvent(0, eventId, isCache);
        }
    }

    public void recordEvent(String eventId, String eventTag) {
        recordEvent(eventId, eventTag, false);
    }

    public void recordEvent(String eventId, String eventTag, boolean isCache) {
        if (AnalysisHelper.isRecordEventAsync()) {
            RecordEventProxy.getInstance().recordEventAsync(0, eventId, eventTag, isCache);
        } else {
            RecordEventProxy.getInstance().recordEvent(0, eventId, eventTag, isCache);
        }
    }

    public void recordEvent(String eventId, String eventTag, String eventMsg) {
        recordEvent(eventId, eventTag, eventMsg, false);
    }

    public void recordEvent(String eventId, String eventTag, String eventMsg, boolean isCache) {
        if (AnalysisHelper.isRecordEventAsync()) {
            RecordEventProxy.getInstance().recordEventAsync(0, eventId, eventTag, eventMsg, isCache);
        } else {
            RecordEventProxy.getInstance().recordEvent(0, eventId, eventTag, eventMsg, isCache);
        }
    }

    /**
     * Overloads that take fromAnalyticsType pass the code to the proxy unchanged, which lets a
     * caller target one provider instead of all.
     */
    public void recordEvent(int fromAnalyticsType, String eventId) {
        recordEvent(fromAnalyticsType, eventId, false);
    }

    public void recordEvent(int fromAnalyticsType, String eventId, boolean isCache) {
        if (AnalysisHelper.isRecordEventAsync()) {
            RecordEventProxy.getInstance().recordEventAsync(fromAnalyticsType, eventId, isCache);
        } else {
            RecordEventProxy.getInstance().recordEvent(fromAnalyticsType, eventId, isCache);
        }
    }

    public void recordEvent(int fromAnalyticsType, String eventId, String eventTag) {
        recordEvent(fromAnalyticsType, eventId, eventTag, false);
    }

    public void recordEvent(int fromAnalyticsType, String eventId, String eventTag, boolean isCache) {
        if (AnalysisHelper.isRecordEventAsync()) {
            RecordEventProxy.getInstance().recordEventAsync(fromAnalyticsType, eventId, eventTag, isCache);
        } else {
            RecordEventProxy.getInstance().recordEvent(fromAnalyticsType, eventId, eventTag, isCache);
        }
    }

    public void recordEvent(int fromAnalyticsType, String eventId, String eventTag, String eventMsg) {
        recordEvent(fromAnalyticsType, eventId, eventTag, eventMsg, false);
    }

    public void recordEvent(int fromAnalyticsType, String eventId, String eventTag, String eventMsg, boolean isCache) {
        if (AnalysisHelper.isRecordEventAsync()) {
            RecordEventProxy.getInstance().recordEventAsync(fromAnalyticsType, eventId, eventTag, eventMsg, isCache);
        } else {
            RecordEventProxy.getInstance().recordEvent(fromAnalyticsType, eventId, eventTag, eventMsg, isCache);
        }
    }

    /**
     * Bean records follow the map-event flag, the same flag AnalysisManagerImpl.sharjah() reads,
     * not the flag the string records check.
     */
    public void recordEvent(AnalyticsDataBean bean) {
        if (AnalysisHelper.isRecordMapEventAsync()) {
            RecordEventProxy.getInstance().recordEventAsync(bean);
        } else {
            RecordEventProxy.getInstance().recordEvent(bean);
        }
    }
}
