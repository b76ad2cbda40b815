/*
 * Turns password reset, set-up and change requests into calls on ModifyPersonalCenterPresenter and
 * reports the outcome as a message string through two callbacks. Each method first runs
 * AccountCheckUtil checks. If a check fails, it returns early with that message, and no request is
 * sent. Reset and set-up both send phone, new password and code through forgetPassword. Only reset
 * then logs in with the new password, and it reports success whatever that login returns. Change
 * sends only the old and new password through changePwd. A fresh presenter with a null context is
 * built on every call, so nothing is kept between calls.
 */
package com.ralbetec.jalnoren.account.jalnoren.business

import com.ralbetec.android.account.personalcenter.mvp.persent.ModifyPersonalCenterPresenter
import com.ralbetec.jalnoren.account.base.interfaces.business.IPasswordBusiness
import com.ralbetec.jalnoren.account.jalnoren.repository.callback.ModifyCallback
import com.ralbetec.jalnoren.account.core.utils.AccountCheckUtil
import com.ralbetec.jalnoren.network.bean.ErrorEntity

/**
 * Description　密码业务实现
 *
 */
object PasswordBusiness : IPasswordBusiness {
    /**
     * 重置密码
     * @param phone 手机号码
     * @param code 验证码
     * @param newPassword 新的密码
     * @param funSuccess 密码重置成功回调
     * @param funFail 密码重置失败回调
     */
    override fun resetPassword(
        phone: String,
        code: String,
        newPassword: String,
        funSuccess: ((String) -> Unit),
        funFail: ((String) -> Unit)
    ) {
        //校验账户是否可用
        AccountCheckUtil.check(phone, code, newPassword)?.let {
            // A non-null result from check is the failure message. It goes to funFail unchanged,
            // and no presenter is created.
            funFail.invoke(it)
            return
        }

        // Arguments are positional here: phone, then new password, then code. setupPassword passes
        // the same three values by name.
        ModifyPersonalCenterPresenter(null).forgetPassword(
            phone,
            newPassword,
            code,
            object : ModifyCallback() {
                // The reset has already succeeded on the server when this runs. So every login
                // outcome calls funSuccess, with only the message differing, and funFail is never
                // reached from here.
                override fun modifySuccess() {
                    super.modifySuccess()
                    //重置密码成功,自动登录账号
                    LoginBusiness.login(phone, newPassword, {
                        //自动登录成功
                        funSuccess.invoke("重置密码成功")
                    }, {
                        //自动登录失败
                        funSuccess.invoke("重置密码成功,请手动登录")
                    }, {
                        //登录回调
                        funSuccess.invoke("重置密码成功,请手动登录")
                    })
                }

                // Server errors reach the caller only as the errMsg text of the ErrorEntity.
                override fun fullErrorInfo(error: ErrorEntity) {
                    super.fullErrorInfo(error)
                    funFail.invoke(error.errMsg)
                }
            })
    }

    /**
     * 设置密码
     * @param phone 手机号码
     * @param code 验证码
     * @param newPassword 新的密码
     * @param funSuccess 密码设置成功回调
     * @param funFail 密码设置失败回调
     */
    override fun setupPassword(
        phone: String,
        code: String,
        newPassword: String,
        funSuccess: ((String) -> Unit),
        funFail: ((String) -> Unit)
    ) {
        //校验账户是否可用
        AccountCheckUtil.check(phone, code, newPassword)?.let {
            funFail.invoke(it)
            return
        }

        // Sends the same request as resetPassword, but success here does not trigger a login.
        ModifyPersonalCenterPresenter(mContext = null).forgetPassword(
            mPhone = phone,
            mPwd = newPassword,
            mSmsCaptcha = code,
            callback = object : ModifyCallback() {
                // Unlike the other success overrides in this object, this one does not call
                // super.modifySuccess.
                override fun modifySuccess() {
                    funSuccess.invoke("设置密码成功")
                }

                override fun fullErrorInfo(error: ErrorEntity) {
                    super.fullErrorInfo(error)
                    funFail.invoke(error.errMsg)
                }
            })
    }

    /**
     * Changes the password without a code. The phone is only validated and is not passed to
     * changePwd.
     */
    override fun updatePassword(
        phone: String,
        oldPwd: String,
        newPwd: String,
        funSuccess: (String) -> Unit,
        funFail: (String) -> Unit
    ) {
        //校验手机号是否可用
        AccountCheckUtil.checkPhone(phone)?.let {
            funFail.invoke(it)
            return
        }

        //校验密码 是否可用
        AccountCheckUtil.checkPwd(oldPwd, newPwd)?.let {
            funFail.invoke(it)
            return
        }

        ModifyPersonalCenterPresenter(mContext = null).changePwd(
            oldPwd = oldPwd,
            newPwd = newPwd,
            callback = object : ModifyCallback() {
                override fun modifySuccess() {
                    super.modifySuccess()
                    funSuccess.invoke("修改密码成功")
                }

                override fun fullErrorInfo(error: ErrorEntity) {
                    super.fullErrorInfo(error)
                    funFail.invoke(error.errMsg)
                }
            })
    }
}
