/*
 * A contract for sending one init record, retrying pending sends, and asking whether a request is
 * running.
 */
package com.jalnoren.aiolos.report;

import com.jalnoren.aiolos.pojo.UserActiveBean;

/**
 * The device init report (DeviceInit).
 */
public interface InitReporter {
    void reportInit(UserActiveBean bean);

    void retryPending();

    boolean isRequesting();
}
