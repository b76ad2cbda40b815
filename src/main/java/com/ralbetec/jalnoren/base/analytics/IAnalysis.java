/*
 * Adds a whole-bean recordEvent to the three string-based calls of IBaseAnalysis.
 */
package com.ralbetec.jalnoren.base.analytics;

/**
 * An analytics channel that also takes a whole event bean.
 */
public interface IAnalysis extends IBaseAnalysis {

    void recordEvent(AnalyticsDataBean analyticsDataBean);
}
