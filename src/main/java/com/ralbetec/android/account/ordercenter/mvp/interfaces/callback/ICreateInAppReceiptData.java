/*
 * Signals that an in-app receipt was submitted; success is the only outcome with its own method
 * here.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 内购凭证提交结果
 */
public interface ICreateInAppReceiptData extends ICallBack {
    void submitSuccess();
}
