/*
 * Supplies the custom skip button for splash ads. getSkipViewLayout inflates the button and keeps
 * its timer text view, getLayoutParams places it at the top end of the parent, and handleCountdown
 * updates its text on each countdown callback. After the second callback it calls
 * countDownListener once and clears it, which SplashProvider uses to cancel its fallback timer.
 * Margins grow to the notch size when that exceeds the base margin.
 */
package com.jalnoren.plugin.adbase.splash

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.R
import com.ralbetec.jalnoren.utils.NotchScreenUtil
import com.ralbetec.jalnoren.ad.core.IBaseSkipView
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.superdo.magina.autolayout.util.LayoutUtil
import kotlin.math.max

/**
 * Describe:开屏自定义view
 */
internal class BBSplashSkipView : IBaseSkipView {

    //倒计时View
    private var timeView: TextView? = null

    //倒计时次数
    private var countdownTimes = 0

    //回调
    var countDownListener: (() -> Unit)? = null

    // 跳过按钮边距
    private val skipViewMargin = 60

    /**
     * Returns the larger of the base margin and the notch size, e.g. 60 with a notch size of 0 and
     * 80 with a notch size of 80, so the button clears a notch.
     */
    private fun getSkipMargin(): Int {
        var skipMargin = skipViewMargin
        skipMargin = max(skipMargin, NotchScreenUtil.getNotchUnitSize(App.get()))
        return skipMargin
    }

    override fun handleCountdown(countdown: Int) {
        // timeView is null until getSkipViewLayout runs, so earlier callbacks only count.
        timeView?.text = "${countdown}跳过"
        countdownTimes++
        if (countdownTimes >= 2) {//需要等到2次倒计时回调才可以定性为倒计时接口返回正确，结束对开屏自定义兜底倒计时
            // The listener is nulled after the call, so it fires only once even though
            // countdownTimes keeps rising on later callbacks.
            countDownListener?.invoke()
            countDownListener = null
        }
    }

    /**
     * com.ralbetec.jalnoren.ad.core.IBaseSkipView
     * 定义“跳过”的点击区域布局
     *
     * @param context
     * @return View 自定义跳过Layout
     */
    override fun getSkipViewLayout(context: Context?): View {
        val skipLayout = View.inflate(context, R.layout.adbase_view_bb_splash_skip_view, null)
        timeView = skipLayout.findViewById<View>(R.id.tv_timer) as TextView
        // Gives the timer text a rounded background with radius 30 in the black40 color.
        ShapeBuilder.create().solid(R.color.black40)
            .radius(30f).build(timeView)
        return skipLayout
    }

    /**
     * com.ralbetec.jalnoren.ad.core.IBaseSkipView
     * “跳过”区域的定义位置参数
     *
     * @param parentLayout 父布局参数，用于布局对齐选择参数
     * @return ViewGroup.LayoutParams 自定义跳过区域位置参数
     */
    override fun getLayoutParams(parentLayout: ViewGroup?): ViewGroup.LayoutParams? {
        // Parents other than RelativeLayout, FrameLayout or LinearLayout yield null params, and
        // the margin block below is then skipped.
        val params: ViewGroup.MarginLayoutParams? = when (parentLayout) {
            is RelativeLayout -> {
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    addRule(RelativeLayout.ALIGN_PARENT_END)
                }
            }

            is FrameLayout -> {
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.TOP or Gravity.END
                }
            }

            is LinearLayout -> {
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.TOP or Gravity.END
                }
            }

            else -> null
        }

        params?.apply {
            leftMargin = 0
            // Top and right margins swap with orientation: portrait puts the notch-aware margin on
            // top and the base 60 on the right, and landscape does the reverse. With a notch size
            // of 80, portrait gets top 80 and right 60 before unit conversion.
            topMargin = if (App.get().isScreenVertical) {
                LayoutUtil.getUnitSize(getSkipMargin()).toInt()
            } else {
                LayoutUtil.getUnitSize(skipViewMargin).toInt()
            }
            rightMargin = if (App.get().isScreenVertical) {
                LayoutUtil.getUnitSize(skipViewMargin).toInt()
            } else {
                LayoutUtil.getUnitSize(getSkipMargin()).toInt()
            }
            bottomMargin = 0
        }
        return params
    }
}
