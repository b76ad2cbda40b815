/*
 * Static helpers that report parent-center analytics to AnalysisManager, each tied to one fixed
 * event id declared above. Four of the six helpers pass the fixed label "子包" (sub-package) as the
 * first value, and two of these add the caller's value as a second value. reportEventDetail and
 * reportSimpleEvent send only the caller's value.
 */
package com.jalnoren.plugin.parentcenter.analysis;

import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

/**
 * Des：家长中心事件统计
 */
public class ParentAnalysisEvents {

    public static final String eventIdFor = "704250ac-debc-47da-8b8f-86ae3af83fe7";
    public static final String eventIdDo = "4bba5549-2188-4d74-b1e7-2292e72e3ad9";
    public static final String eventIdNew = "9b7d1a72-8e41-4dc6-bd39-686003b415d8";
    public static final String eventIdIf = "b28635a0-f932-4f42-a0cd-c281d12478cd";

    public static final String eventIdTry = "7c03424c-a961-41d7-9e4e-471f26f81e9e";

    public static final String eventIdCase="f76f4860-dd8b-499c-a776-07d044efc72b";

    public void placeholder() {
    }


    /**
     * 上传详情
     *
     * @param eventKey , eventKey : key
     */
    public static void reportEventDetail(String eventKey) {
        // The caller's key is sent as the event value under eventIdDo.
        AnalysisManager.recordEvent(eventIdDo, eventKey);
    }

    /**
     * 上传子包事件
     *
     */
    public static void reportSubpackageEvent() {
        AnalysisManager.recordEvent(eventIdNew, "子包");
    }

    /**
     * 上传子包事件
     *
     */
    public static void reportSubpackageShown() {
        AnalysisManager.recordEvent(eventIdIf, "子包");
    }

    /**
     * 上传带值的子包事件
     */
    public static void reportSubpackageEventWithValue(String eventValue) {
        // The label and the caller's value are sent as two separate values under eventIdFor.
        AnalysisManager.recordEvent(eventIdFor, "子包", eventValue);
    }

    /**
     * 上传带值的子包事件
     */
    public static void reportSubpackageError(String eventValue) {
        // Same shape as reportSubpackageEventWithValue, but reported under eventIdTry.
        AnalysisManager.recordEvent(eventIdTry, "子包", eventValue);
    }


    /**
     * 上传单值事件
     */
    public static void reportSimpleEvent(String eventValue) {
        AnalysisManager.recordEvent(eventIdCase, eventValue);
    }



}
