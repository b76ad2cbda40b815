/*
 * Forwards save and record calls to the RecordEventImpl singleton, either on the caller's thread
 * or, through the recordEventAsync overloads, on one daemon thread that runs them in the order
 * they were submitted. Saves always run on the caller's thread, so a save issued before an async
 * record has finished before that record is even queued. The async overloads only wrap the
 * matching sync overload in a task, so both paths reach RecordEventImpl with the same arguments.
 */
package com.ralbetec.jalnoren.analysis.core;

import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the RecordEventImpl calls either at once or, for the async variants, in order on one
 * background thread.
 */
class RecordEventProxy {

    private static final RecordEventProxy instance = new RecordEventProxy();

    /**
     * One thread keeps async records in submission order; daemon so pending records do not keep
     * the process alive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "analysis-record-event");
        thread.setDaemon(true);
        return thread;
    });

    static RecordEventProxy getInstance() {
        return instance;
    }

    void saveEvent(String eventId, String eventTag, String eventMsg) {
        RecordEventImpl.getInstance().saveEvent(eventId, eventTag, eventMsg);
    }

    void saveEventTag(String eventId, String eventTag) {
        RecordEventImpl.getInstance().saveEventTag(eventId, eventTag);
    }

    void saveEventMsg(String eventId, String eventMsg) {
        RecordEventImpl.getInstance().saveEventMsg(eventId, eventMsg);
    }

    /**
     * The argument order differs from RecordEventImpl, which takes isCache before the event id;
     * keep the mapping when adding overloads.
     */
    void recordEvent(int fromAnalyticsType, String eventId, boolean isCache) {
        RecordEventImpl.getInstance().recordEvent(fromAnalyticsType, isCache, eventId);
    }

    void recordEvent(int fromAnalyticsType, String eventId, String eventTag, boolean isCache) {
        RecordEventImpl.getInstance().recordEvent(fromAnalyticsType, isCache, eventId, eventTag);
    }

    void recordEvent(int fromAnalyticsType, String eventId, String eventTag, String eventMsg, boolean isCache) {
        RecordEventImpl.getInstance().recordEvent(fromAnalyticsType, isCache, eventId, eventTag, eventMsg);
    }

    void recordEvent(AnalyticsDataBean bean) {
        RecordEventImpl.getInstance().recordEvent(bean);
    }

    void recordEventAsync(final int fromAnalyticsType, final String eventId, final boolean isCache) {
        executor.execute(() -> recordEvent(fromAnalyticsType, eventId, isCache));
    }

    void recordEventAsync(final int fromAnalyticsType, final String eventId, final String eventTag, final boolean isCache) {
        executor.execute(() -> recordEvent(fromAnalyticsType, eventId, eventTag, isCache));
    }

    void recordEventAsync(final int fromAnalyticsType, final String eventId, final String eventTag,
                          final String eventMsg, final boolean isCache) {
        executor.execute(() -> recordEvent(fromAnalyticsType, eventId, eventTag, eventMsg, isCache));
    }

    /**
     * The bean is captured by reference and read later on the executor thread, so a caller
     * changing it after this call can change what gets recorded.
     */
    void recordEventAsync(final AnalyticsDataBean bean) {
        executor.execute(() -> recordEvent(bean));
    }
}
