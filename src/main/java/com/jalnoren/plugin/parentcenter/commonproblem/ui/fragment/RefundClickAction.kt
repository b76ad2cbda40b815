/*
 * Handles the refund item by choosing one of four outcomes from the device API level, the network
 * state and the login state, checked in that order.
 */
package com.jalnoren.plugin.parentcenter.commonproblem.ui.fragment

import android.os.Build
import com.jalnoren.activity.CommonWebViewActivity
import com.jalnoren.app.App
import com.jalnoren.base.net.ApiManager
import com.jalnoren.plugin.account.manager.LoginManager
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.ToastUtil
import com.ralbetec.jalnoren.account.base.AccountManager

/**
 * @desc 退款行为
 */
internal val RefundClickAction: () -> Unit = {
    if (Build.VERSION.SDK_INT < 20) {
        // Below API level 20 only a long toast with contact details is shown, with no network or
        // login check.
        ToastUtil.showToastLong("如需退款，请联系客服：10000000000（工作日8:30-22:00，非工作日及节假日回复不及时，请谅解）")
    } else {
        if (!NetUtil.isNetActive()) {
            ToastUtil.toastShort("当前无网络，请检查网络设置。")
        } else {
            if (!AccountManager.getUserData().isLogin) {
                LoginManager.commonHelpToLogin(App.get().curAct)
            } else {
                // A logged-in user with a network connection gets the refund page in a landscape
                // web activity opened on the current activity.
                CommonWebViewActivity.toLandscapeActivity(App.get().curAct, ApiManager.getRefundDomain())
            }
        }
    }
}
