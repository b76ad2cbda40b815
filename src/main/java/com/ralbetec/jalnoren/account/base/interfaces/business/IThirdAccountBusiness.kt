/*
 * Binding and unbinding take an Activity and two required callbacks, and failure carries a
 * message. synBindLoginDetailInfo reports nothing back.
 */
package com.ralbetec.jalnoren.account.base.interfaces.business

import android.app.Activity

/**
 * 第三方账号绑定业务
 */
interface IThirdAccountBusiness {
    fun synBindLoginDetailInfo()

    fun bindThirdAccount(activity: Activity, funSuccess: () -> Unit, funFail: (String) -> Unit)

    fun unBindThirdAccount(activity: Activity, funSuccess: () -> Unit, funFail: (String) -> Unit)
}
