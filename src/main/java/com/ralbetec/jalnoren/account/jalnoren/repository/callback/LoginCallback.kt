/*
 * Default login callback. On success it logs the user, cancels QR-code login work through
 * QrCodeBusiness and asks AccountBusiness to refresh login state. allDataUpdateSuccess runs only
 * from the block passed to loginStateChange, after that refresh. Other outcomes, such as bind
 * phone, unregistered and deletion requests, are only logged.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.callback

import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ILoginCallBack
import com.ralbetec.jalnoren.account.jalnoren.business.AccountBusiness
import com.ralbetec.jalnoren.account.jalnoren.business.QrCodeBusiness
import com.ralbetec.jalnoren.account.jalnoren.manager.LogManager
import com.ralbetec.jalnoren.base.proxy.JsonUtil

open class LoginCallback : CommonCallback(), ILoginCallBack {
    override fun loginSuccess(userBean: UserBean) {
        LogManager.logCallback("loginSuccess userBean:${JsonUtil.toJson(userBean)}")
        QrCodeBusiness.cancel()
        AccountBusiness.loginStateChange {
            allDataUpdateSuccess(userBean)
        }
    }

    /**
     * Override point for work that needs the refreshed account data. The base version only logs.
     */
    open fun allDataUpdateSuccess(userBean: UserBean) {
        LogManager.logCallback("loginSuccess allDataUpdateSuccess")
    }

    override fun needBindPhone() {
        LogManager.logCallback("needBindPhone")
    }

    override fun unRegister(message: String) {
        LogManager.logCallback("unRegister message:$message")
    }

    override fun accountApplyDelete(errMsg: String) {
        LogManager.logCallback("accountApplyDelete errMsg:$errMsg")
    }

    override fun needSmsCodeCheckLogin() {
        super.needSmsCodeCheckLogin()
    }

    override fun seviceDeleting(errMsg: String) {

    }
}
