/*
 * Shows a loading indicator and ties its animation to the view's visibility: becoming VISIBLE
 * starts the animation, GONE pauses it, and detaching from the window stops it. showLayout and
 * hideLayout log and then go through the overridden setVisibility, so any visibility change drives
 * the animation.
 */
package com.jalnoren.widget.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.jalnoren.databinding.BasevideoviewViewVideoLoadingBinding
import com.jalnoren.utils.BBLogUtil

/**
 * 描述　：视频加载中视图
 */
class BBVideoLoadingLayout : RelativeLayout {

    private val TAG = "VideoLoadingLayout_TAG"

    /**
     * Inflated in the property initializer and attached to this view, so the binding exists before
     * any constructor body or init runs.
     */
    private val mBind: BasevideoviewViewVideoLoadingBinding =
        BasevideoviewViewVideoLoadingBinding.inflate(LayoutInflater.from(getContext()), this, true)

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {

    }

    fun showLayout() {
        showLog("showLayout")
        visibility = VISIBLE;

    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // INVISIBLE matches neither branch, so the animation keeps whatever state it had.
        when (visibility) {
            VISIBLE -> {
                mBind.ivLoading.startAnimation()
            }

            GONE -> {
                mBind.ivLoading.pauseAnimation()
            }
        }
    }

    fun hideLayout() {
        showLog("hideLayout")
        visibility = GONE;
    }

    override fun onDetachedFromWindow() {
        showLog("onDetachedFromWindow")
        // Stops the animation before the superclass detach runs, so it does not keep going after
        // the view leaves the window.
        mBind.ivLoading.stopAnimation()
        super.onDetachedFromWindow()
    }

    private fun showLog(msg: String) {
        BBLogUtil.d(TAG, msg)
    }

}
