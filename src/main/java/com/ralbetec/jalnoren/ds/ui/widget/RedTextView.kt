/*
 * Shows log text in red when it contains error, exception or fail in any letter case, and
 * otherwise in the view's starting color.
 */
package com.ralbetec.jalnoren.ds.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 日志文字：内容含 error / exception / fail 时显示为红色
 */
class RedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private val normalColor: Int? = currentTextColor

    /**
     * Runs setText again once normalColor is assigned, because setText calls made while the
     * superclass is still being constructed skip coloring.
     */
    init {
        setText(text)
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        val base = normalColor ?: return
        val lower = text?.toString()?.lowercase() ?: ""
        val isError = lower.contains("error") || lower.contains("exception") || lower.contains("fail")
        setTextColor(if (isError) Color.RED else base)
    }
}
