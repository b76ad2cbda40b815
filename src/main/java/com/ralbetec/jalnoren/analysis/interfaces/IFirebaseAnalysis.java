package com.ralbetec.jalnoren.analysis.interfaces;

import com.ralbetec.jalnoren.base.analytics.IAnalysis;

import java.util.Map;

/**
 * Adds map-based recording on top of the shared IAnalysis methods.
 */
public interface IFirebaseAnalysis extends IAnalysis {

    /**
     * 记录事件
     *
     * @param eventId 事件ID
     * @param map     事件参数
     */
    void recordEvent(String eventId, Map<String, String> map);
}
