/*
 * Receives the outcome of a Google order check as a single success flag.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * Google 订单校验结果
 */
public interface ICheckGoogleOrderCallback extends ICallBack {
    void onResult(boolean success);
}
