/*
 * Base for every callback in this package. It implements ICallBack by logging each event through
 * LogManager, and fullErrorInfo is the only method that does more. When an error has errType
 * "Login", it refreshes login state through AccountBusiness, stores a tip in CommonAccountConfig
 * and may show the tip as a toast. A subclass that overrides fullErrorInfo without calling super
 * loses this expiry handling.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.callback

import com.ralbetec.android.account.base.interfaces.callback.ICallBack
import com.ralbetec.jalnoren.account.jalnoren.CommonAccountConfig
import com.ralbetec.jalnoren.account.jalnoren.business.AccountBusiness
import com.ralbetec.jalnoren.account.jalnoren.manager.LogManager
import com.ralbetec.jalnoren.account.core.dialog.LoadingDialog
import com.ralbetec.jalnoren.account.core.utils.ToastUtil
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.network.bean.ErrorEntity

/**
 * @description： common callback
 */
open class CommonCallback : ICallBack {

    var loadingDialog: LoadingDialog? = null

    override fun showLoadingDialog() {
        LogManager.logCallback("showLoadingDialog")
    }

    override fun hideLoadingDialog() {
        LogManager.logCallback("hideLoadingDialog")
    }

    override fun fail(error: ErrorEntity) {
        LogManager.logCallback("fail ${JsonUtil.toJson(error)}")
    }

    override fun showToast(msg: String) {
        LogManager.logCallback("msg $msg")
    }

    override fun reLogin() {
        LogManager.logCallback("reLogin")
    }

    override fun needSmsCodeCheckLogin() {
        LogManager.logCallback("needSmsCodeCheckLogin")
    }

    override fun onAfter() {
        LogManager.logCallback("onAfter")
    }

    override fun fullErrorInfo(error: ErrorEntity) {
        LogManager.logCallback("fullErrorInfo ${JsonUtil.toJson(error)}")
        // Only an errType of exactly "Login" triggers the expiry handling. Any other type is only
        // logged.
        if (error.errType == "Login") {
            // A null or empty server message falls back to the built-in expiry text, so the stored
            // tip and the toast are never empty.
            val tips = if (error.errMsg.isNullOrEmpty()) {
                "当前设备的登录状态已过期，如有需要请重新登录"
            } else {
                error.errMsg
            }
            // Login state is refreshed before the tip is stored. The toast appears only when
            // isEnableLoginHasExpiredToast is set.
            AccountBusiness.loginStateChange()
            CommonAccountConfig.setLoginHasExpiredTip(tips)
            if (CommonAccountConfig.isEnableLoginHasExpiredToast) {
                ToastUtil.showToastShort(tips)
            }
        }
    }
}
