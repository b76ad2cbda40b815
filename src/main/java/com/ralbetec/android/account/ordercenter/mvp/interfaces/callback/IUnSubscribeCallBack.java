/*
 * Shared by IMISubscribeModel.unSubscribe and IPayCommonModelOrder.subscribeContractUnSign; the
 * success signal carries no data.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 取消订阅结果
 */
public interface IUnSubscribeCallBack extends ICallBack {
    void unSubscribeSuccess();
}
