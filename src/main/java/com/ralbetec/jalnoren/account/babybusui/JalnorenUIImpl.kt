/*
 * Supplies the account UI: login() builds a JalnorenLogin, and each show method constructs one
 * dialog, shows it immediately and lets it report back through the given listener. The password
 * and phone dialogs first pass a LoginConfig chosen from style to LoginConfig.setLoginConfig, and
 * only then construct the dialog. The logout dialog ignores style and leaves the config untouched.
 */
package com.ralbetec.jalnoren.account.babybusui

import android.content.Context

import com.ralbetec.jalnoren.account.babybusui.login.LoginConfig
import com.ralbetec.jalnoren.account.babybusui.login.LogoutDialog
import com.ralbetec.jalnoren.account.babybusui.login.general.GeneralChangePhoneCheckDialog
import com.ralbetec.jalnoren.account.babybusui.login.general.GeneralModifyPasswordDialog
import com.ralbetec.jalnoren.account.babybusui.login.general.GeneralSetupPasswordDialog
import com.ralbetec.jalnoren.account.base.base.BaseAccountUI
import com.ralbetec.jalnoren.account.base.base.BaseJalnorenAccountUI
import com.ralbetec.jalnoren.account.base.base.BaseLogin
import com.ralbetec.jalnoren.account.base.interfaces.IChangePhoneListener
import com.ralbetec.jalnoren.account.base.interfaces.ILogoutListener
import com.ralbetec.jalnoren.account.base.interfaces.IModifyPasswordListener
import com.ralbetec.jalnoren.account.base.interfaces.ISetupPasswordListener

/**
 * Single shared instance with no fields of its own, so each call depends only on its arguments and
 * the LoginConfig it sets.
 */
object JalnorenUIImpl : BaseJalnorenAccountUI() {

    override fun login(): BaseLogin {
        return JalnorenLogin.build()
    }

    /**
     * style is never read here, so the logout dialog is the same for every style value.
     */
    override fun showLogoutDialog(context: Context, @BaseAccountUI.Style style: Int, listener: ILogoutListener?) {
        val dialog = LogoutDialog(context, listener)
        dialog.show()
    }

    override fun showModifyPasswordDialog(context: Context, @BaseAccountUI.Style style: Int, listener: IModifyPasswordListener?) {
        // 样式 1 使用金色配置，其余使用蓝色配置
        when (style) {
            // Only the exact value 1 selects the golden config; any other value, such as 0 or 2,
            // falls to the blue branch.
            1 -> {
                LoginConfig.setLoginConfig(LoginConfig.GoldenLoginConfig())
                val dialog = GeneralModifyPasswordDialog(context, listener)
                dialog.show()
            }
            else -> {
                LoginConfig.setLoginConfig(LoginConfig.BlueLoginConfig())
                val dialog = GeneralModifyPasswordDialog(context, listener)
                dialog.show()
            }
        }
    }

    /**
     * Same style rule as showModifyPasswordDialog: 1 gives golden and anything else gives blue,
     * each followed by a new GeneralSetupPasswordDialog.
     */
    override fun showSetupPasswordDialog(context: Context, @BaseAccountUI.Style style: Int, listener: ISetupPasswordListener?) {
        when (style) {
            1 -> {
                LoginConfig.setLoginConfig(LoginConfig.GoldenLoginConfig())
                val dialog = GeneralSetupPasswordDialog(context, listener)
                dialog.show()
            }
            else -> {
                LoginConfig.setLoginConfig(LoginConfig.BlueLoginConfig())
                val dialog = GeneralSetupPasswordDialog(context, listener)
                dialog.show()
            }
        }
    }

    /**
     * Opens the first step of the phone change, which checks the current number; style is chosen
     * with the same rule as the password dialogs.
     */
    override fun showChangePhoneDialog(context: Context, @BaseAccountUI.Style style: Int, listener: IChangePhoneListener?) {
        when (style) {
            1 -> {
                LoginConfig.setLoginConfig(LoginConfig.GoldenLoginConfig())
                val dialog = GeneralChangePhoneCheckDialog(context, listener)
                dialog.show()
            }
            else -> {
                LoginConfig.setLoginConfig(LoginConfig.BlueLoginConfig())
                val dialog = GeneralChangePhoneCheckDialog(context, listener)
                dialog.show()
            }
        }
    }
}
