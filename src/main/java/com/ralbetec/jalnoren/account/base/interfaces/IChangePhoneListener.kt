/*
 * fail receives a nullable message; the other three methods carry no data.
 */
package com.ralbetec.jalnoren.account.base.interfaces

/**
 * 换绑手机号 对话框的结果与显示状态；只需覆盖关心的方法
 */
interface IChangePhoneListener {
    fun success() {}

    fun fail(msg: String?) {}

    fun show() {}

    fun dismiss() {}
}
