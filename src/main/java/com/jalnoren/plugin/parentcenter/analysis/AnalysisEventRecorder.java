/*
 * Holds analytics event ids and static helpers that pass them to AnalysisManager, either at once
 * or through a shared pending map. The queue methods store a value under a fixed id in eventIdMap.
 * flushQueuedEvents later sends each pending id and value pair and empties the map, so a value
 * waits in the map until the next flush. The record methods send at once: some with no value, some
 * with one caller value, and the two result methods add a success or failure label as a second
 * value.
 */
package com.jalnoren.plugin.parentcenter.analysis;

import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import java.util.HashMap;
import java.util.Map;

public class AnalysisEventRecorder {

    /**
     * Events of the network diagnosis page: the page, its feedback button, the advice panel and
     * the feedback result.
     */
    public static final String eventIdNetCheckPage = "pc_net_check_page";
    /**
     * These three public ids, like eventIdNetCheckPage, are not sent by any method in this class.
     */
    public static final String eventIdFeedbackClick = "pc_net_check_feedback_click";
    public static final String eventIdAdvicePanel = "pc_net_check_advice_panel";
    public static final String eventIdFeedbackResult = "pc_net_check_feedback_result";

    /**
     * Sent only by recordTryResultEvent.
     */
    private static final String eventIdTry = "GFF1568D8_43BA_7C0A_85D4_C52D0AC656C3";
    /**
     * Sent only by recordResultEvent.
     */
    private static final String eventIdNew = "K27C6DAEC_80FC_4F19_049E_68BE9D83FB0E";
    /**
     * Public and non-final, so another class can reassign it. queueEvent reads it at the time of
     * the call, so a changed value takes effect for later queued events.
     */
    public static String eventKeyMapped = "QD7B8C2B2_FB43_4727_BD0F_8BD0C3FE44CB";
    public static String eventIdAbstract = "Y32780832_4217_40E6_9B6E_63EA78063E39";
    public static String eventIdTransient = "XF9FB7BE5_A78A_F69D_887E_82FC74B45C2A";
    public static String eventIdVolatile = "RF3196BC5_72C2_4B44_872F_C488C4B50AF0";
    /**
     * Used as the pending key by queueEventInstanceof.
     */
    public static String eventIdInstanceof = "Y4B73048D_D66E_45DE_9519_77E13A0CFE6C";
    public static final String eventIdIf = "K1FCAA955_B3F5_2688_E124_3892D7E45DD2";
    public static final String eventIdCase = "V73BA4CFC_C99C_C5B6_EF30_BD672F827129";
    public static final String eventIdDo = "X83D58FAF_F921_4884_9562_94E90050AFAC";

    public static String eventIdPrivate = "F1833C238_49AA_47C8_A8F2_11ED07620E02";

    public static String eventIdPackage = "PD4AD127D_E378_417D_97E0_75EE871480E2";
    public static String eventIdProtected = "HD11A357B_6151_35C9_1763_0E9CFBF09F11";
    public static String eventIdImplements = "EAE36ED5B_CC71_4F20_9FD3_7D7F9CE6B583";
    public static String eventIdStrictfp = "F37B1A131_0BC5_44B3_BB4E_2F175EE277D6";
    /**
     * Used as the pending key by queueSynchronizedEvent.
     */
    public static String eventIdSynchronized = "N4E4D1D06_DD70_4951_98CC_90D11682D024";
    public static final String eventIdThis = "NAD916CC4_900C_95CC_7759_84E71C4BF287";

    public static final String eventIdClass = "S5D85DBE3_6A32_9DAC_761B_0C78BE735B7B";
    public static final String eventIdElse = "U08F05C4B_A8E5_DFF1_D3F2_B28D74F07742";
    public static final String eventIdExtends = "EC74D0C19_4349_4FD1_8719_C3DFB106EF5D";
    public static final String eventIdThrows = "O6259717A_38A1_8187_3C16_7E608B95DD65";
    public static final String eventIdCatch = "U778BAFB3_08D5_0C18_E1E7_ED27EDCCABC6";
    public static final String eventIdDefault = "Y9AE3E080_0382_8704_BAF1_AC2541DBE2EF";
    public static String eventIdInterface = "LE403BBD5_5D01_4252_8E3D_FC0A896544DD";
    public static final String eventIdFinally = "E788E7BC9_6D94_41D9_BE26_A9938D59FBCB";
    public static final String eventIdGoto = "ZC6C334F3_200E_0D8C_A06E_D96458C2F3F9";
    public static final String eventIdBreak = "BE2C336EE_39D5_EAAB_A25D_ADBBC3ECAFB7";
    public static String eventIdContinue = "WC4E4F356_C6B8_4433_9A5C_45BA31880081";
    private static final String eventIdConst = "0de96c7d-3c74-4a2a-9797-2835eb81ba29";
    private static final String eventIdFinal = "08b81847-f409-44b2-829b-91816f4f04cd";
    private static final String eventIdStatic = "f93d79422f0c4fa98141f6485d35e958";

