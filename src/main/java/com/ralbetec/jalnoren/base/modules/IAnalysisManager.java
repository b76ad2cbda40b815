/*
 * Contract of the analytics module: accessors for each pipeline (Aiolos, Umeng, Firebase, Sharjah
 * and its async form), save calls taking an event id with a tag, a message or both, and the record
 * calls it redeclares from IAnalysis.
 */
package com.ralbetec.jalnoren.base.modules;

import com.ralbetec.jalnoren.analysis.interfaces.IAiolosAnalysis;
import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;
import com.ralbetec.jalnoren.base.analytics.IAnalysis;
import com.ralbetec.jalnoren.base.interfaces.ISharjahAnalysis;

/**
 * Entry of the analytics module: the individual pipelines and the plain event calls.
 */
public interface IAnalysisManager extends IAnalysis {

    IAiolosAnalysis aiolos();

    IAnalysis umeng();

    IAnalysis firebase();

    ISharjahAnalysis sharjah();

    ISharjahAnalysis sharjahAsync();

    void saveEvent(String eventId, String eventTag, String eventMsg);

    void saveEventTag(String eventId, String eventTag);

    void saveEventMsg(String eventId, String eventMsg);

    void recordEvent(String eventId);

    void recordEvent(String eventId, String eventTag);

    void recordEvent(String eventId, String eventTag, String eventMsg);

    void recordEvent(AnalyticsDataBean bean);
}
