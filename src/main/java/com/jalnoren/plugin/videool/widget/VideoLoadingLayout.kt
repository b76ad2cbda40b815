/*
 * Loading overlay that shows itself and arms a timeout, using itself as the Runnable. hide and
 * detaching from the window cancel the pending callback. When the timer fires, funLoadTimeout is
 * invoked only if the overlay is still visible. setLoadingIconScale scales the icon and, on a
 * later post, moves the text by its current top margin times the scale.
 */
package com.jalnoren.plugin.videool.widget

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.jalnoren.plugin.videool.databinding.LayoutVideoLoadingBinding
import com.jalnoren.utils.BBCommonHelp

/**
 * Description：视频Loading
 */
class VideoLoadingLayout : RelativeLayout, Runnable {

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        initAttributes(context, set)
    }

    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : super(
        context,
        set,
        defStyleAttr
    ) {
        initAttributes(context, set)
    }

    /**
     * With no callback set, a timeout does nothing.
     */
    var funLoadTimeout: (() -> Unit)? = null

    /**
     * 10 * 1000L gives a timeout of 10000 ms.
     */
    private val loadTimeoutMillis = 10 * 1000L

    /**
     * Property initializers run before the secondary constructor bodies, so binding already exists
     * when initAttributes is called.
     */
    private val binding =
        LayoutVideoLoadingBinding
            .inflate(LayoutInflater.from(context), this, true)

    private fun initAttributes(context: Context, set: AttributeSet?) {
    }

    fun setBackground(background: Int) {
        binding.loadingContainer.setBackgroundResource(background)
    }

    /**
     * 适配loading图标缩放比例,对于图标中心点需要调整文字位置
     */
    fun setLoadingIconScale(scale: Float) {
        binding.loadingImage.scaleX = scale
        binding.loadingImage.scaleY = scale
        // The margin change is posted so that it runs after the text view has its layout params.
        binding.loadingText.post { scaleTextMargin(this, scale) }
    }

    private fun scaleTextMargin(view: VideoLoadingLayout, scale: Float) {
        val parmentAutoLayout = view.binding.loadingText
        val params = parmentAutoLayout.layoutParams
        // Layout params without margins count as a top margin of 0, so no offset is applied.
        val layoutParams = if (params is ViewGroup.MarginLayoutParams) {
            params
        } else {
            null
        }
        // For example, a top margin of 20 with scale 1.5 passes a top value of 30f.
        val textMargin = layoutParams?.topMargin ?: 0
        BBCommonHelp.adapterViewForAutoLayout(
            parmentAutoLayout,
            0F,
            0F,
            RectF(0f, textMargin * scale, 0f, 0f)
        )
    }

    fun show() = showWithTimeout()

    /**
     * Each call posts another delayed run; removeCallbacks in hide drops all pending ones.
     */
    fun showWithTimeout() {
        visibility = VISIBLE
        postDelayed(this, loadTimeoutMillis)
    }

    fun hide() {
        visibility = GONE
        removeCallbacks(this)
    }

    /**
     * Removing the callback here stops the timeout from firing after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        removeCallbacks(this)
        super.onDetachedFromWindow()
    }

    // 超时
    override fun run() {
        // Guards against visibility being changed directly rather than through hide, which would
        // leave the callback pending.
        if (visibility == VISIBLE) {
            funLoadTimeout?.invoke()
        }
    }
}
