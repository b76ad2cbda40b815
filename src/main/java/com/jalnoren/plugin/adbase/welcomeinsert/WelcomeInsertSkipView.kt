/*
 * Builds the countdown control for the welcome interstitial. It is a rounded TextView with centred
 * white text, placed at the top end of its parent with equal top and right margins.
 * getSkipViewLayout creates and remembers the view, and handleCountdown rewrites its text each
 * time it is called.
 */
package com.jalnoren.plugin.adbase.welcomeinsert

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalnoren.plugin.adbase.R
import com.ralbetec.jalnoren.ad.core.IBaseSkipView
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * 描述：欢迎页插屏广告的跳过视图，右上角展示倒计时
 */
class WelcomeInsertSkipView : IBaseSkipView {

    private var timeView: TextView? = null

    override fun getLayoutParams(parent: ViewGroup?): ViewGroup.LayoutParams? {
        // Chooses the LayoutParams class that matches the parent so the top-end placement is
        // understood. Any other parent type returns null and no params are given.
        val layoutParams: ViewGroup.MarginLayoutParams = when (parent) {
            is RelativeLayout -> RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
                addRule(RelativeLayout.ALIGN_PARENT_END)
            }

            is FrameLayout -> FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.TOP or Gravity.END }

            is LinearLayout -> LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.TOP or Gravity.END }

            else -> return null
        }
        // Both margins use the same 60-unit size converted by LayoutUtil, so the control sits
        // equally far from the top and right edges.
        layoutParams.topMargin = LayoutUtil.getUnitSize(60.toFloat()).toInt()
        layoutParams.rightMargin = LayoutUtil.getUnitSize(60.toFloat()).toInt()
        return layoutParams
    }

    /**
     * A new TextView is created on each call and stored in timeView, so handleCountdown updates
     * only the latest one.
     */
    override fun getSkipViewLayout(context: Context?): View {
        val view = TextView(context)
        view.width = LayoutUtil.unit2Px(162f)
        view.height = LayoutUtil.unit2Px(72f)
        view.gravity = Gravity.CENTER
        view.setTextColor(Color.WHITE)
        LayoutUtil.adapterTextSize(view, 36)
        ShapeBuilder.create()
            .solid(R.color.black40)
            .radius(36f)
            .build(view)
        timeView = view
        return view
    }

    override fun handleCountdown(countdownSecond: Int) {
        // A value of 5 shows as "5s". A call before getSkipViewLayout does nothing, because
        // timeView is still null.
        timeView?.text = "${countdownSecond}s"
    }
}
