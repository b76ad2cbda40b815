package com.ralbetec.jalnoren.subscribe.api

import android.app.Activity

/**
 * Description：网页协议
 */
interface ISubscribeWebAgreement {
    /**
     * 隐私协议
     */
    fun showPrivacyAgreement(activity: Activity)

    /**
     * 用户协议
     */
    fun showUserAgreement(activity: Activity)

    /**
     * 续费协议
     */
    fun showRenewalAgreement(activity: Activity)
}
