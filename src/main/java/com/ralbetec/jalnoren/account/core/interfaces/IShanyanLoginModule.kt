/*
 * Declares a phone login contract: reading and checking the local number, one-key login reported
 * to a listener, an authorization call answered through a callback, and fetching the login info
 * bean.
 */
package com.ralbetec.jalnoren.account.core.interfaces

import android.content.Context

import com.ralbetec.jalnoren.account.base.bean.OneKeyLoginInfoBean
import com.ralbetec.jalnoren.account.core.listener.IShanyanLoginAuthCallback

interface IShanyanLoginModule {

    /**
     * 本机号码认证
     *
     */
    fun getPhoneInfo(): String

    /**
     * 判断手机号码是否用本机认证
     *
     */
    fun checkPhoneNumber(phone: String)


    /**
     * 一键登录
     */
    fun autoLogin(context: Context, type: Int, isBind: Boolean, linstener: IShanyanLoginListener)

    fun loginAuth(callback: IShanyanLoginAuthCallback)

    /**
     * 获取一键登录的AutoLoginInfoBean实体
     */
    fun getAutoLoginInfo(): OneKeyLoginInfoBean
}
