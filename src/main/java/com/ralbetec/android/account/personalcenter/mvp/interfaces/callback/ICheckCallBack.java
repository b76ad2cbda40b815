/*
 * Signals that the checked text passed; no details are returned.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 内容检查通过
 */
public interface ICheckCallBack extends ICallBack {
    void checkSuccess();
}
