/*
 * Abstract RelativeLayout base for home backgrounds whose hooks default to no-ops, so subclasses
 * override only what they use.
 */
package com.ralbetec.jalnoren.main.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.ralbetec.jalnoren.main.bean.MainBackgroundBean

/**
 * 描述：新首页背景
 *
 */
abstract class BaseBackgroundView @JvmOverloads constructor(
    private val mContext: Context,
    private val attrs: AttributeSet? = null,
    private val defStyleAttr: Int = 0,
) : RelativeLayout(mContext, attrs, defStyleAttr) {
    open fun setViewScrollX(scrollX: Int) {}

    /**
     * The background bean is optional and defaults to null.
     */
    open fun setColumnType(
        columnType: String,
        backgroundBean: MainBackgroundBean? = null,
    ) {
    }

}
