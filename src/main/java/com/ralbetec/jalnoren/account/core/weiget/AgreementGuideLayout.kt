/*
 * A guide bubble that points at another view: setType picks one of eight backgrounds and decides
 * whether the bubble sits above or below its target, translationView moves it next to that target,
 * and the show, hide and breathing animations scale the inner parentRl container. All of these
 * read the position flag, offsets and pivot set by setType, so setType should run before the
 * others. The show/hide and breathing animators are kept in two fields, and each animation method
 * cancels both before starting its own. Detaching from the window cancels and drops both.
 */
package com.ralbetec.jalnoren.account.core.weiget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.ralbetec.jalnoren.account.core.R
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.utils.ToastUtil
import com.superdo.magina.autolayout.util.LayoutUtil
import kotlinx.android.synthetic.main.account_view_private_guide.view.*

class AgreementGuideLayout : RelativeLayout {
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    // Constants for setType; with SOURCE retention the annotation is kept only in source, where it
    // marks which Int values a parameter takes.
    @Retention(AnnotationRetention.SOURCE)
    annotation class BgType {
        companion object {
            const val BLUE_TOP = 1
            const val BLUE_BOTTOM = 2
            const val WHITE_TOP = 3
            const val WHITE_BOTTOM = 4
            const val RED_TOP = 5
            const val RED_BOTTOM = 6
            const val DEEP_BLUE_TOP = 7
            const val DEEP_BLUE_BOTTOM = 8
        }
    }

    // Set by setType and true for the four BOTTOM types. It means the bubble is placed above the
    // target view and scales from its bottom edge.
    private var isPositionTop = false
    private fun init(context: Context) {
        // Turning off clipping lets parentRl draw outside this layout's bounds, as it does at the
        // 1.08 breathing scale.
        clipToPadding = false
        clipChildren = false
        // With a null root, the layout params of the XML root are not applied, and addView gives
        // the view default ones.
        val view = LayoutInflater.from(context).inflate(R.layout.account_view_private_guide, null)
        addView(view)
        // The bubble starts collapsed to zero scale, so nothing shows until startShowAnimotion
        // grows it to 1.
        parentRl.scaleX = 0.0f
        parentRl.scaleY = 0.0f
    }

