/*
 * Validates password, SMS, token and third-party logins plus logout requests, then hands each one
 * to a personal-center presenter and turns that presenter's LoginCallback or LogoutCallback events
 * into the caller's lambdas. Each method creates a fresh presenter, so nothing is kept between
 * calls. Input checks run first and report through the failure lambda without sending any request.
 * After that, success, error message and, for password login only, the SMS-check event each map to
 * exactly one lambda.
 */
package com.ralbetec.jalnoren.account.jalnoren.business

import android.text.TextUtils
import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.android.account.personalcenter.bean.LoginReq
import com.ralbetec.android.account.personalcenter.mvp.persent.LoginPersonalCenterPresenter
import com.ralbetec.android.account.personalcenter.mvp.persent.LogoutPersonalCenterPresenter
import com.ralbetec.jalnoren.account.base.bean.ThirdLoginDataBean
import com.ralbetec.jalnoren.account.base.interfaces.business.ILoginBusiness
import com.ralbetec.jalnoren.account.jalnoren.repository.callback.LoginCallback
import com.ralbetec.jalnoren.account.jalnoren.repository.callback.LogoutCallback
import com.ralbetec.jalnoren.account.core.utils.AccountCheckUtil
import com.ralbetec.jalnoren.network.bean.ErrorEntity

/**
 * 登录相关 业务处理
 */
object LoginBusiness : ILoginBusiness {

    /**
     * Checks the credentials, then calls loginByPwdOrSms with an empty third argument. When the
     * presenter asks for an SMS check, that is reported as funEquipmentLimit rather than as a
     * failure.
     */
    override fun login(
        phone: String,
        password: String,
        funSuccess: () -> Unit,
        funFail: (errMsg: String) -> Unit,
        funEquipmentLimit: () -> Unit
    ) {
        // A non-null check result is the error text. It goes to funFail, and the method returns
        // before any request is sent.
        AccountCheckUtil.check(phone, password)?.let {
            funFail(it)
            return
        }

        val iLoginPresenterImp = LoginPersonalCenterPresenter(null)
        iLoginPresenterImp.loginByPwdOrSms(
            phone, password, "",
            object : LoginCallback() {
                // Each override here and below calls super first, so LoginCallback's own handling
                // runs before the caller's lambda.
                override fun allDataUpdateSuccess(userBean: UserBean) {
                    super.allDataUpdateSuccess(userBean)
                    funSuccess.invoke()
                }

                override fun fullErrorInfo(error: ErrorEntity) {
                    super.fullErrorInfo(error)
                    funFail(error.errMsg)
                }

                override fun needSmsCodeCheckLogin() {
                    super.needSmsCodeCheckLogin()
                    funEquipmentLimit.invoke()
                }

            })
    }

    /**
     * Follows the same check-then-request flow as login, but uses the phone-and-code check and
     * phoneLoginOrRegister, and has no SMS-check branch.
     */
    override fun smsLogin(
        phone: String,
        code: String,
        funSuccess: () -> Unit,
        funFail: (errMsg: String) -> Unit
    ) {
        AccountCheckUtil.checkPhoneAndCode(phone, code)?.let {
            funFail(it)
            return
        }

        val iLoginPresenterImp = LoginPersonalCenterPresenter(null)
        iLoginPresenterImp.phoneLoginOrRegister(
            phone, code,
            object : LoginCallback() {
                override fun allDataUpdateSuccess(userBean: UserBean) {
                    super.allDataUpdateSuccess(userBean)
                    funSuccess.invoke()
                }

                override fun fullErrorInfo(error: ErrorEntity) {
                    super.fullErrorInfo(error)
                    funFail(error.errMsg)
                }
            })
    }

