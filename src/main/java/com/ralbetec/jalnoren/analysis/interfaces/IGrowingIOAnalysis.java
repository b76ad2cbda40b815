/*
 * Declares GrowingIO tracking on top of IAnalysis: events with no attributes, one key-value pair
 * or a map, map-based variables for conversions, people and visitors, and setting or clearing the
 * user ID.
 */
package com.ralbetec.jalnoren.analysis.interfaces;

import com.ralbetec.jalnoren.base.analytics.IAnalysis;

import java.util.Map;

public interface IGrowingIOAnalysis extends IAnalysis {
    void onTrack(String eventId);

    void onTrack(String eventId, String key, String value);

    void onTrackWithMap(String eventId, Map<String, String> map);

    void onEvar(Map<String, String> map);

    void setPeopleVariable(Map<String, String> map);

    void onSetUserId(String userId);

    void onClearUserId();

    void setVisitor(Map<String, String> map);


}
