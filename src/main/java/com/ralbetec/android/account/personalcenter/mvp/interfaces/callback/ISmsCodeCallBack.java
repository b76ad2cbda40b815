/*
 * Sending a code and checking a code succeed through separate methods, and only sending carries
 * text.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 验证码发送与校验回调
 */
public interface ISmsCodeCallBack extends ICallBack {
    /**
     * @param info the server's hint to show, empty for a plain success
     */
    void sendSmsCodeSuccess(String info);

    void smsCheckPass();
}