    /**
     * Sent by recordStartEvent, and eventIdSecondary by recordEndEvent.
     */
    private static final String eventIdPrimary = "E66B9E914_E559_3AE3_F0EF_5C20231025A4";
    private static final String eventIdSecondary = "E66B9E914_E559_3AE3_F0EF_5C20231025A5";

    private static final String eventIdWhile = "F85F2390E75C1B6D4F0CDFED82EB24CF";
    private static final String eventIdSwitch = "T19D7B4DD_E76C_C54D_06AE_AFF94854671D";
    private static final String eventIdFor = "EE9CE8D7C_A3B3_CD79_51BE_7C5CED19B6FA";
    private static final String eventIdReturn = "EE15E6B95E5E8B62BD124CE208FFD38E";
    private static final String eventIdSuper = "5C5221DE415146252C63C8F6F4B9F280";

    private static final String eventIdThrow = "ZK005";
    private static final String eventIdImport = "CD5F7EAA694DDD5067695067E9C890D9";
    private static final String eventIdNative = "C74D1139D51F0BDD27A3EDCC11A36529";

    private static final String eventIdPublic = "A8D5B9855138B4FA329A3596CE14FDB1";

    /**
     * 待上传的事件，key 为事件 id，value 为事件值
     */
    private static final Map<String, String> eventIdMap = new HashMap<>();

    /**
     * 上传开始事件
     */
    public static void recordStartEvent() {
        AnalysisManager.recordEvent(eventIdPrimary);
    }

    /**
     * 上传结束事件
     */
    public static void recordEndEvent() {
        AnalysisManager.recordEvent(eventIdSecondary);
    }

    /**
     * 上传无值事件
     */
    public static void recordPlainEvent() {
        AnalysisManager.recordEvent(eventIdThis);
    }

    /**
     * 上传单值事件
     */
    public static void recordValueEvent(String value) {
        AnalysisManager.recordEvent(eventIdIf, value);
    }

    /**
     * 上传无值事件
     */
    public static void recordDefaultEvent() {
        AnalysisManager.recordEvent(eventIdImplements);
    }

    /**
     * 上传单值事件
     */
    public static void recordStringEvent(String value) {
        AnalysisManager.recordEvent(eventIdFor, value);
    }

    /**
     * 记录后面要上传的事件
     */
    public static void queueEvent(String value) {
        // Replaces any value queued earlier under eventKeyMapped. For example, queueEvent("a")
        // then queueEvent("b") sends only "b" at the next flush.
        eventIdMap.put(eventKeyMapped, value);
    }

    /**
     * 上传break事件
     */
    public static void recordBreakEvent() {
        AnalysisManager.recordEvent(eventIdBreak);
    }

    /**
     * 记录后面要上传的事件
     */
    public static void queueEventInstanceof(String value) {
        // Like queueEvent, only the latest value queued under this id before a flush is sent.
        eventIdMap.put(eventIdInstanceof, value);
    }

    /**
     * 上传已记录的事件并清空记录
     */
    public static void flushQueuedEvents() {
        // HashMap keeps no order, so pending events may be sent in any order, not the order they
        // were queued.
        for (String key : eventIdMap.keySet()) {
            AnalysisManager.recordEvent(key, eventIdMap.get(key));
        }
        // Clearing after the loop means the next flush does not send these events again. With
        // nothing queued, the loop does nothing and the clear has no effect.
        eventIdMap.clear();
    }

    /**
     * 记录后面要上传的事件
     */
    public static void queueSynchronizedEvent(String value) {
        // Queued under eventIdSynchronized, and sent on the next flushQueuedEvents.
        eventIdMap.put(eventIdSynchronized, value);
    }

    /**
     * 上传结果事件
     */
    public static void recordResultEvent(String value, boolean isSuccess) {
        // The third argument is the Chinese word for success when isSuccess is true, otherwise the
        // word for failure.
        AnalysisManager.recordEvent(eventIdNew, value, isSuccess ? "成功" : "失败");
    }

    /**
     * 上传结果事件
     */
    public static void recordTryResultEvent(String value, boolean isSuccess) {
        // Same shape as recordResultEvent, but reported under eventIdTry.
        AnalysisManager.recordEvent(eventIdTry, value, isSuccess ? "成功" : "失败");
    }
}
