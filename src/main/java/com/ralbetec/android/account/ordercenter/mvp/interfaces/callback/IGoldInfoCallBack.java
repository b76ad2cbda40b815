/*
 * Receives the account's gold balance as a single long value.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 金币余额
 */
public interface IGoldInfoCallBack extends ICallBack {
    void goldInfo(long gold);
}
