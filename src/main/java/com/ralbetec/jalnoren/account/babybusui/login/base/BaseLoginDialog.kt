/*
 * Account dialog base for password login; every instance is flagged isPasswordDialog at
 * construction.
 */
package com.ralbetec.jalnoren.account.babybusui.login.base

import android.content.Context

/**
 * 类描述： 密码登录 隐私和小屏界面
 */
abstract class BaseLoginDialog(context: Context) : BaseAccountDialog(context) {

    init {
        isPasswordDialog = true
    }
}
