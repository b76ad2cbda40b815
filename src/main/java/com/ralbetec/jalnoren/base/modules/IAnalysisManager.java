package com.ralbetec.jalnoren.base.modules;

import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;
import com.ralbetec.jalnoren.base.analytics.IAnalysis;
import com.ralbetec.jalnoren.base.analytics.IBaseAiolosAnalysis;
import com.ralbetec.jalnoren.base.interfaces.ISharjahAnalysis;

/**
 * The analytics module: its channels and the shared event calls that go to all of them.
 */
public interface IAnalysisManager {

    IBaseAiolosAnalysis aiolos();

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
