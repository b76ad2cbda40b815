/*
 * Four forms of one analytics call: a ready SharjahDataBean, or an event name and growingIoEventId
 * with string extras. Two forms add page paths, and recordEventWidthTime also adds a create time
 * and a play time.
 */
package com.ralbetec.jalnoren.baseservice.module;

import com.ralbetec.jalnoren.baseservice.bean.SharjahDataBean;

import java.util.Map;

/**
 * Business events sent to the Sharjah analytics service.
 */
public interface ISharjah {

    void recordEvent(SharjahDataBean bean);

    void recordEvent(String eventName, String growingIoEventId, Map<String, String> extras);

    void recordEvent(String eventName, String growingIoEventId, String[] pagePaths, Map<String, String> extras);

    void recordEventWidthTime(String eventName, String growingIoEventId, String[] pagePaths, long createTime,
                              long playTime, Map<String, String> extras);
}