    private var scalePivotX: Float = 0f
    private var scalePivotY: Float = 0f
    private var offsetX: Int = 0
    private var offsetY: Int = 0
    // Values outside the eight constants still set the offset, pivot and position flag but leave
    // the image and text color unchanged.
    fun setType(@BgType bgType: Int) {
        // Shifts the bubble left by the same amount used for pivotX, so the pivot point lands on
        // the target's horizontal centre in translationView.
        offsetX = -LayoutUtil.unit2Px(112f)
        parentRl.pivotX = LayoutUtil.unit2Px(112f).toFloat()
        isPositionTop =
                bgType == BgType.BLUE_BOTTOM || bgType == BgType.WHITE_BOTTOM
                        || bgType == BgType.RED_BOTTOM || bgType == BgType.DEEP_BLUE_BOTTOM
        // BOTTOM types scale from a point 118 units down, other types from the top edge, so the
        // bubble grows out of the side nearest the target.
        parentRl.pivotY = if (isPositionTop) LayoutUtil.unit2Px(118f).toFloat() else 0f
        when (bgType) {
//            蓝色
            BgType.BLUE_TOP -> {
                bgIv.setImageResource(R.drawable.account_ic_private_guide_blue_top)
                titleTv.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            BgType.BLUE_BOTTOM -> {
                bgIv.setImageResource(R.drawable.account_ic_private_guide_blue_bottom)
                titleTv.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
//            蓝色
            BgType.DEEP_BLUE_TOP -> {
                bgIv.setImageResource(R.drawable.account_ic_private_guide_deep_blue_top)
                titleTv.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            BgType.DEEP_BLUE_BOTTOM -> {
                bgIv.setImageResource(R.drawable.account_ic_private_guide_deep_blue_bottom)
                titleTv.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
//            红色
            BgType.RED_TOP -> {
                bgIv.setImageResource(R.drawable.account_ic_private_guide_red_top)
                titleTv.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            BgType.RED_BOTTOM -> {
                bgIv.setImageResource(R.drawable.account_ic_private_guide_red_bottom)
                titleTv.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
//            白色
            BgType.WHITE_TOP -> {
                bgIv.setImageResource(R.drawable.account_ic_private_guide_white_top)
                titleTv.setTextColor(
                        ContextCompat.getColor(
                                context,
                                R.color.account_private_guide_blue_text_color
                        )
                )
            }
            BgType.WHITE_BOTTOM -> {
                bgIv.setImageResource(R.drawable.account_ic_private_guide_white_bottom)
                titleTv.setTextColor(
                        ContextCompat.getColor(
                                context,
                                R.color.account_private_guide_blue_text_color
                        )
                )
            }
            else -> {
            }
        }
    }

    // The view's own height is used when placing it above the target, so a value of 0 before
    // layout puts it 10 units above the target's top instead of fully above it.
    fun translationView(view: View) {
        // Integer division on width: a target at x = 100 with width 201 gives 100 + offsetX + 100.
        translationX = (view.x + offsetX + view.width / 2)
        translationY = view.y
        if (isPositionTop) {
            // Above the target: move up by this bubble's height plus a 10-unit gap.
            translationY -= height + LayoutUtil.unit2Px(10f)
        } else {
            // Below the target: move down by the target's height minus 10 units, so the bubble
            // overlaps the target's bottom slightly.
            translationY += view.height - LayoutUtil.unit2Px(10f)
        }
        LogUtil.e("AgreementGuideLayout translationView translationX:${translationX} translationY${translationY} width${width} height${height}")
    }

    private var showAnimation: Animator? = null
    fun startShowAnimotion(view: View) {
        LogUtil.e("AgreementGuideLayout startShowAnimotion scaleX${parentRl.scaleX} scaleY${parentRl.scaleY} width${width} height${height}")
        translationView(view)
        showAnimation?.cancel()
        breathAnimator?.cancel()
        // Animating from the current scale instead of 0 lets a show that interrupts a running hide
        // continue from where it stopped.
        val scaleXAnimator = ObjectAnimator.ofFloat(parentRl, "scaleX", parentRl.scaleX, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(parentRl, "scaleY", parentRl.scaleY, 1f)
        val set = AnimatorSet()
        set.playTogether(scaleXAnimator, scaleYAnimator)
        set.duration = 500
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
                parentRl.visibility = View.VISIBLE
            }
        })
        set.start()
        showAnimation = set
    }

    fun stopShowAnimotion() {
        LogUtil.e("AgreementGuideLayout stopShowAnimotion")
        showAnimation?.cancel()
        breathAnimator?.cancel()
        // Shrinks from the current scale to 0, and the listener hides parentRl only when the
        // shrink ends.
        val scaleXAnimator = ObjectAnimator.ofFloat(parentRl, "scaleX", parentRl.scaleX, 0f)
        val scaleYAnimator = ObjectAnimator.ofFloat(parentRl, "scaleY", parentRl.scaleY, 0f)
        val set = AnimatorSet()
        set.playTogether(scaleXAnimator, scaleYAnimator)
        set.duration = 500
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            // Cancelling an Animator also calls onAnimationEnd, so a hide that is interrupted by a
            // new show still sets GONE, before the new show's start makes the container visible
            // again.
            override fun onAnimationEnd(animation: Animator?) {
                parentRl.visibility = View.GONE
            }

        })
        set.start()
        // The hide is kept in the same field as the show, so a later start or stop cancels it.
        showAnimation = set
    }

    private var breathAnimator: Animator? = null

    //呼吸动画
    fun startBreathAnimation() {
        // Each call also shows a short toast with the fixed message.
        ToastUtil.showToastShort("请先同意隐私政策")
        showAnimation?.cancel()
        breathAnimator?.cancel()
        // The scale goes 1 to 1.08 and back to 1, and repeatCount 1 plays this twice.
        val scaleXAnimator = ObjectAnimator.ofFloat(parentRl, "scaleX", 1f, 1.08f, 1f)
        scaleXAnimator.repeatCount = 1
        val scaleYAnimator = ObjectAnimator.ofFloat(parentRl, "scaleY", 1f, 1.08f, 1f)
        scaleYAnimator.repeatCount = 1
        val set = AnimatorSet()
        set.playTogether(scaleXAnimator, scaleYAnimator)
        // The set duration applies to each child, so with one repeat the breathing lasts about
        // 2600 ms.
        set.duration = 1300
        set.interpolator = BraetheInterpolator()
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
                parentRl.visibility = View.VISIBLE
            }
        })
        breathAnimator = set
        set.start()
    }

    fun stopBreathAnimation() {
        LogUtil.e("AgreementGuideLayout stopBreathAnimation")
        // Only the breathing is cancelled, so the scale stays wherever the cancel left it.
        breathAnimator?.cancel()
    }

    override fun onDetachedFromWindow() {
        LogUtil.e("AgreementGuideLayout onDetachedFromWindow")
        // Both animators are cancelled and released before the view leaves the window, so their
        // listeners stop changing parentRl after detach.
        showAnimation?.cancel()
        breathAnimator?.cancel()
        showAnimation = null
        breathAnimator = null
        super.onDetachedFromWindow()
    }
}
