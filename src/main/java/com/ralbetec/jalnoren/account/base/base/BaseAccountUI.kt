package com.ralbetec.jalnoren.account.base.base

import android.content.Context

import com.ralbetec.jalnoren.account.base.interfaces.IChangePhoneListener
import com.ralbetec.jalnoren.account.base.interfaces.ILogoutListener
import com.ralbetec.jalnoren.account.base.interfaces.IModifyPasswordListener
import com.ralbetec.jalnoren.account.base.interfaces.ISetupPasswordListener

/**
 * Dialog methods come in pairs: the two-argument form forwards to the listener form with a null
 * listener, so subclasses need to override only the three-argument version.
 */
abstract class BaseAccountUI {
    /* 激活登陆页面 */
    abstract fun login(): BaseLogin

    /**
     * 注销账号对话框
     *
     * @param context 上下文
     * @param style   样式 参考Style
     */
    open fun showLogoutDialog(context: Context, @Style style: Int) {
        // Overriding only this overload leaves calls made with a listener on the empty default.
        showLogoutDialog(context, style, null)
    }

    /**
     * 修改密码对话框
     *
     * @param context 上下文
     * @param style   样式
     */
    open fun showModifyPasswordDialog(context: Context, @Style style: Int) {
        showModifyPasswordDialog(context, style, null)
    }

    /**
     * 设置密码对话框
     *
     * @param context 上下文
     * @param style   样式
     */
    open fun showSetupPasswordDialog(context: Context, @Style style: Int) {
        showSetupPasswordDialog(context, style, null)
    }

    /**
     * 换绑手机号对话框
     *
     * @param context 上下文
     * @param style   样式
     */
    open fun showChangePhoneDialog(context: Context, @Style style: Int) {
        showChangePhoneDialog(context, style, null)
    }

    /**
     * 注销账号对话框
     *
     * @param context  上下文
     * @param style    样式 参考Style
     * @param listener 结果监听
     */
    open fun showLogoutDialog(context: Context, @Style style: Int, listener: ILogoutListener?) {

    }

    /**
     * 修改密码对话框
     *
     * @param context  上下文
     * @param style    样式
     * @param listener 结果监听
     */
    open fun showModifyPasswordDialog(context: Context, @Style style: Int, listener: IModifyPasswordListener?) {

    }

    /**
     * 设置密码对话框
     *
     * @param context  上下文
     * @param style    样式
     * @param listener 结果监听
     */
    open fun showSetupPasswordDialog(context: Context, @Style style: Int, listener: ISetupPasswordListener?) {

    }

    /**
     * 换绑手机号对话框
     *
     * @param context  上下文
     * @param style    样式
     * @param listener 结果监听
     */
    open fun showChangePhoneDialog(context: Context, @Style style: Int, listener: IChangePhoneListener?) {

    }

    /**
     * 同步订单
     */
    open fun syncOrder(context: Context, @Style style: Int, silent: Boolean) {

    }

    /**
     * Values carried by the style arguments: Normal = 0, Member = 1. Kept at runtime retention so
     * the annotation is visible through reflection.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Style {
        companion object {
            const val Normal = 0
            const val Member = 1
        }
    }

    /**
     * Placeholder whose login() returns BaseLogin.DEFAULT, so a login call before UI injection
     * silently shows nothing.
     */
    object DEFAULT : BaseAccountUI() {
        override fun login(): BaseLogin {
            return BaseLogin.DEFAULT
        }
    }
}
