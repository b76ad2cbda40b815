/*
 * Refreshes an existing login session through RefreshPersonalCenterPresenter and reports only
 * plain success or failure to the caller, with no payload.
 */
package com.ralbetec.jalnoren.account.jalnoren.business

import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IRefreshCallBack
import com.ralbetec.android.account.personalcenter.mvp.persent.RefreshPersonalCenterPresenter
import com.ralbetec.jalnoren.account.jalnoren.data.JalnorenUserData
import com.ralbetec.jalnoren.network.bean.ErrorEntity

/**
 * 登录刷新相关处理
 */
object LoginRefreshBusiness {

    /**
     * 刷新登录状态
     */
    fun loginRefres(funSuccess: (() -> Unit)?, funFail: (() -> Unit)?) {
        // When there is no stored login there is nothing to refresh, so funFail runs at once and
        // no request is made.
        if (!JalnorenUserData.isLogin()) {
            funFail?.invoke()
            return
        }

        val refreshPresenterImp = RefreshPersonalCenterPresenter(null)
        // Of the IRefreshCallBack events, only refreshVipSuccess and fullErrorInfo reach the
        // caller. The others are empty, so toasts, dialogs, reLogin, the SMS check and fail()
        // produce no callback here.
        refreshPresenterImp.loginRefresh(object : IRefreshCallBack {
            override fun refreshVipSuccess(userBean: UserBean?) {
                funSuccess?.invoke()
            }

            override fun needSmsCodeCheckLogin() {
            }

            override fun showToast(msg: String?) {
            }

            override fun showLoadingDialog() {
            }

            override fun hideLoadingDialog() {
            }

            override fun reLogin() {
            }

            override fun onAfter() {
            }

            override fun fail(error: ErrorEntity?) {
            }

            // funFail takes no argument, so the ErrorEntity and its message are dropped.
            override fun fullErrorInfo(error: ErrorEntity?) {
                funFail?.invoke()
            }
        })
    }
}
