/*
 * Collects the parent center's analytics event IDs in one place and offers two helpers that pass
 * an (event ID, message) pair to AnalysisManager.recordEvent. recordEvent always reports under
 * recordEventId and lets the caller choose the message. recordDownloadVerifyEvent reports under
 * downloadVerifyEventId, with one of two fixed messages picked by a boolean. The ID strings are
 * opaque and are passed on unchanged.
 */
package com.jalnoren.plugin.parentcenter.common;

import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

/**
 * Describe: 统计类，统一管理统计的id和事件
 */
public class AnalyticsEvents {

    /**
     * Each ID is passed unchanged as the first argument of AnalysisManager.recordEvent, so editing
     * a literal changes which event the data is filed under.
     */
    public static final String downloadVerifyEventId = "8dcdc4ba-296e-4337-90d5-b24fca551d35";
    public static final String eventIdDo = "29df9ab6-686a-4ef5-9a8c-a9ac5a69f7de";
    public static final String eventIdCase = "9b7d1a72-8e41-4dc6-bd39-686003b415d8";
    public static final String eventIdElse = "7c03424c-a961-41d7-9e4e-471f26f81e9e";
    public static final String eventIdIf = "4d5b35b5-fff3-4301-ab25-fd1da7975f46";
    public static final String eventIdConst = "4bba5549-2188-4d74-b1e7-2292e72e3ad9";

    private static final String eventIdFinal = "WA37B0A82_2D27_5F58_F0EB_69459EB47E65";
    private static final String eventIdSuper = "YE3286974_3F70_4A48_9E23_7BC56E0B4A7C";
    public static final String eventIdTry = "d6ba3da5-41ea-4b60-80b3-34ac644a2b93";
    public static final String eventIdPublic = "GF45B70F3_3940_F226_7713_3572F6BF0833";
    public static final String eventIdClass = "QF8F66919_DFB2_6336_246C_0A6B4F9E3BB7";
    public static final String eventIdImport = "OF5B2BD98_BDDC_4559_9D49_B468C75D9338";
    public static final String eventIdThis = "f76f4860-dd8b-499c-a776-07d044efc72b";
    public static final String eventIdCatch = "X870CB089_633E_E7BC_1AEC_250D19167089";
    public static final String eventIdThrow = "b2750973-b119-4c9c-806e-a6ad308f65eb";
    public static final String eventIdWhile = "W5EEB511F_0A9B_42D2_BF1F_28ACCF86B0BD";
    public static final String eventIdNative = "M8D473D64_6F4A_26B7_3A32_474EAC901BE3";
    public static final String recordEventId = "ND7F09460_609B_0BAA_4E04_06B4E7B3C6E1";
    public static final String eventIdGoto = "6ca4a846ef514275871aa43912329cfe";
    public static final String eventIdNew = "b28635a0-f932-4f42-a0cd-c281d12478cd";
    public static final String eventIdReturn = "J97227F7D_0737_5C06_1A2D_0DAB5E3FF6B2";

    /**
     * 事件统计
     * @param key 对应的事件
     */
    public static void recordEvent(String key) {
        // Every call shares the one recordEventId, and the key becomes the event's message, so
        // records are told apart by key rather than by ID.
        AnalysisManager.recordEvent(AnalyticsEvents.recordEventId, key);
    }

    /**
     * 修改流量下下载应用是否需要验证的统计
     * @param isEnable 是否需要验证
     */
    public static void recordDownloadVerifyEvent(boolean isEnable) {
        // true yields the message that verification is required and false the message that it is
        // not; both are sent under downloadVerifyEventId.
        String msg = isEnable
                ? "修改流量下下载应用需验证"
                : "修改流量下下载应用不需要验证";
        AnalysisManager.recordEvent(AnalyticsEvents.downloadVerifyEventId,msg);
    }
}
