package com.ralbetec.jalnoren.account.babybusui.login.base

import android.content.Context

/**
 * <pre>
 *     desc   : 短信验证的基类
 * </pre>
 */
internal abstract class BaseSmsCheckDialog(context: Context) :
    BaseAccountDialog(context) {
}
