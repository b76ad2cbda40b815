/*
 * Connects the account core to the module system and offers helpers for request domains and
 * agreement pages. init must run before other account calls, because it injects JalnorenCoreModule
 * into JalnorenAccountManager. The four agreement helpers differ only in the agreement number
 * passed and the title styling. Each one logs a page view through the analysis manager only when
 * the page was actually shown.
 */
package com.ralbetec.jalnoren.account.jalnoren

import android.app.Activity
import android.graphics.Color
import com.ralbetec.android.account.base.BBAccountCenter
import com.ralbetec.jalnoren.account.jalnoren.manager.RequestManager
import com.ralbetec.jalnoren.account.base.manager.JalnorenAccountManager
import com.ralbetec.jalnoren.analysis.core.AnalysisManagerImpl
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.BBModule
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager
import com.ralbetec.jalnoren.baseservice.net.BBDomain

object JalnorenCoreHelper {

    @JvmStatic
    fun init() {
        // The core module is injected before the SDK debug flag is set, so account calls made
        // after init already resolve to JalnorenCoreImpl.
        JalnorenAccountManager.injectionCore(JalnorenCoreModule)
        //初始化BBAccount SDK
        BBAccountCenter.getDefault().setDebug(BBHelper.isDebugApp)
    }

    /**
     * Account and payment domains go to RequestManager through separate setters, so each has to be
     * set on its own.
     */
    fun setAccountDomain(domain: BBDomain) = RequestManager.setAccountDomain(domain)
    fun setPayDomain(domain: BBDomain) = RequestManager.setPayDomain(domain)

    //跳转平台用户协议
    fun toUserAgreementTitle(activity: Activity?): Boolean {
        // Agreement 2 opens with the default title bar; the view event is logged only when show
        // returns true, and that same result is returned to the caller.
        var isAgreement = AgreementManager.get().showAgreement(2).asTitleView().show(activity)
        if (isAgreement) {
            AnalysisManagerImpl.getInstance().aiolos().viewActivating("用户协议")
        }
        return isAgreement
    }

    //跳转平台隐私政策
    fun toPrivacyAgreementTitle(activity: Activity?): Boolean {
        var isAgreement = AgreementManager.get().showAgreement(1).asTitleView().show(activity)
        if (isAgreement) {
            AnalysisManagerImpl.getInstance().aiolos().viewActivating("隐私政策页面")
        }
        return isAgreement
    }

    //跳转平台用户协议\会员中心
    fun toUserAgreementMember(activity: Activity?): Boolean {
        // Member-center variant of agreement 2, with an explicit title and two colours passed to
        // asTitleView; the logging and return rules match the plain variant.
        var isAgreement = AgreementManager.get().showAgreement(2).asTitleView("用户协议", Color.WHITE, Color.parseColor("#FF515F7E")).show(activity)
        if (isAgreement) {
            AnalysisManagerImpl.getInstance().aiolos().viewActivating("用户协议")
        }
        return isAgreement
    }

    //跳转平台隐私政策\会员中心
    fun toPrivacyAgreementMember(activity: Activity?): Boolean {
        var isAgreement = AgreementManager.get().showAgreement(1).asTitleView("隐私政策", Color.WHITE, Color.parseColor("#FF515F7E")).show(activity)
        if (isAgreement) {
            AnalysisManagerImpl.getInstance().aiolos().viewActivating("隐私政策页面")
        }
        return isAgreement
    }
}
