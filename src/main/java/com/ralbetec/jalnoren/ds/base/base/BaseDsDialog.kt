/*
 * A named list entry; DialogViewHolder calls show with the row's context when it is tapped.
 */
package com.ralbetec.jalnoren.ds.base.base

import android.content.Context

/**
 * 调试列表中的一条对话框入口：点击后 [show]
 */
abstract class BaseDsDialog(val name: String, val des: String = "") {
    abstract fun show(context: Context)
}
