package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * Google 购买恢复结果
 */
public interface IBackInitGoogleCallback extends ICallBack {
    /** The purchases are bound to this account. */
    void onBindSelf();

    /** No account owns the purchases. */
    void onNoAccount();
}
