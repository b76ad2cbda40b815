/*
 * fail's message is nullable; the other callbacks carry nothing.
 */
package com.ralbetec.jalnoren.account.base.interfaces

/**
 * 设置密码 对话框的结果与显示状态；只需覆盖关心的方法
 */
interface ISetupPasswordListener {
    fun success() {}

    fun fail(msg: String?) {}

    fun show() {}

    fun dismiss() {}
}
