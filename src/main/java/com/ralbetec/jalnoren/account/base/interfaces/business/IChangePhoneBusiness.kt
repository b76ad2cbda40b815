/*
 * Declares the steps for moving the account to a new phone, each ending in a success or a failure
 * callback.
 */
package com.ralbetec.jalnoren.account.base.interfaces.business

/**
 * 换绑手机号业务：验证旧手机号，再绑定新手机号
 */
interface IChangePhoneBusiness {
    /** Sends a code to the bound phone. */
    fun sendAccountCaptcha(funSuccess: (() -> Unit)?, funFail: ((errInfo: String?) -> Unit)?)

    /** Sends a code to the new phone. */
    fun sendUpdatePhoneCaptcha(phone: String, funSuccess: (() -> Unit)?, funFail: ((errInfo: String) -> Unit)?)

    /** Checks the code sent to the bound phone. */
    fun checkCaptchaNo(captchaNo: String, funSuccess: () -> Unit, funFail: (errInfo: String) -> Unit)

    /**
     * Unlike the send methods, whose callbacks may be null, both callbacks here are required, and
     * success returns a text.
     */
    fun changeAccountPhone(
        phone: String, code: String, token: String,
        funSuccess: (finishInfo: String) -> Unit, funFail: (errInfo: String) -> Unit
    )
}
