/*
 * Builds a rounded, semi-transparent countdown label for an interstitial ad, placed in the top end
 * corner of its parent. getSkipViewLayout creates the TextView and stores it in timeView, and
 * handleCountdown writes into that stored view, so countdown updates have no effect until the
 * layout has been built. getLayoutParams picks a params type that matches the parent's class.
 */
package com.jalnoren.plugin.adbase.interstitial.render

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
 * @Desc 插屏的跳过视图
 */
class BBInterstitialSkipView : IBaseSkipView {

    /**
     * Set only by getSkipViewLayout, and a later call replaces it, so handleCountdown updates only
     * the most recently built label.
     */
    private var timeView: TextView? = null

    /**
     * 跳过按钮的位置
     */
    override fun getLayoutParams(parent: ViewGroup?): ViewGroup.LayoutParams? {
        // Stays null for a null parent or for any other parent type, so null is returned and the
        // margin block below is skipped.
        var layoutParams: ViewGroup.MarginLayoutParams? = null
        if (parent is RelativeLayout) {
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Top plus end alignment gives the same corner that the Gravity.TOP or Gravity.END
            // value gives in the other two branches.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        } else if (parent is FrameLayout) {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.TOP or Gravity.END
        } else if (parent is LinearLayout) {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.TOP or Gravity.END
        }

        layoutParams?.run {
            leftMargin = 0
            // The top and right margins both use the unit-scaled 90, so the label is inset equally
            // from the top and right edges.
            topMargin = LayoutUtil.getUnitSize(90.toFloat()).toInt()
            rightMargin = LayoutUtil.getUnitSize(90.toFloat()).toInt()
            bottomMargin = 0
        }

        return layoutParams
    }

    override fun getSkipViewLayout(context: Context?): View {
        TextView(context).apply {
            width = LayoutUtil.unit2Px(162f)
            height = LayoutUtil.unit2Px(72f)
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            LayoutUtil.adapterTextSize(this, 36)

            ShapeBuilder.create()
                .solid(R.color.black40)
                .radius(36f)
                .build(this)

            // Keeps the reference for handleCountdown; the return inside apply leaves the function
            // directly with this view.
            timeView = this
            return this
        }
    }

    override fun handleCountdown(countdownSecond: Int) {
        timeView?.run {
            // For example, a countdownSecond of 5 shows "5s"; zero or negative values are shown as
            // given.
            text = "${countdownSecond}s"
        }
    }
}
