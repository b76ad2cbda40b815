/*
 * Receives the refreshed UserBean through refreshVipSuccess after a VIP refresh succeeds.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 登录信息刷新回调（VIP 等）
 */
public interface IRefreshCallBack extends ICallBack {
    void refreshVipSuccess(UserBean userBean);
}
