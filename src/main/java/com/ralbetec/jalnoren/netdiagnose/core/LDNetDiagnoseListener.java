package com.ralbetec.jalnoren.netdiagnose.core;

/**
 * Progress and result of a network diagnosis, on the main thread.
 */
public interface LDNetDiagnoseListener {

    /**
     * @param log the lines added since the last update
     */
    void onNetDiagnoseUpdated(String log);

    /**
     * @param result the whole log of this host's diagnosis
     */
    void onNetDiagnoseFinished(String result);
}
