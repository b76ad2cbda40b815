/*
 * Account dialog base for password recovery; every instance is flagged isPasswordDialog at
 * construction.
 */
package com.ralbetec.jalnoren.account.babybusui.login.base

import android.content.Context

/**
 * 类描述： 忘记密码
 */
abstract class BaseForgetPasswordDialog (context: Context) : BaseAccountDialog(context) {
    init {
        isPasswordDialog = true
    }
}
