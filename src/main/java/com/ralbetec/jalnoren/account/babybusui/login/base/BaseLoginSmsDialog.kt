package com.ralbetec.jalnoren.account.babybusui.login.base

import android.content.Context

/**
 * <pre>
 *     @desc : 验证码登录的基类
 * </pre>
 */
internal abstract class BaseLoginSmsDialog(context: Context) : BaseAccountDialog(context){
}
