/*
 * Handles the account-cancellation item. It records two analytics events and stops with a toast
 * when the device is offline. A logged-in user must pass parent verification before the logout web
 * page opens in landscape on the current activity, while a logged-out user only sees a toast.
 */
package com.jalnoren.plugin.parentcenter.commonproblem.ui.fragment

import com.jalnoren.activity.CommonWebViewActivity
import com.jalnoren.app.App
import com.jalnoren.plugin.parentcenter.analysis.AnalysisEventRecorder
import com.jalnoren.plugins.pao.AccountPao
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.ToastUtil
import com.jalnoren.utils.UrlUtil
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.verify.base.VerifyManager

/**
 * @desc 注销行为
 */
internal val LogoutClickAction: () -> Unit = LogoutClickAction@{
    // Both events are recorded before the network check, so taps made while offline are counted
    // too.
    AnalysisEventRecorder.recordValueEvent("账号注销")
    AnalysisManager.recordEvent("f76f4860-dd8b-499c-a776-07d044efc72b", "账号注销")
    if (!NetUtil.isNetActive()) {
        ToastUtil.toastShort("当前无网络，请检查网络设置。")
        return@LogoutClickAction
    }
    if (AccountPao.isLogin()) {
        //家长中心家长验证
        VerifyManager
            .verifyParent()
            .setRequestVoice(false)
            .setVerifyType(2)
            .setPlace("家长中心")
            .setRequestVoice(false)
            .addSuccessListener { _ ->
                CommonWebViewActivity.toLandscapeActivity(
                    App.get().curAct, UrlUtil.getLoginOutUrl(), true
                )
            }
            .show(App.get().curAct)
    } else {
        ToastUtil.toastShort("账号未登录")
    }
}
