/*
 * Holds the same three event ids as AnalysisEventIds, plus the id sent with Umeng events.
 */
package com.jalnoren.plugin.account.analysis;

/**
 * 描述：打点事件id
 */
public interface ExtendedEventIds {

    String eventIdOne = "7DA526FF-018A-0D7E-28F5-768CB6F677FC";

    String eventIdTwo = "1007EBD5-A1AA-DA64-DAD7-B5897D368C68";

    String eventIdThree = "5CB6963B-A6D2-04AF-94BB-52BFC09EC104";

    /** 以下是友盟事件 */

    String umengEventId = "a2a21adf5a184962af29f966b01e046e";
}
