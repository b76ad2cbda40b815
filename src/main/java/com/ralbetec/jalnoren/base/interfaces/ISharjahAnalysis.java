package com.ralbetec.jalnoren.base.interfaces;

import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;

import java.util.Map;

/**
 * Sharjah (company analytics) events: plain, immediate and timed, with an optional source path.
 */
public interface ISharjahAnalysis {

    void recordEvent(String eventName, Map<String, String> map);

    void recordEvent(String eventName, String[] strings, Map<String, String> map);

    void recordEventImmediate(String eventName, Map<String, String> map);

    void recordEventImmediate(String eventName, String[] strings, Map<String, String> map);

    void recordEventWidthTime(String eventName, long beginTime, long endTime, Map<String, String> map);

    void recordEventWidthTime(String eventName, String[] strings, long beginTime, long endTime, Map<String, String> map);

    void recordEventImmediateWidthTime(String eventName, long beginTime, long endTime, Map<String, String> map);

    void recordEventImmediateWidthTime(String eventName, String[] strings, long beginTime, long endTime, Map<String, String> map);

    void recordEvent(AnalyticsDataBean analyticsDataBean);
}
