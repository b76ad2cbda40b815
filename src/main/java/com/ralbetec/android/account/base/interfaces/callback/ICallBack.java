/*
 * BasePresenter drives these calls. onErrorProcess calls fail and then showToast, and
 * onAfterCallBack calls hideLoadingDialog before onAfter.
 */
package com.ralbetec.android.account.base.interfaces.callback;

import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/**
 * 账号请求的通用回调：加载框、失败、提示、重新登录与结束
 */
public interface ICallBack {
    void showLoadingDialog();

    void hideLoadingDialog();

    void fail(ErrorEntity error);

    void showToast(String msg);

    /** The session is no longer valid; sign in again. */
    void reLogin();

    /** The server wants the login confirmed with an SMS code. */
    void needSmsCodeCheckLogin();

    /**
     * fullErrorInfo below does nothing by default, so implementers need to override it only when
     * they use it.
     */
    void onAfter();

    /** Every error, after its specific handling. */
    default void fullErrorInfo(ErrorEntity error) {
    }
}
