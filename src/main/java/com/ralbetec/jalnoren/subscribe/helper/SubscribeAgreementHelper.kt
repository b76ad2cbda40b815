/*
 * Holds one process-wide ISubscribeWebAgreement and forwards requests to show the user, renewal
 * and privacy agreements to it; until setAgreementImpl runs, every show call does nothing.
 */
package com.ralbetec.jalnoren.subscribe.helper

import android.app.Activity
import com.ralbetec.jalnoren.subscribe.api.ISubscribeWebAgreement

/**
 * 订阅协议
 *
 */
object SubscribeAgreementHelper {
    private var agreementImpl: ISubscribeWebAgreement? = null

    fun setAgreementImpl(subscribeWebAgreementImpl: ISubscribeWebAgreement) {
        agreementImpl = subscribeWebAgreementImpl
    }

    fun showUserAgreement(activity: Activity) {
        agreementImpl?.showUserAgreement(activity)
    }

    fun showRenewalAgreement(activity: Activity) {
        agreementImpl?.showRenewalAgreement(activity)
    }

    fun showPrivacyAgreement(activity: Activity) {
        agreementImpl?.showPrivacyAgreement(activity)
    }
}
