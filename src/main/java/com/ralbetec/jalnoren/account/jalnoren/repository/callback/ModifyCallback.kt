/*
 * Default modify callback. On success it logs and calls AccountBusiness.loginStateChange, so the
 * account state is refreshed after the change.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.callback

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IModifyCallBack
import com.ralbetec.jalnoren.account.jalnoren.business.AccountBusiness
import com.ralbetec.jalnoren.account.jalnoren.manager.LogManager

/**
 * @description： modify callback
 */
open class ModifyCallback : CommonCallback(), IModifyCallBack {
    override fun modifySuccess() {
        LogManager.logCallback("modifySuccess")
        AccountBusiness.loginStateChange()
    }
}
