/*
 * Holds process-wide account switches in plain fields, while the login-expired tip and the in-app
 * purchasing flag live in SpUtil storage and so persist across restarts.
 */
package com.ralbetec.jalnoren.account.jalnoren

import com.ralbetec.jalnoren.account.core.utils.SpUtil

/**
 * 公共接口配置
 */
object CommonAccountConfig {

    const val LOGIN_HAS_EXPIRED_TIP_KEY = "LOGIN_HAS_EXPIRED_TIP_KEY"
    const val DEFAULT_TIP = "当前设备的登录状态已过期，如有需要请重新登录"

    var writeSDCard = false //写SD卡的用户信息
    var isDisableRestConfig = false //禁用获取Rest配置
    var isDisableBabyInfo = false //禁用宝宝信息
    var isEnableLoginHasExpiredToast = true //是否提示token过期

    /**
     * An empty string means not expired, so true stores the default tip and isLoginHasExpired
     * reports expiry until the tip is cleared.
     */
    fun setLoginHasExpired(state: Boolean) {
        if (state) {
            SpUtil.getInstance().putString(LOGIN_HAS_EXPIRED_TIP_KEY, DEFAULT_TIP)
        } else {
            SpUtil.getInstance().putString(LOGIN_HAS_EXPIRED_TIP_KEY, "")
        }
    }

    fun setLoginHasExpiredTip(tip: String) {
        SpUtil.getInstance().putString(LOGIN_HAS_EXPIRED_TIP_KEY, tip)
    }

    fun isLoginHasExpired(cleanState: Boolean) = !getLoginHasExpiredTip(cleanState).isNullOrEmpty()

    /**
     * With cleanState true and a non-empty tip, the stored tip is wiped after reading, so the tip
     * shows once; the value read before clearing is still returned.
     */
    fun getLoginHasExpiredTip(cleanState: Boolean): String {
        val tip = SpUtil.getInstance().getString(LOGIN_HAS_EXPIRED_TIP_KEY, "")
        if (!tip.isNullOrEmpty() && cleanState) {
            setLoginHasExpiredTip("")
        }
        return tip
    }

    const val ENABLE_IN_APP_PURCHASING = "ENABLE_IN_APP_PURCHASING"

    var isEnableInAppPurchasing: Boolean
        get() = SpUtil.getInstance().getBoolean(ENABLE_IN_APP_PURCHASING, false)
        set(enable) {
        SpUtil.getInstance().putBoolean(ENABLE_IN_APP_PURCHASING, enable)
    }

}
