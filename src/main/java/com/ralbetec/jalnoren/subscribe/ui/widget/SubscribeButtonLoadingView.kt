/*
 * Draws a two-dot loading animation in which two rounded views sit side by side and slide toward
 * each other and back for as long as the layout is visible. initView reads optional XML attributes
 * for color, size, offset and duration, adds both dots and builds one TranslateAnimation per dot
 * in opposite directions. Visibility changes start or clear the animations, and detaching from the
 * window clears them, so nothing animates while hidden or off screen. setDotColor can recolor both
 * dots after construction.
 */
package com.ralbetec.jalnoren.subscribe.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView
import com.ralbetec.jalnoren.subscribe.R
import com.superdo.magina.autolayout.util.LayoutUtil
import com.superdo.magina.autolayout.widget.AutoLinearLayout

/**
 * Description: SubscribeButtonLoadingView
 */
class SubscribeButtonLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    AutoLinearLayout(context, attrs, defStyleAttr) {
    private var leftDot: AutoRoundImageView? = null
    private var rightDot: AutoRoundImageView? = null

    private var animatorLeft: TranslateAnimation? = null
    private var animatorRight: TranslateAnimation? = null

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        // Defaults used when no attrs are given; when attrs are present each value is overridden,
        // falling back to the same defaults for attributes left unset.
        var dotColor: Int = ContextCompat.getColor(context, R.color.subs_dot)
        var dotRadius: Int = LayoutUtil.unit2Px(24f)
        var dotOffset: Float = LayoutUtil.getUnitSize(280f)
        var dotDuration = 2000

        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.SubscribeButtonLoadingView)
            dotColor = typedArray.getColor(
                R.styleable.SubscribeButtonLoadingView_dot_color,
                ContextCompat.getColor(context, R.color.subs_dot)
            )
            // The attribute is read as a plain integer and used directly as the width and height
            // in pixels, whereas the default goes through LayoutUtil.unit2Px.
            dotRadius = typedArray.getInteger(
                R.styleable.SubscribeButtonLoadingView_dot_radius,
                LayoutUtil.unit2Px(24f)
            )
            dotOffset = typedArray.getFloat(
                R.styleable.SubscribeButtonLoadingView_dot_offset,
                LayoutUtil.getUnitSize(280f)
            )
            // Duration in milliseconds of one leg of the slide.
            dotDuration = typedArray.getInteger(R.styleable.SubscribeButtonLoadingView_dot_duration, 2000)
        }
        // left
        leftDot = AutoRoundImageView(context)
        leftDot?.setBackgroundColor(dotColor)
        leftDot?.alpha = 0.9f
        // Rounding is half the dot size, e.g. 12 for a 24 px dot.
        leftDot?.setRound(dotRadius * 0.5f)

        val layoutParamsLeft = LinearLayout.LayoutParams(dotRadius, dotRadius)
        layoutParamsLeft.marginStart = 0
        addView(leftDot, layoutParamsLeft)

        // right
        rightDot = AutoRoundImageView(context)
        rightDot?.setBackgroundColor(dotColor)
        rightDot?.alpha = 0.6f
        rightDot?.setRound(dotRadius * 0.5f)

        val layoutParamsRight = LinearLayout.LayoutParams(dotRadius, dotRadius)
        // The margin is truncated to whole pixels, e.g. an offset of 12.7 gives a 12 px gap while
        // the animation still moves 12.7.
        layoutParamsRight.marginStart = dotOffset.toInt()
        addView(rightDot, layoutParamsRight)

        // Animator
        animatorLeft =
            TranslateAnimation(
                0f, dotOffset, 0f, 0f
            )
        animatorLeft?.duration = dotDuration.toLong()
        animatorLeft?.repeatCount = Animation.INFINITE
        // REVERSE with INFINITE repeats slides out for dotDuration and back for dotDuration, so a
        // full cycle takes twice the duration, 4000 ms with the default.
        animatorLeft?.repeatMode = Animation.REVERSE

        // Mirror of the left animation: the right dot moves left by the same offset, so the two
        // dots move toward each other and back in step.
        animatorRight =
            TranslateAnimation(
                0f, -dotOffset, 0f, 0f
            )
        animatorRight?.duration = dotDuration.toLong()
        animatorRight?.repeatCount = Animation.INFINITE
        animatorRight?.repeatMode = Animation.REVERSE
    }

    /**
     * 设置色块颜色
     */
    fun setDotColor(@ColorInt dotColor: Int) {
        leftDot?.setBackgroundColor(dotColor)
        rightDot?.setBackgroundColor(dotColor)
    }

    private fun showLoading() {
        animatorLeft?.let {
            // Clearing first restarts the animation from its start position when visibility
            // toggles repeatedly.
            leftDot?.clearAnimation()
            leftDot?.startAnimation(it)
        }
        animatorRight?.let {
            rightDot?.clearAnimation()
            rightDot?.startAnimation(it)
        }
    }

    private fun hideLoading() {
        leftDot?.clearAnimation()
        rightDot?.clearAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hideLoading()
    }

    /**
     * Also fires when an ancestor's visibility changes; visibility is that of changedView, so
     * hiding a parent also stops the dots.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            showLoading()
        } else {
            hideLoading()
        }
    }
}
