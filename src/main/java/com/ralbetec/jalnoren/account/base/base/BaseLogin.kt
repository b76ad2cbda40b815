/*
 * Configures and launches a login page through chained calls: each setter returns the same object,
 * and start(activity) ends the chain. Every member is open with a do-nothing default, so DEFAULT,
 * which overrides nothing, accepts the whole chain and shows nothing.
 */
package com.ralbetec.jalnoren.account.base.base

import android.app.Activity

import com.ralbetec.jalnoren.account.base.bean.LoginAnalyticsBean
import com.ralbetec.jalnoren.account.base.interfaces.ILoginListener

abstract class BaseLogin {
    open fun setListener(listener: ILoginListener?): BaseLogin {
        return this
    }

    open fun setShowTitleLayout(isShow: Boolean): BaseLogin {
        return this
    }

    open fun setStyle(style: Int): BaseLogin {
        return this
    }

    /**
     * 设置登录页面的数据统计类
     *
     * @param analytics 统计类
     */
    open fun setAnalytics(analytics: LoginAnalyticsBean?): BaseLogin {
        return this
    }

    /**
     * 二维码微信登录的page参数
     */
    open fun setQrWchatPages(qrWchatPages: String): BaseLogin {
        return this
    }

    /**
     * 二维码微信登录的scene参数
     */
    open fun setQrWchatScene(qrWchatScene: String): BaseLogin {
        return this
    }

    open fun start(activity: Activity) {

    }

    object DEFAULT : BaseLogin()
}
