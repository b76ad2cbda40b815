/*
 * Acts as the single analytics entry point: it hands out the per-provider managers and, after
 * logging, passes the string-based save and record calls to RecordEventManager. The provider
 * accessors return those managers' own getInstance results, so repeated calls give the same
 * objects. The record overloads here go through RecordEventManager's overloads that pass isCache
 * false and type 0, so values saved by the save methods are only asked for by callers that go to
 * RecordEventManager directly with isCache true.
 */
package com.ralbetec.jalnoren.analysis.core;

import com.ralbetec.jalnoren.analysis.AnalysisHelper;
import com.ralbetec.jalnoren.analysis.interfaces.IAiolosAnalysis;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.analysis.proxy.FirebaseAnalysisManager;
import com.ralbetec.jalnoren.analysis.proxy.SharjahAnalysisManager;
import com.ralbetec.jalnoren.analysis.proxy.SharjahAsyncAnalysisManager;
import com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager;
import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;
import com.ralbetec.jalnoren.base.analytics.IAnalysis;
import com.ralbetec.jalnoren.base.interfaces.ISharjahAnalysis;
import com.ralbetec.jalnoren.base.modules.IAnalysisManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * 多统计管理类
 */
public class AnalysisManagerImpl implements IAnalysisManager {
    /**
     * Created eagerly during class initialization, so getInstance needs no locking and hands back
     * this one object.
     */
    private static AnalysisManagerImpl instance = new AnalysisManagerImpl();

    public static AnalysisManagerImpl getInstance() {
        return instance;
    }

    @Override
    public IAiolosAnalysis aiolos() {
        return AiolosAnalysisManager.getInstance();
    }

    @Override
    public IAnalysis umeng() {
        return UmengAnalysisManager.getInstance();
    }

    @Override
    public IAnalysis firebase() {
        return FirebaseAnalysisManager.getInstance();
    }

    /**
     * Reads AnalysisHelper.isRecordMapEventAsync() on every call, so a flag change takes effect on
     * the next call. A caller that kept an earlier result keeps the manager chosen then.
     * sharjahAsync below skips the check.
     */
    @Override
    public ISharjahAnalysis sharjah() {
        if (AnalysisHelper.isRecordMapEventAsync()) {
            return SharjahAsyncAnalysisManager.getInstance();
        } else {
            return SharjahAnalysisManager.getInstance();
        }
    }

    @Override
    public ISharjahAnalysis sharjahAsync() {
        return SharjahAsyncAnalysisManager.getInstance();
    }

    @Override
    public void saveEvent(String eventId, String eventTag, String eventMsg) {
        // Logs the arguments first and then forwards them unchanged. RecordEventManager sends
        // saves to RecordEventProxy the same way whichever way the async flag is set.
        LogUtil.printBorder().d("AnalysisManager", "saveEvent", eventId, eventTag, eventMsg);
        RecordEventManager.getInstance().saveEvent(eventId, eventTag, eventMsg);
    }

    @Override
    public void saveEventTag(String eventId, String eventTag) {
        LogUtil.printBorder().d("AnalysisManager", "saveEventTag", eventId, eventTag);
        RecordEventManager.getInstance().saveEventTag(eventId, eventTag);
    }

    @Override
    public void saveEventMsg(String eventId, String eventMsg) {
        LogUtil.printBorder().d("AnalysisManager", "saveEventMsg", eventId, eventMsg);
        RecordEventManager.getInstance().saveEventMsg(eventId, eventMsg);
    }

    @Override
    public void recordEvent(String eventId) {
        // Lands on RecordEventManager.recordEvent(eventId, false), which records to type 0,
        // meaning all providers, and picks the async or direct proxy path from
        // AnalysisHelper.isRecordEventAsync().
        LogUtil.printBorder().d("AnalysisManager", "recordEvent", eventId);
        RecordEventManager.getInstance().recordEvent(eventId);
    }

    @Override
    public void recordEvent(String eventId, String eventTag) {
        LogUtil.printBorder().d("AnalysisManager", "recordEvent", eventId, eventTag);
        RecordEventManager.getInstance().recordEvent(eventId, eventTag);
    }

    @Override
    public void recordEvent(String eventId, String eventTag, String eventMsg) {
        LogUtil.printBorder().d("AnalysisManager", "recordEvent", eventId, eventTag, eventMsg);
        RecordEventManager.getInstance().recordEvent(eventId, eventTag, eventMsg);
    }

    @Override
    public void recordEvent(AnalyticsDataBean bean) {
        
    }
}
