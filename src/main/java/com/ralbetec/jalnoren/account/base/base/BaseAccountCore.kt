/*
 * Defines the account core: it exposes the business and account-data objects and runs account
 * operations that report back through optional success and failure callbacks. Each callback-taking
 * operation has a no-argument form that passes null for both callbacks, so implementations must
 * accept null callbacks. DEFAULT supplies the default business and data objects and does nothing,
 * calling neither callback.
 */
package com.ralbetec.jalnoren.account.base.base

abstract class BaseAccountCore {
    abstract val business: BaseBusiness
    abstract val accountData: BaseAccountData
    abstract fun initAccountData()
    abstract fun loginRefres(funSuccess: (() -> Unit)?, funFail: (() -> Unit)?)
    /**
     * Open no-op by default; the second callback receives a nullable String, as clearUserData's
     * failure callback does.
     */
    open fun loadGainCoupon(funSuccess: (() -> Unit)?, funFull: ((String?) -> Unit)?) {}
    /**
     * A bare clearUserData() resolves to the no-argument member below rather than these defaults;
     * both paths end up passing null, null.
     */
    abstract fun clearUserData(funSuccess: (() -> Unit)? = null, funFail: ((String?) -> Unit)? = null)
    abstract fun synAccountData(funSuccess: (() -> Unit)? = null, funFail: (() -> Unit)? = null)
    abstract fun submitAccountData(funSuccess: (() -> Unit)? = null, funFail: (() -> Unit)? = null)

    fun loadGainCoupon() {
        loadGainCoupon(null, null)
    }

    /**
     * 通过token登录
     *
     * @param token sign
     */
    open fun loginByTokenSign(token: String?, funSuccess: (() -> Unit)?, funFail: (() -> Unit)?) {

    }

    /**
     * 登陆失效
     */
    open fun isLogHasExpired(cleanState:Boolean):Boolean = false

    /**
     * 登陆失效提示
     */
    open fun getLoginHasExpiredTip(cleanState:Boolean):String = ""

    /**
     * 启用登陆失效 Toast
     */
    open fun enableLoginHasExpiredToast(enable: Boolean) {}

    /**
     * 禁用宝宝信息
     */
    open fun disableBabyInfo(isDisable: Boolean) {}

    /**
     * 禁用RestConfig
     */
    open fun disableRestConfig(isDisable: Boolean) {}

    /**
     * 启用内购
     */
    open fun enableInAppPurchasing(isEnable: Boolean) {}

    fun clearUserData() {
        clearUserData(null, null)
    }

    fun synAccountData() {
        synAccountData(null, null)
    }

    fun submitAccountData() {
        submitAccountData(null, null)
    }

    fun loginRefres() {
        loginRefres(null, null)
    }

    object DEFAULT : BaseAccountCore() {
        /**
         * Getters rather than stored values, so each read returns the current BaseBusiness.DEFAULT
         * and BaseAccountData.DEFAULT objects.
         */
        override val business: BaseBusiness
            get() = BaseBusiness.DEFAULT
        override val accountData: BaseAccountData
            get() = BaseAccountData.DEFAULT

        override fun initAccountData() {}
        override fun loginRefres(funSuccess: (() -> Unit)?, funFail: (() -> Unit)?) {}
        override fun clearUserData(funSuccess: (() -> Unit)?, funFail: ((String?) -> Unit)?) {}
        override fun synAccountData(funSuccess: (() -> Unit)?, funFail: (() -> Unit)?) {}
        override fun submitAccountData(funSuccess: (() -> Unit)?, funFail: (() -> Unit)?) {}
    }
}