    /**
     * An empty token fails with isUserCancel false and no request is sent. Otherwise
     * openOne235Login gets login type 0 and a null id. isUserCancel is false on every failure path
     * in this method.
     */
    override fun autoLogin(token: String, funSuccess: () -> Unit, funFail: (isUserCancel: Boolean, errMsg: String) -> Unit) {
        if(TextUtils.isEmpty(token)){
            funFail(false, "Token为空")
            return
        }

        val loginPresenterImp = LoginPersonalCenterPresenter(null)
        loginPresenterImp.openOne235Login(
            token,
            0,
            null,
            object : LoginCallback() {
                override fun allDataUpdateSuccess(userBean: UserBean) {
                    super.allDataUpdateSuccess(userBean)
                    funSuccess.invoke()
                }

                override fun fullErrorInfo(error: ErrorEntity) {
                    super.fullErrorInfo(error)
                    funFail(false, error.errMsg)
                }
            })
    }

    /**
     * Works like autoLogin, except the login type and id passed to openOne235Login come from
     * data.third.
     */
    override fun autoBindThirdLogin(
        token: String,
        data: ThirdLoginDataBean,
        funSuccess: () -> Unit,
        funFail: (isUserCancel: Boolean, errMsg: String) -> Unit
    ) {
        if(TextUtils.isEmpty(token)){
            funFail(false, "Token为空")
            return
        }

        // For the two recognized third values, the type becomes 7 with open_id or 11 with
        // union_id. Any other value keeps type 0 and a null id, which are the same arguments
        // autoLogin sends.
        var loginType = 0
        val unionId: String?
        if ("HuaWei" == data.third) {
            loginType = 7
            unionId = data.open_id
        } else if ("XiaoMi" == data.third) {
            loginType = 11
            unionId = data.union_id
        } else {
            unionId = null
        }

        val loginPresenterImp = LoginPersonalCenterPresenter(null)
        loginPresenterImp.openOne235Login(
            token, loginType, unionId,
            object : LoginCallback() {
                override fun allDataUpdateSuccess(userBean: UserBean) {
                    super.allDataUpdateSuccess(userBean)
                    funSuccess.invoke()
                }

                override fun fullErrorInfo(error: ErrorEntity) {
                    super.fullErrorInfo(error)
                    funFail(false, error.errMsg)
                }
            })
    }

    /**
     * Both lambdas are optional, and a null one makes that outcome silent. No local check runs
     * before the logout request.
     */
    override fun logout(funSuccess: (() -> Unit)?, funFail: ((errMsg: String) -> Unit)?) {
        val logoutPresenterImp = LogoutPersonalCenterPresenter(null)
        logoutPresenterImp.logout(object : LogoutCallback() {
            override fun logoutSuccess() {
                super.logoutSuccess()
                funSuccess?.invoke()
            }

            override fun fullErrorInfo(error: ErrorEntity) {
                super.fullErrorInfo(error)
                funFail?.invoke(error.errMsg)
            }
        })
    }

    /**
     * Unlike smsLogin, this sends a LoginReq object so that the provider fields can travel with
     * the phone and code.
     */
    override fun bindThirdLogin(
        phone: String,
        code: String,
        thirdLoginData: ThirdLoginDataBean,
        funSuccess: () -> Unit,
        funFail: (errMsg: String) -> Unit
    ) {

        AccountCheckUtil.checkPhoneAndCode(phone, code)?.let {
            funFail(it)
            return
        }

        val req = LoginReq()
        req.phone = phone
        req.captchaNo = code

        // The provider code is sent as a string (7 becomes "7"), with the matching id in userCode.
        // An unrecognized third leaves both fields as LoginReq() created them.
        val unionId: String?
        if ("HuaWei" == thirdLoginData.third) {
            unionId = thirdLoginData.open_id
            req.oAuthProvider = 7.toString()
            req.userCode = unionId
        } else if ("XiaoMi" == thirdLoginData.third) {
            unionId = thirdLoginData.union_id
            req.oAuthProvider = 11.toString()
            req.userCode = unionId
        }

        val loginPresenterImp = LoginPersonalCenterPresenter(null)
        loginPresenterImp.phoneLoginOrRegister(
            req,
            object : LoginCallback() {
                override fun allDataUpdateSuccess(userBean: UserBean) {
                    super.allDataUpdateSuccess(userBean)
                    funSuccess.invoke()
                }

                override fun fullErrorInfo(error: ErrorEntity) {
                    super.fullErrorInfo(error)
                    funFail(error.errMsg)
                }
            })
    }
}
