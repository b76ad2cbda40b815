/*
 * Adapts the phone-change flow to plain success and failure lambdas. Each method first validates
 * its input through AccountCheckUtil. A non-null result from that check is treated as the error
 * message and ends the call. Otherwise the method builds a fresh presenter with a null argument
 * and hands it a callback. Each callback calls its super method before forwarding, so success
 * reaches funSuccess and any ErrorEntity reaches funFail as its errMsg. The object keeps no state,
 * so calls share nothing and may come in any order.
 */
package com.ralbetec.jalnoren.account.jalnoren.business

import com.ralbetec.android.account.personalcenter.mvp.persent.ModifyPersonalCenterPresenter
import com.ralbetec.android.account.personalcenter.mvp.persent.SmsCodePersonalCenterPresenter
import com.ralbetec.jalnoren.account.base.interfaces.business.IChangePhoneBusiness
import com.ralbetec.jalnoren.account.core.utils.AccountCheckUtil
import com.ralbetec.jalnoren.account.jalnoren.repository.callback.ModifyCallback
import com.ralbetec.jalnoren.account.jalnoren.repository.callback.SmsCodeCallback
import com.ralbetec.jalnoren.network.bean.ErrorEntity

object ChangePhoneBusiness : IChangePhoneBusiness {

    /**
     * 发送账号验证码
     */
    override fun sendAccountCaptcha(funSuccess: (() -> Unit)?, funFail: ((errInfo: String?) -> Unit)?) {
        // There is no local check here, so the only failure route is the presenter's
        // fullErrorInfo. Both lambdas may be null, in which case the result is dropped.
        SmsCodePersonalCenterPresenter(null).sendAccountCaptcha(object : SmsCodeCallback() {
            override fun sendSmsCodeSuccess(info: String?) {
                super.sendSmsCodeSuccess(info)
                funSuccess?.invoke()
            }

            override fun fullErrorInfo(error: ErrorEntity) {
                super.fullErrorInfo(error)
                funFail?.invoke(error.errMsg)
            }
        })
    }

    /**
     * 发送更新账号手机号验证码
     */
    override fun sendUpdatePhoneCaptcha(
        phone: String, funSuccess: (() -> Unit)?, funFail: ((errInfo: String) -> Unit)?
    ) {
        // A non-null result from checkPhone is the error text. It goes to funFail and no request
        // is sent, so a rejected number never reaches the presenter.
        AccountCheckUtil.checkPhone(phone)?.let {
            funFail?.invoke(it)
            return
        }

        SmsCodePersonalCenterPresenter(null).sendUpdatePhoneCaptcha(phone, object : SmsCodeCallback() {
            override fun sendSmsCodeSuccess(info: String?) {
                super.sendSmsCodeSuccess(info)
                funSuccess?.invoke()
            }

            override fun fullErrorInfo(error: ErrorEntity) {
                super.fullErrorInfo(error)
                funFail?.invoke(error.errMsg)
            }
        })
    }

    /**
     * 校验验证码
     */
    override fun checkCaptchaNo(
        captchaNo: String, funSuccess: () -> Unit, funFail: (errInfo: String) -> Unit
    ) {
        AccountCheckUtil.checkVerifyCode(captchaNo)?.let {
            funFail(it)
            return
        }

        SmsCodePersonalCenterPresenter(null).checkCaptchaNo(captchaNo, object : SmsCodeCallback() {
            // Success is signalled through smsCheckPass here, not through sendSmsCodeSuccess as in
            // the two send methods.
            override fun smsCheckPass() {
                super.smsCheckPass()
                funSuccess()
            }

            override fun fullErrorInfo(error: ErrorEntity) {
                super.fullErrorInfo(error)
                funFail(error.errMsg)
            }
        })
    }

    /**
     * 更改账号绑定手机号
     */
    override fun changeAccountPhone(
        phone: String, code: String, token: String,
        funSuccess: (finishInfo: String) -> Unit, funFail: (errInfo: String) -> Unit
    ) {
        // Only checkPhoneLength is applied here, not the checkPhone used before sending the update
        // captcha. The phone check runs before the code check, so when both are bad only the phone
        // error is reported.
        AccountCheckUtil.checkPhoneLength(phone)?.let {
            funFail(it)
            return
        }

        AccountCheckUtil.checkVerifyCode(code)?.let {
            funFail(it)
            return
        }

        // Arguments go to the presenter as phone, token, code, not in this method's parameter
        // order. The success text passed to funSuccess is fixed here rather than taken from the
        // response.
        ModifyPersonalCenterPresenter(null).changeAccountPhone(
            phone, token, code, object : ModifyCallback() {
                override fun modifySuccess() {
                    super.modifySuccess()
                    funSuccess("更改绑定成功")
                }

                override fun fullErrorInfo(error: ErrorEntity) {
                    super.fullErrorInfo(error)
                    funFail(error.errMsg)
                }
            })
    }
}
