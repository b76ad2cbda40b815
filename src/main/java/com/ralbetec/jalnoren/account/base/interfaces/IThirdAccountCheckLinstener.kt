/*
 * Success carries the identity bean and failure a message, both declared non-null in Kotlin.
 */
package com.ralbetec.jalnoren.account.base.interfaces

import com.ralbetec.jalnoren.account.base.bean.ThirdLoginDataBean

/**
 * Result of a third-party account check (authorisation in the third party's app).
 */
interface IThirdAccountCheckLinstener {
    fun onSuccess(data: ThirdLoginDataBean)

    fun onFail(errMsg: String)
}
