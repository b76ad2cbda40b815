// Stand-in for the Sharjah analytics SDK (not available to this build): events are written to the log as JSON.
package com.ralbetec.android.analysis.helper;

import android.util.Log;

import com.ralbetec.android.analysis.BBAnalysis;
import com.ralbetec.android.analysis.interfaces.IAiolosParamFetcher;
import com.ralbetec.android.analysis.sharjah.bean.PagePathDataEntry;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class EventAssistHelper {

    private static final String TAG = "Sharjah";
    private static IAiolosParamFetcher aiolosParamFetcher;

    public static void setAiolosParamFetcher(IAiolosParamFetcher fetcher) {
        aiolosParamFetcher = fetcher;
    }

    public static void customEventsReport(String eventName, boolean immediate, Map<String, String> params) {
        report(eventName, null, immediate, 0, 0, params);
    }

    public static void customEventsReport(String eventName, PagePathDataEntry pagePath, String extra,
                                          Map<String, String> params) {
        report(eventName, pagePath, false, 0, 0, params);
    }

    public static void customEventsReportWithTime(String eventName, boolean immediate, boolean autoPagePath,
                                                  long createTime, int seconds, Map<String, String> params) {
        report(eventName, null, immediate, createTime, seconds, params);
    }

    public static void customEventsReportWithTime(String eventName, PagePathDataEntry pagePath, String extra,
                                                  boolean immediate, long createTime, int seconds,
                                                  Map<String, String> params) {
        report(eventName, pagePath, immediate, createTime, seconds, params);
    }

    private static void report(String eventName, PagePathDataEntry pagePath, boolean immediate,
                               long createTime, int seconds, Map<String, String> params) {
        if (!BBAnalysis.isModuleInit("analysis_sharjah")) {
            Log.w(TAG, "not initialised, dropped " + eventName);
            return;
        }
        try {
            JSONObject event = new JSONObject();
            event.put("event", eventName);
            if (pagePath != null) {
                event.put("path", pagePath.toString());
            }
            event.put("immediate", immediate);
            if (seconds > 0) {
                event.put("createTime", createTime);
                event.put("seconds", seconds);
            }
            if (params != null) {
                event.put("params", new JSONObject(params));
            }
            if (aiolosParamFetcher != null) {
                event.put("session", aiolosParamFetcher.getCurrentSessionId());
            }
            Log.i(TAG, event.toString());
        } catch (JSONException e) {
            Log.w(TAG, "bad event " + eventName, e);
        }
    }
}
