/*
 * Launches the account login page from several entry points, each tagged with its own analytics
 * label built by LoginAnalyticsManager, and answers whether a user is logged in by asking
 * AccountManager on every read. Guard methods such as timeManagerToLogin return the current login
 * state. When that state is false, they also show a short toast and start login, so callers should
 * continue with the protected feature only on true. The other entry points start login
 * unconditionally, and two of them call setStyle(2) on the builder first.
 */
package com.jalnoren.plugin.account.manager

import android.app.Activity

import com.jalnoren.managers.LoginAnalyticsManager
import com.jalnoren.utils.ToastUtil
import com.ralbetec.jalnoren.account.base.AccountManager

/**
 * Description：登录管理
 */
object LoginManager {
    // 源
    var source = SOURCE_WELCOME
    //欢迎页
    const val SOURCE_WELCOME = "欢迎页"
    //休息页
    const val SOURCE_REST = "休息页"

    /**
     * 以指定位置拉起登录页
     */
    fun toHomeLogin(activity: Activity, location: String) {
        AccountManager.login().setStyle(2)
            .setAnalytics(LoginAnalyticsManager.createLoginAnalytics(location)).start(activity)
    }

    /**
     * 家长中心 ：时间管理
     */
    fun timeManagerToLogin(activity: Activity): Boolean {
        // The state is read once so the branch taken and the value returned always agree. A false
        // return means login was only started here, not completed.
        val isLogin = isLogin
        if (!isLogin) {
            showLoginTip()
            AccountManager.login().setAnalytics(LoginAnalyticsManager.createLoginAnalytics("时间控制-区分平时周末"))
                .start(activity)
        }
        return isLogin
    }

    /**
     * 家长中心 ：护眼助手
     */
    fun eyecareModelToLogin(activity: Activity): Boolean {
        val isLogin = isLogin
        if (!isLogin) {
            showLoginTip()
            AccountManager.login().setAnalytics(LoginAnalyticsManager.createLoginAnalytics("护眼设置-护眼模式"))
                .start(activity)
        }
        return isLogin
    }

    /**
     * 家长中心 ：我的账号
     */
    fun myAccountToLogin(activity: Activity) {
        AccountManager.login()
            .setAnalytics(LoginAnalyticsManager.createLoginAnalytics("我的账号-账号中心")).start(activity)
    }

    /**
     * 家长中心 ：我的账号-每日弹出
     */
    fun myAccountAutoToLogin(activity: Activity) {
        AccountManager.login().setAnalytics(LoginAnalyticsManager.createLoginAnalytics("每日弹出")).start(activity)
    }

    /**
     * 家长中心 ：帮助反馈-跳转退款页面
     */
    fun commonHelpToLogin(activity: Activity) {
        AccountManager.login()
            .setAnalytics(LoginAnalyticsManager.createLoginAnalytics("帮助反馈-跳转退款页面")).start(activity)
    }

    /**
     * 家长中心-会员码兑换
     */
    fun membersExchangeCodeToLogin(activity: Activity) {
        AccountManager.login().setAnalytics(LoginAnalyticsManager.createLoginAnalytics("会员码兑换")).start(activity)
    }

    /**
     * 家长中心-宝宝闹钟
     */
    fun babyAlarmSwitchToLogin(activity: Activity): Boolean {
        val isLogin = isLogin
        if (!isLogin) {
            showLoginTip()
            AccountManager.login()
                .setAnalytics(LoginAnalyticsManager.createLoginAnalytics("护眼设置-宝宝闹钟")).start(activity)
        }
        return isLogin
    }

    fun showLoginTip() {
        ToastUtil.showToastShort("请先登录")
    }

    fun showBouteTableLogin(activity: Activity) {
        AccountManager.login().setStyle(2)
            .setAnalytics(LoginAnalyticsManager.createLoginAnalytics("路由触发登录")).start(activity)
    }

    /**
     * This value is computed, not stored: each read queries AccountManager.getUserData() again, so
     * it reflects logins finished after this object was created.
     */
    val isLogin: Boolean
        get() = AccountManager.getUserData().isLogin
}
