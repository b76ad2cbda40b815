/*
 * Smallest analytics contract: record an event by id, optionally qualified by a tag and then also
 * a message.
 */
package com.ralbetec.jalnoren.base.analytics;

/**
 * Plain event recording: an event id with an optional tag and message.
 */
public interface IBaseAnalysis {

    void recordEvent(String eventId);

    void recordEvent(String eventId, String eventTag);

    void recordEvent(String eventId, String eventTag, String eventMsg);
}
