/*
 * Sends UMP analytics events. Launch scene, form shown and verification result go through
 * AnalysisManager, while consent-update error codes, request timing and consent status go through
 * AiolosAnalysisManager. Each method maps one action to one fixed event id, and timing needs a
 * begin call followed by an end call.
 */
package com.jalnoren.plugin.ump.manager;

import com.google.android.ump.ConsentInformation;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

/**
 * desc   : ump 埋点
 */
public class UmpAnalytics {

    /****************启动场景*********************/
    private static final String EVENT_ID_LAUNCH_SCENE = "E66B9E914_E559_3AE3_F0EF_5C20231025A1";

    /****************验证结果*********************/
    private static final String EVENT_ID_FORM_RESULT = "E66B9E914_E559_3AE3_F0EF_5C20231025A2";

    /****************表单展示*********************/
    private static final String EVENT_ID_SHOW_FORM = "E66B9E914_E559_3AE3_F0EF_5C20231025A3";


    /****************同意信息更新失败的错误码*********************/
    private static final String EVENT_ID_CONSENT_COUNT = "E66B9E914_E559_3AE3_F0EF_5C20240223A9";

    /****************表单请求时长*********************/
    private static final String EVENT_ID_REQUEST_TIMING = "E66B9E914_E559_3AE3_F0EF_5C20240223A7";

    /****************UMP验证返回消息*********************/
    private static final String EVENT_ID_VERIFY_STATUS = "E66B9E914_E559_3AE3_F0EF_5C20240223A8";
    // ConsentInformation.ConsentStatus：
    //  0：UNKNOWN
    //  1：NOT_REQUIRED
    //  2：REQUIRED
    //  3：OBTAINED


    /**
     * 记录启动场景
     */
    public static void recordLaunchScene() {
        AnalysisManager.recordEvent(EVENT_ID_LAUNCH_SCENE, "启动场景");
    }

    /**
     * 记录表单展示
     */
    public static void recordShowForm() {
        AnalysisManager.recordEvent(EVENT_ID_SHOW_FORM);
    }

    /**
     * 记录验证结果
     */
    public static void recordFormResult(String errorType) {
        AnalysisManager.recordEvent(EVENT_ID_FORM_RESULT, errorType);
    }

    /**
     * 记录同意信息更新失败的错误码
     */
    public static void recordConsentValue(int errorCode) {
        // The integer error code is sent as its decimal string, so 3 is sent as "3".
        AiolosAnalysisManager.getInstance().recordEvent(EVENT_ID_CONSENT_COUNT, errorCode + "");
    }

    /**
     * 表单请求时长
     */
    public static void recordRequestTiming(boolean isBegin) {
        // Begin and end must be paired. UmpManager starts the timer before it requests a consent
        // update and ends it in both the success and failure callbacks.
        if (isBegin) {
            AiolosAnalysisManager.getInstance().startEvent(EVENT_ID_REQUEST_TIMING);
        } else {
            AiolosAnalysisManager.getInstance().endEvent(EVENT_ID_REQUEST_TIMING);
        }

    }

    /**
     * 表单请求状态
     *
     * @param consentStatus 0：UNKNOWN 1：NOT_REQUIRED 2：REQUIRED 3：OBTAINED
     */
    public static void recordConsentStatus(int consentStatus) {
        // Maps the UMP ConsentStatus constant to a readable label, so 2 (REQUIRED) becomes
        // Required. Values outside the four constants match no case and keep the initial label.
        String errorType = "";
        switch (consentStatus) {
            case ConsentInformation.ConsentStatus.UNKNOWN:
                errorType = "Unknown";
                break;
            case ConsentInformation.ConsentStatus.NOT_REQUIRED:
                errorType = "NotRequired";
                break;
            case ConsentInformation.ConsentStatus.REQUIRED:
                errorType = "Required";
                break;
            case ConsentInformation.ConsentStatus.OBTAINED:
                errorType = "Obtained";
                break;
        }
        AiolosAnalysisManager.getInstance().recordEvent(EVENT_ID_VERIFY_STATUS, errorType);
    }
}
