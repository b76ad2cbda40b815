/*
 * Turns a span of text into an account-logout link. A tap records analytics and checks the network
 * and login state. It then asks for parent verification, and only after that succeeds does it open
 * the logout web page in a landscape web view.
 */
package com.jalnoren.plugin.parentcenter.commonproblem.ui.adapter

import android.text.style.ClickableSpan
import android.view.View
import com.jalnoren.activity.CommonWebViewActivity
import com.jalnoren.app.App
import com.jalnoren.plugin.parentcenter.analysis.AnalysisEventRecorder
import com.jalnoren.plugins.pao.AccountPao
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.ToastUtil
import com.jalnoren.utils.UrlUtil
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.verify.base.VerifyManager

class AccountLogoutSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        // Both analytics events fire before any check, so a tap is counted even when it stops at
        // the network or login guard.
        AnalysisEventRecorder.recordValueEvent("账号注销")
        AnalysisManager.recordEvent("f76f4860-dd8b-499c-a776-07d044efc72b", "账号注销")

        if (!NetUtil.isNetActive()) {
            ToastUtil.toastShort("当前无网络，请检查网络设置。")
            return
        }

        if (!AccountPao.isLogin()) {
            ToastUtil.toastShort("账号未登录")
            return
        }

        // The logout page opens only from the success listener, so a failed or dismissed
        // verification leaves the user on the current screen.
        VerifyManager.verifyParent()
            .setRequestVoice(false)
            .setVerifyType(2)
            .setRequestVoice(false)
            .addSuccessListener { openLogoutPage(it) }
            .show(App.get().curActivity)
    }

    private fun openLogoutPage(boolean: Boolean) {
        CommonWebViewActivity.toLandscapeActivity(App.get().curAct, UrlUtil.getLoginOutUrl(), true)
    }
}
