/*
 * Handles a tap on the refund link. Devices below API 20 get a long toast with contact details
 * instead. Otherwise the network is checked, logged-out users are sent to the login flow, and
 * logged-in users get the refund domain opened in a landscape web view.
 */
package com.jalnoren.plugin.parentcenter.commonproblem.ui.adapter

import android.os.Build
import android.text.style.ClickableSpan
import android.view.View
import com.jalnoren.activity.CommonWebViewActivity
import com.jalnoren.app.App
import com.jalnoren.base.net.ApiManager
import com.jalnoren.plugin.account.manager.LoginManager
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.ToastUtil
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.base.proxy.LogUtil

class RefundLinkSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            ToastUtil.showToastLong("如需退款，请联系客服：13800000000（工作日8:30-22:00，非工作日及节假日回复不及时，请谅解）")
            return
        }

        if (!NetUtil.isNetActive()) {
            ToastUtil.toastShort("当前无网络，请检查网络设置。")
            return
        }

        // Unlike the logout link, a missing login starts the login flow rather than only showing a
        // toast.
        if (!AccountManager.getUserData().isLogin()) {
            LoginManager.commonHelpToLogin(App.get().curAct)
            return
        }

        LogUtil.e( "跳转退款页面")
        CommonWebViewActivity.toLandscapeActivity(App.get().curAct, ApiManager.getRefundDomain())
    }
}
