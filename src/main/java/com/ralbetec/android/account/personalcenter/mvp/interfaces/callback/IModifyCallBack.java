/*
 * A single success signal without data, shared by password and phone number changes.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 修改（密码、手机号）成功
 */
public interface IModifyCallBack extends ICallBack {
    void modifySuccess();
}
