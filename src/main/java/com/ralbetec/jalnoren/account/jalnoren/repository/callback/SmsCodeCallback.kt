/*
 * Default SMS-code callback. It logs a successful send with its optional info string and a passed
 * SMS check, and subclasses override these to act on them.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.callback

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ISmsCodeCallBack
import com.ralbetec.jalnoren.account.jalnoren.manager.LogManager

/**
 * @description： sms code callback
 */
open class SmsCodeCallback : CommonCallback(), ISmsCodeCallBack {
    override fun smsCheckPass() {
        LogManager.logCallback("smsCheckPass")
    }

    override fun sendSmsCodeSuccess(info: String?) {
        LogManager.logCallback("sendSmsCodeSuccess info:$info")
    }
}
