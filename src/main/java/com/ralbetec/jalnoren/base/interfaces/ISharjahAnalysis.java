/*
 * Contract of the Sharjah event pipeline, where events carry a map of string parameters. Each call
 * comes with or without a pagePaths array, in an Immediate variant and in a WidthTime variant
 * taking begin and end times, besides a form that takes a whole AnalyticsDataBean.
 */
package com.ralbetec.jalnoren.base.interfaces;

import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;

import java.util.Map;

/**
 * Map-based events of the Sharjah analytics pipeline.
 */
public interface ISharjahAnalysis {

    void recordEvent(AnalyticsDataBean bean);

    void recordEvent(String eventName, Map<String, String> map);

    void recordEvent(String eventName, String[] pagePaths, Map<String, String> map);

    void recordEventImmediate(String eventName, Map<String, String> map);

    void recordEventImmediate(String eventName, String[] pagePaths, Map<String, String> map);

    void recordEventWidthTime(String eventName, long beginTime, long endTime, Map<String, String> map);

    void recordEventWidthTime(String eventName, String[] pagePaths, long beginTime, long endTime, Map<String, String> map);

    void recordEventImmediateWidthTime(String eventName, long beginTime, long endTime, Map<String, String> map);

    void recordEventImmediateWidthTime(String eventName, String[] pagePaths, long beginTime, long endTime, Map<String, String> map);
}
