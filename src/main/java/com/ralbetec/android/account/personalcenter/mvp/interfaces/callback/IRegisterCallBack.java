/*
 * Reports a finished registration, plus three outcomes for an activity entry: loaded, failed, or
 * to be hidden.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 注册回调
 */
public interface IRegisterCallBack extends ICallBack {
    void registerSuccess();

    void getActivitySuccess();

    void getActivityFail();

    void hideActivityEnter();
}
