/*
 * Separate success signals for logging out and for deleting the account; neither carries data.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 退出登录与注销账号回调
 */
public interface ILogoutCallBack extends ICallBack {
    void logoutSuccess();

    void deleteAccountSuccess();
}
