/*
 * Sends an SMS verification code for a phone number through SmsCodePersonalCenterPresenter, but
 * only after AccountCheckUtil.checkPhone accepts the number. Both callbacks are nullable. A call
 * with null lambdas still sends the request and simply drops the outcome.
 */
package com.ralbetec.jalnoren.account.jalnoren.business

import com.ralbetec.android.account.personalcenter.mvp.persent.SmsCodePersonalCenterPresenter
import com.ralbetec.jalnoren.account.base.interfaces.business.ISmsCodeBusiness
import com.ralbetec.jalnoren.account.jalnoren.repository.callback.SmsCodeCallback
import com.ralbetec.jalnoren.account.core.utils.AccountCheckUtil
import com.ralbetec.jalnoren.network.bean.ErrorEntity

/**
 * Description　短信验证码业务
 *
 */
object SmsCodeBusiness : ISmsCodeBusiness {

    /**
     * 发送短信验证码
     * @param phone 手机号码
     * @param captchaCount 短信验证码次数
     * @param funSuccess 发送成功回调
     * @param funFail 发送失败回调
     */
    override fun sendCode(
        phone: String,
        captchaCount: Int,
        funSuccess: ((String?) -> Unit)?,
        funFail: ((String) -> Unit)?
    ) {
        //校验手机号码是否可用
        AccountCheckUtil.checkPhone(phone)?.let {
            // For an invalid phone, the check message goes to funFail if one was given, and no
            // request is made.
            funFail?.invoke(it)
            return
        }

        //下面调用的是获取短信验证码的方法，不是找回密码方法
        SmsCodePersonalCenterPresenter(null).sendSmsCaptcha(phone,
            captchaCount,
            object : SmsCodeCallback() {
                // The server's info string is passed through as is and may be null.
                override fun sendSmsCodeSuccess(info: String?) {
                    super.sendSmsCodeSuccess(info)
                    funSuccess?.invoke(info)
                }

                // Only the errMsg text of the error reaches the caller.
                override fun fullErrorInfo(error: ErrorEntity) {
                    super.fullErrorInfo(error)
                    funFail?.invoke(error.errMsg)
                }
            })
    }
}
