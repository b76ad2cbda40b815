/*
 * Called once the ad data sent on exit has finished sending.
 */
package com.jalnoren.plugins.interfaces;

/**
 * 退出时广告数据发送完成的回调
 */
public interface IADSendDataCallback {

    void onFinish();
}
