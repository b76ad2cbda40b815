/*
 * A debug page built as a View; PageViewViewHolder calls createView anew for each dialog it opens.
 */
package com.ralbetec.jalnoren.ds.base.page

import android.content.Context
import android.view.View

/**
 * 以自定义 View 展示的调试页面
 */
abstract class PageView(val name: String, val des: String = "") {
    abstract fun createView(context: Context): View
}
