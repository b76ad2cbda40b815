/*
 * A loading overlay whose trailing dots cycle through one, two and three every 200 ms while it is
 * visible, and which consumes taps on itself through an empty click listener. showLoading makes it
 * visible and starts the tick. hideLoading only hides it, and the next tick then sees it is not
 * visible and stops rescheduling.
 */
package com.jalnoren.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.jalnoren.databinding.LayoutLoadingBinding

class CommonLoadingLayout : RelativeLayout {
    var isStarted: Boolean = false
    var index: Int = 0
    private val mBind: LayoutLoadingBinding

    constructor(context: Context) : super(context) {
        mBind = LayoutLoadingBinding.inflate(LayoutInflater.from(context), this, true)
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs) {
        mBind = LayoutLoadingBinding.inflate(LayoutInflater.from(context), this, true)
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        mBind = LayoutLoadingBinding.inflate(LayoutInflater.from(context), this, true)
        init(context)
    }

    private fun init(context: Context) {
        // 点击事件拦截（防止点击到底层）
        setOnClickListener {

        }
    }

    fun showLoading() {
        visibility = VISIBLE
        startCountDown()
    }


    fun hideLoading() {
        visibility = GONE
    }

    private fun startCountDown() {
        // isStarted stays true while a tick is pending, so a repeat showLoading call while visible
        // doesn't start a second loop.
        if (visibility != VISIBLE || isStarted) {
            return
        }
        // The index wraps to the range 0..2. For example, index 2 draws three dots and becomes 3,
        // and the next tick computes 3 % 3 = 0 and draws one dot.
        val lastIndex = index % 3
        index = lastIndex
        var count = ""
        for (i in 0..lastIndex) {
            count += "."
        }
        mBind.loadingTextPoint.text = count
        index += 1
        isStarted = true
        postDelayed({
            isStarted = false
            startCountDown()
        }, 200)
    }


}
