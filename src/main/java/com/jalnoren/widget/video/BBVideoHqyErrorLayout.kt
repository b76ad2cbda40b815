/*
 * A view that starts hidden and shows one of two tip texts: showNetErrorLayout picks tvTip1 and
 * showNoDataLayout picks tvTip2, and both make the layout visible. Taps on its button run whatever
 * action setRetryFunction last stored, because the listener reads the field on every tap.
 */
package com.jalnoren.widget.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.jalnoren.databinding.BasevideoviewViewHqyVideoErrorBinding

/**
 * Error page of the video player: network error or no data, with a retry button.
 */
class BBVideoHqyErrorLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the error views become children of this FrameLayout.
     */
    private val binding = BasevideoviewViewHqyVideoErrorBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until setRetryFunction is called, so taps before that do nothing.
     */
    private var retryFunction: (() -> Unit)? = null

    init {
        visibility = View.GONE
        binding.btnError.setOnClickListener { retryFunction?.invoke() }
    }

    fun setRetryFunction(function: () -> Unit) {
        retryFunction = function
    }

    /**
     * 网络错误
     */
    fun showNetErrorLayout() {
        binding.tvTip1.visibility = View.VISIBLE
        binding.tvTip2.visibility = View.GONE
        visibility = View.VISIBLE
    }

    /**
     * 没有视频数据
     */
    fun showNoDataLayout() {
        binding.tvTip1.visibility = View.GONE
        binding.tvTip2.visibility = View.VISIBLE
        visibility = View.VISIBLE
    }

    fun hideLayout() {
        visibility = View.GONE
    }
}
