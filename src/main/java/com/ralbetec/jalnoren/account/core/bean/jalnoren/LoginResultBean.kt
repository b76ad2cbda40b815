/*
 * Login outcome holder. The code marks which single payload is set: a message for an error,
 * loginInfoBean for success, nothing for an SMS check, thirdLoginDataBean for account binding.
 * Build it through the companion factories.
 */
package com.ralbetec.jalnoren.account.core.bean.jalnoren

import com.ralbetec.jalnoren.account.base.bean.ThirdLoginDataBean

class LoginResultBean {
    /**
     * Defaults to 0, the same as LOGIN_ERROR_CODE, so a bean built directly without setCode reads
     * as an error.
     */
    private var code: Int = 0
    private var msg: String? = null
    private var thirdLoginDataBean: ThirdLoginDataBean? = null
    private var loginInfoBean: LoginInfoBean? = null

    fun getCode(): Int {
        return code
    }

    fun setCode(code: Int) {
        this.code = code
    }

    fun getMsg(): String? {
        return msg
    }

    fun setMsg(msg: String?) {
        this.msg = msg
    }

    fun getThirdLoginDataBean(): ThirdLoginDataBean? {
        return thirdLoginDataBean
    }

    fun setThirdLoginDataBean(thirdLoginDataBean: ThirdLoginDataBean?) {
        this.thirdLoginDataBean = thirdLoginDataBean
    }

    fun getLoginInfoBean(): LoginInfoBean? {
        return loginInfoBean
    }

    fun setLoginInfoBean(loginInfoBean: LoginInfoBean?) {
        this.loginInfoBean = loginInfoBean
    }

    companion object {

        const val LOGIN_ERROR_CODE = 0
        const val LOGIN_SUCCESS_CODE = 1
        const val SMS_CHECK_CODE = 2
        const val BINDING_ACCOUNT_CODE = 3

        /**
         * Each factory sets the code and at most one payload. The other fields stay null, so
         * callers should branch on getCode before reading a payload.
         */
        fun loginError(msg: String?): LoginResultBean {
            val bean = LoginResultBean()
            bean.code = LOGIN_ERROR_CODE
            bean.msg = msg
            return bean
        }

        fun loginSuccess(loginInfoBean: LoginInfoBean): LoginResultBean {
            val bean = LoginResultBean()
            bean.code = LOGIN_SUCCESS_CODE
            bean.loginInfoBean = loginInfoBean
            return bean
        }

        fun smsCheck(): LoginResultBean {
            val bean = LoginResultBean()
            bean.code = SMS_CHECK_CODE
            return bean
        }

        fun bindingAccount(thirdLoginDataBean: ThirdLoginDataBean): LoginResultBean {
            val bean = LoginResultBean()
            bean.code = BINDING_ACCOUNT_CODE
            bean.thirdLoginDataBean = thirdLoginDataBean
            return bean
        }
    }
}
