package com.ralbetec.jalnoren.account.babybusui.login.base

import android.content.Context

/**
 * 类描述： 第三方绑定账号
 */
abstract class BaseBindThirdAccountDialog(context: Context) : BaseAccountDialog(context) {

}
