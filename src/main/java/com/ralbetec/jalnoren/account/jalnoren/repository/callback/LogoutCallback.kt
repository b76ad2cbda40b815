/*
 * Default logout and account-deletion callback. A successful logout and any full error report both
 * call AccountBusiness.loginStateChange, while a successful deletion is only logged.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.callback

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ILogoutCallBack
import com.ralbetec.jalnoren.account.jalnoren.business.AccountBusiness
import com.ralbetec.jalnoren.account.jalnoren.manager.LogManager
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.network.bean.ErrorEntity

open class LogoutCallback : CommonCallback(), ILogoutCallBack {
    override fun deleteAccountSuccess() {
        LogManager.logCallback("deleteAccountSuccess")
    }

    override fun logoutSuccess() {
        LogManager.logCallback("logoutSuccess")
        AccountBusiness.loginStateChange()
    }

    /**
     * Replaces the base handler. Every error refreshes login state, whatever its errType, and the
     * expiry tip and toast from CommonCallback are not produced.
     */
    override fun fullErrorInfo(error: ErrorEntity) {
        LogManager.logCallback("fullErrorInfo ${JsonUtil.toJson(error)}")
        AccountBusiness.loginStateChange()
    }
}
