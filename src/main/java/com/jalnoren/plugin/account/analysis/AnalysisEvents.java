/*
 * Static helpers that send analytics events. The numbered methods pass a fixed id from
 * AnalysisEventIds and the caller's content to AnalysisManager. sendUmengEvent sends to
 * UmengAnalytics with the id from ExtendedEventIds. The baby info show, save and close methods are
 * aliases for events one, two and three.
 */
package com.jalnoren.plugin.account.analysis;

import com.jalnoren.umeng.UmengAnalytics;
import com.ralbetec.jalnoren.account.base.AccountManager;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

public class AnalysisEvents {

    public static void recordMemberStatus() {
        // Reports membership as one of two fixed labels, paid or unpaid, read from
        // AccountManager's member data at call time.
        AnalysisManager.recordEvent("e4ae08ac-327d-4f80-b365-9bf900c184ac", AccountManager.getMemberData().isMembers() ? "付费" : "未付费");
    }

    public static void recordEventOne(String content) {
        AnalysisManager.recordEvent(AnalysisEventIds.eventIdOne, content);
    }

    public static void recordEventTwo(String content) {
        AnalysisManager.recordEvent(AnalysisEventIds.eventIdTwo, content);
    }

    public static void recordEventThree(String content) {
        AnalysisManager.recordEvent(AnalysisEventIds.eventIdThree, content);
    }

    public static void sendUmengEvent(String content) {
        UmengAnalytics.get().sendEvent(ExtendedEventIds.umengEventId, content);
    }

    /** 宝宝信息弹窗展示，content 为打开来源 */
    public static void recordBabyInfoShow(String source) {
        recordEventOne(source);
    }

    /** 宝宝信息弹窗保存 */
    public static void recordBabyInfoSave(String source) {
        recordEventTwo(source);
    }

    /** 宝宝信息弹窗关闭 */
    public static void recordBabyInfoClose(String source) {
        recordEventThree(source);
    }
}
