/*
 * Receives a native payment's outcome as a result code and message.
 */
package com.jalnoren.listeners;

public interface INativePayListener {
    int FAIL = 1;
    int SUCCESS = 0;
    int CANCEL = 2;

    /**
     * @param type 支付成功，失败，取消
     */
    void result(int type, String message);
}
