/*
 * Static facade over the singleton from AnalysisManagerImpl.getInstance(), fetched again on every
 * call. It forwards the three string recordEvent forms and exposes the Aiolos and Sharjah
 * pipelines, returning Aiolos as the shared IBaseAiolosAnalysis type.
 */
package com.ralbetec.jalnoren.base.proxy;

import com.ralbetec.jalnoren.analysis.core.AnalysisManagerImpl;
import com.ralbetec.jalnoren.base.analytics.IBaseAiolosAnalysis;
import com.ralbetec.jalnoren.base.interfaces.ISharjahAnalysis;
import com.ralbetec.jalnoren.base.modules.IAnalysisManager;

/**
 * Static entry point for analytics, delegating to the analytics module.
 */
public class AnalysisManager {

    private static IAnalysisManager getImpl() {
        return AnalysisManagerImpl.getInstance();
    }

    public static void recordEvent(String eventId) {
        getImpl().recordEvent(eventId);
    }

    public static void recordEvent(String eventId, String eventTag) {
        getImpl().recordEvent(eventId, eventTag);
    }

    public static void recordEvent(String eventId, String eventTag, String eventMsg) {
        getImpl().recordEvent(eventId, eventTag, eventMsg);
    }

    public static IBaseAiolosAnalysis aiolos() {
        return getImpl().aiolos();
    }

    public static ISharjahAnalysis sharjah() {
        return getImpl().sharjah();
    }
}
