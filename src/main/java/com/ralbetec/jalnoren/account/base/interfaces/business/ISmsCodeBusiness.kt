/*
 * Declares sending an SMS verification code with nullable success and failure callbacks. DEFAULT
 * reports failure for every request.
 */
package com.ralbetec.jalnoren.account.base.interfaces.business

interface ISmsCodeBusiness {

    /**
     * 发送短信验证码
     * @param phone:String帐号
     * @param funSuccess:(value: String)->Unit,成功回调
     * @param funFail:(value: String)->Unit，失败回调，请传入提示文案等
     */
    fun sendCode(
        phone: String,
        captchaCount: Int,
        funSuccess: ((value: String?) -> Unit)?,
        funFail: ((value: String) -> Unit)?
    )

    object DEFAULT : ISmsCodeBusiness {
        override fun sendCode(
            phone: String,
            captchaCount: Int,
            funSuccess: ((value: String?) -> Unit)?,
            funFail: ((value: String) -> Unit)?
        ) {
            // With a null funFail the default does nothing, and the caller receives no callback at
            // all.
            funFail?.invoke("未实现")
        }

    }
}
