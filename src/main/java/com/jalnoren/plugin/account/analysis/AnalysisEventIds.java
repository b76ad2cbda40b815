/*
 * Holds three event id strings that AnalysisEvents passes to AnalysisManager when recording
 * events.
 */
package com.jalnoren.plugin.account.analysis;

/**
 * 描述：打点事件id
 */
public interface AnalysisEventIds {

    String eventIdOne = "7DA526FF-018A-0D7E-28F5-768CB6F677FC";

    String eventIdTwo = "1007EBD5-A1AA-DA64-DAD7-B5897D368C68";

    String eventIdThree = "5CB6963B-A6D2-04AF-94BB-52BFC09EC104";
}
