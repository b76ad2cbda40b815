/*
 * Opens the privacy, renewal and user agreement pages for the subscription screen through
 * WebAgreementManager. Each page gets the caller's activity and a string read by UIUtil from this
 * module's resources: subs_privacy_protocol, subs_renewal_agreement and subs_usage_protocol in
 * that order. The string is read on every call, so a changed resource takes effect without other
 * code changes.
 */
package com.jalnoren.plugin.subscribe.impl

import android.app.Activity
import com.jalnoren.managers.WebAgreementManager
import com.jalnoren.plugin.subscribe.R
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.subscribe.api.ISubscribeWebAgreement

class SubscribeWebAgreementImpl : ISubscribeWebAgreement {
    override fun showPrivacyAgreement(activity: Activity) {
        WebAgreementManager.showPrivacyPolicy(activity, UIUtil.getString(R.string.subs_privacy_protocol))
    }

    override fun showRenewalAgreement(activity: Activity) {
        WebAgreementManager.showRenewalAgreement(activity, UIUtil.getString(R.string.subs_renewal_agreement))
    }

    override fun showUserAgreement(activity: Activity) {
        WebAgreementManager.showUserAgreement(activity, UIUtil.getString(R.string.subs_usage_protocol))
    }
}
