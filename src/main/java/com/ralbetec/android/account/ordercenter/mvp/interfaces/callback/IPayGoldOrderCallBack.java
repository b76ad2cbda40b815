/*
 * Reports paying an order with gold: the trade and merchant numbers on success, or a message and
 * error type on failure.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 金币支付结果
 */
public interface IPayGoldOrderCallBack extends ICallBack {
    void payGoldOrderSuccess(String tradeNo, String merchantNo);

    void payGoldOrderFail(String msg, String errType);
}
