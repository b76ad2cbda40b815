/*
 * Adds to ICallBack the outcomes that BasePersonalCenterPresenter sends only to login callbacks:
 * bind phone, pending deletion, unregistered, service stopping and domain redirect.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

public interface ILoginCallBack extends ICallBack {
    void loginSuccess(UserBean userBean);

    void needBindPhone();


    /**
     * Receives the server's error text, errMsg or message, not a code.
     */
    void accountApplyDelete(String errorCode);

    /**
     * 未注册
     * @param message 提示信息
     */
    void unRegister(String message);


    /**
     * 停服中
     * @param message 提示信息
     */
    void seviceDeleting(String message);

    /**
     * 跳转登录域名
     * @param domain 域名
     */
    default void redirectDomain(String domain){};
}
