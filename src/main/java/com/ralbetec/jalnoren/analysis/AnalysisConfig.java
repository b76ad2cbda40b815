/*
 * Static pass-through to AnalysisHelper: init registers the analysis module, and the three setters
 * store the event and map-event async flags and the GrowingIO common map-event switch there.
 */
package com.ralbetec.jalnoren.analysis;

/**
 * 埋点的配置
 */
public class AnalysisConfig {

    public static void init() {
        AnalysisHelper.init();
    }

    public static void setRecordEventAsync(boolean aRecordEventAsync) {
        AnalysisHelper.setRecordEventAsync(aRecordEventAsync);
    }

    public static void setRecordMapEventAsync(boolean aRecordMapEventAsync) {
        AnalysisHelper.setRecordMapEventAsync(aRecordMapEventAsync);
    }

    public static void setGrowingIOCommonMapEventEnable(boolean aIsOpen) {
        AnalysisHelper.setGrowingIOCommonMapEventEnable(aIsOpen);
    }
}
