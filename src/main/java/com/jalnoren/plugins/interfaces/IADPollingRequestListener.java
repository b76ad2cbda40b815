/*
 * Result of an ad polling request, reported as success or failure with no details.
 */
package com.jalnoren.plugins.interfaces;

/**
 * 广告轮询请求结果
 */
public interface IADPollingRequestListener {

    void onSucceed();

    void onFail();
}
