/*
 * Shows a guide view at the left or right edge of a horizontal RecyclerView while the last-played
 * item at position is scrolled out of view, and hides it once that item is back on screen.
 * updateGuideVisibility does the deciding. It runs after init, on every scroll callback, from a
 * posted task after setPosition and at the end of each animation, and compares position with the
 * first and last visible item positions. The fade-in, fade-out and hint animations share the
 * isAnimating flag, so only one runs at a time. Each end callback re-evaluates in case the list
 * moved meanwhile. Clicking either guide scrolls the list to center the remembered item, and init
 * must run first because it reads the layout manager and registers the listeners.
 */
package com.ralbetec.jalnoren.main.manager.lastplay

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.RectF
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnoren.plugin.main.R
import com.jalnoren.utils.BBCommonHelp
import com.jalnoren.utils.ClickUtils
import com.jalnoren.utils.SoundUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.main.BBHomeCommonLogic
import com.ralbetec.jalnoren.main.activity.BBMainActivity
import com.ralbetec.jalnoren.main.adapter.HomeContentAdapter
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * position is -1 while no last-played item is known for this column; that value hides both guides
 * and makes a click do nothing beyond the flag and event bookkeeping.
 */
class LastPlayGuideUILogic(
    private val mColumnType: String,
    private val rcc: RecyclerView,
    private val leftGuideView: View,
    private val rightGuideView: View,
    private var position: Int = -1
) {

    /**
     * Set in init; while it is null, both visible positions read as 0 in updateGuideVisibility.
     */
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: HomeContentAdapter? = null
    /**
     * True from an animation's start callback to its end callback; every animation method and the
     * click handler return early while it is set.
     */
    private var isAnimating = false

    // 标识位置是否已设置
    private var isPositionSet = false

    /**
     * 是否可以点击播放上次的点读音频
     */
    var isCanPlayLastAudio = false
        private set
    private val guideWidth = LayoutUtil.getUnitSize(180f)
    private val guideHeight = LayoutUtil.getUnitSize(180f)
    private val guideOffset = LayoutUtil.getUnitSize(41f)
    /**
     * With the 180 and 41 unit sizes, slideDistance is 221 units, the translation at which a shown
     * guide rests: the end of fade-in, the start of fade-out, and equal to the hint animation's
     * final value guideWidth + guideOffset.
     */
    private val slideDistance = guideWidth + guideOffset


    /**
     * Expects rcc to already have its adapter and layout manager; the adapter is kept only if it
     * is a HomeContentAdapter, while the hard cast throws if the layout manager is not a
     * LinearLayoutManager.
     */
    fun init() {
        val adp = rcc.adapter
        if (adp != null && adp is HomeContentAdapter) {
            adapter = adp
        }

        layoutManager = rcc.layoutManager as LinearLayoutManager
        leftGuideView.setOnClickListener {
            handleGuideClick(it)
        }
        rightGuideView.setOnClickListener {
            handleGuideClick(it)
        }

        // Both guides use the same top value: the top menu height reduced by 15 units.
        val topPadding = BBMainActivity.topMenuHeight - LayoutUtil.getUnitSize(15)
        // 初始化做下布局
        BBCommonHelp.adapterViewMarginPadding(
            leftGuideView,
            guideWidth.toFloat(), guideHeight.toFloat(),
            RectF(
                -guideWidth.toFloat(), topPadding, 0f, 0f
            )
        )
        // The rect mirrors the left guide's one, putting -guideWidth on the right side instead of
        // the left, which matches the right guide being translated by negative amounts.
        BBCommonHelp.adapterViewMarginPadding(
            rightGuideView,
            guideWidth.toFloat(), guideHeight.toFloat(),
            RectF(
                0f, topPadding, -guideWidth.toFloat(), 0f
            )
        )

        // Checking on every onScrolled as well as on idle lets a guide react as soon as the item
        // crosses the viewport edge; the isAnimating and visibility checks keep repeated calls
        // from stacking animations.
        rcc.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateGuideVisibility()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateGuideVisibility()
            }
        })

        // 初始化一次
        updateGuideVisibility()
    }

    /**
     * Called by LastPlayManager when a new play is recorded for this column; the check runs in a
     * posted task with isAnim false, so if the item is already visible both guides are hidden at
     * once rather than faded.
     */
    fun setPosition(position: Int) {
        // 通知更新
        isPositionSet = true
        this.position = position
        UIUtil.postTaskSafely {
            updateGuideVisibility(false)
        }
    }


    /**
     * Fast repeat clicks (300 passed to ClickUtils) and clicks during an animation are dropped
     * before any state changes.
     */
    private fun handleGuideClick(v: View) {
        if (ClickUtils.isFastDoubleClick(v, 300)) {
            return
        }
        if (isAnimating) {
            // 动画播放中
            return
        }

        // 点一次 就不能点读了
        LastPlayManager.isCanPlayLastAudio = false
        // Clears the manager-wide flag, not this object's isCanPlayLastAudio, and notifies the
        // hint manager before the analytics event is recorded.
        LastPlayHintManager.INSTANCE.click()

        AnalysisManager.recordEvent("T2B653A4D_CE59_4EBD_060D_C1C47DA6D5EC")

        // The check reads rcc's current layout manager but passes the one cached in init; with
        // position -1 the click only updates flags and records the event.
        if (position != -1) {
            val layoutManager = rcc.layoutManager
            if (layoutManager != null && layoutManager is LinearLayoutManager) {
                rcc.stopScroll();
                BBHomeCommonLogic.scrollToPositionForCenter(mColumnType, this.layoutManager, position)
            }
        }
    }

    /**
     * Callers pass startX 0 and endX of plus slideDistance for the left guide or minus
     * slideDistance for the right one.
     */
    private fun fadeInGuide(guideView: View, startX: Float, endX: Float) {
        if (isAnimating) {
            return
        }
        // Without a confirmed position, from setPosition or from the item once being visible,
        // nothing fades in, so a position given only to the constructor shows no guide until one
        // of those happens.
        if (!isPositionSet) {
            return
        }
        guideView.visibility = View.VISIBLE
        guideView.translationX = startX
        // Alpha keyframes 0, 1.1, 1 run over the same 600 ms as the translation.
        val alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1.1f, 1f)
        val translateX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startX, endX)
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            guideView,
            alpha,
            translateX
        )
        animator.duration = 600
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                isAnimating = true
                AnalysisManager.recordEvent("E629C6789_F1A6_6B94_6FB2_F5F9C01082F8")
            }

            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
                // Re-evaluating here catches scrolling that happened while isAnimating blocked
                // other animations.
                updateGuideVisibility()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }

    /**
     * Mirror of fadeInGuide without the isPositionSet check; the view is made visible at its
     * resting offset so the fade starts from where the guide sits.
     */
    private fun fadeOutGuide(guideView: View, startX: Float, endX: Float) {
        if (isAnimating) {
            return
        }

        guideView.visibility = View.VISIBLE
        guideView.translationX = startX
        val alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
        val translateX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startX, endX)
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            guideView,
            alpha,
            translateX
        )
        animator.duration = 600
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                isAnimating = true
            }

            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
                // GONE is the state updateGuideVisibility tests before showing a guide again, so
                // it must be set before that call.
                guideView.visibility = View.GONE
                updateGuideVisibility()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }

    /**
     * 更新可见性
     */
    private fun updateGuideVisibility(isAnim: Boolean = true) {
        // Example: first visible 5, last visible 8; position 3 takes the left branch, 10 the right
        // branch, 6 the centered branch, and -1 hides both.
        val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
        val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: 0

        if (position == -1) {
            hideLeftGuide()
            hideRightGuide()
        } else if (firstVisibleItemPosition > position) {
            // An animation starts only while the guide is GONE, so scroll callbacks while it is
            // shown just keep the opposite guide hidden.
            isCanPlayLastAudio = false
            // 左侧
            if (leftGuideView.visibility == View.GONE) {
                // 左侧未显示
                if (LastPlayHintManager.INSTANCE.isEnableHint()) {
                    // 开启了引导功能
                    SoundUtil.get().playEffect(R.raw.click_here_back_last_play)
                    // With the hint enabled, a sound plays and the shaking hint replaces the plain
                    // fade-in; the sound plays even if playHintAnimation then returns on its
                    // guards.
                    playHintAnimation(
                        leftGuideView,
                        0f,
                        guideWidth.toFloat(),
                        guideOffset.toFloat()
                    )
                } else {
                    fadeInGuide(
                        leftGuideView,
                        0f,
                        slideDistance.toFloat()
                    )
                }
            }
            // The opposite guide is hidden at once without animation, and its translation is not
            // reset.
            rightGuideView.visibility = View.GONE
        } else if (position > lastVisibleItemPosition) {
            isCanPlayLastAudio = false
            // 右侧
            if (rightGuideView.visibility == View.GONE) {
                // 右侧未显示
                if (LastPlayHintManager.INSTANCE.isEnableHint()) {
                    // 开启了引导功能
                    SoundUtil.get().playEffect(R.raw.click_here_back_last_play)
                    playHintAnimation(
                        rightGuideView,
                        0f,
                        -guideWidth.toFloat(),
                        -guideOffset.toFloat()
                    )
                } else {
                    fadeInGuide(
                        rightGuideView,
                        0f,
                        -slideDistance.toFloat()
                    )
                }
            }
            leftGuideView.visibility = View.GONE
        } else {
            // 已经往中间了
            // 允许点击
            isCanPlayLastAudio = true
            // Being in view counts as a confirmed position, enabling later fade-ins for this item.
            isPositionSet = true
            // Only one guide fades out per call, the left one checked first; with isAnim false
            // both are hidden and their translations reset immediately.
            if (isAnim) {
                // 淡出
                if (leftGuideView.visibility == View.VISIBLE) {
                    fadeOutGuide(leftGuideView, slideDistance.toFloat(), 0f)
                } else if (rightGuideView.visibility == View.VISIBLE) {
                    fadeOutGuide(rightGuideView, -slideDistance.toFloat(), 0f)
                }
            } else {
                hideLeftGuide()
                hideRightGuide()
            }
        }
    }

    /**
     * 播放提示性动画
     * 闪烁 -> 抖动 -> 停
     */
    private fun playHintAnimation(
        guideView: View,
        startX: Float,
        to0X: Float,
        toSmallX: Float
    ) {
        if (isAnimating) {
            return
        }
        if (!isPositionSet) {
            return
        }
        // Counted only when both guards pass and the hint is about to start.
        LastPlayHintManager.INSTANCE.hintCount()

        guideView.visibility = View.VISIBLE
        guideView.translationX = startX
        val alpha = ObjectAnimator.ofFloat(guideView, View.ALPHA, 0f, 1.1f, 1f)
        alpha.duration = 600
        // For the left guide (to0X 180, toSmallX 41) the keyframes are 0, 262, 180, 262, 180, 262,
        // 221 over 1500 ms: three overshoots past the resting point, ending at slideDistance like
        // fadeInGuide; the right guide uses the negated values.
        val translateX =
            ObjectAnimator.ofFloat(
                guideView,
                View.TRANSLATION_X,
                startX,
                to0X + 2 * toSmallX,
                to0X,
                to0X + 2 * toSmallX,
                to0X,
                to0X + 2 * toSmallX,
                to0X + toSmallX
            )
        translateX.duration = 1500
        // The set ends with the longer 1500 ms translation, so isAnimating stays true after the
        // 600 ms alpha has finished.
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(alpha, translateX)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                isAnimating = true
                AnalysisManager.recordEvent("E629C6789_F1A6_6B94_6FB2_F5F9C01082F8")
            }

            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
                updateGuideVisibility()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animatorSet.start()
    }

    /**
     * Resetting translation to 0 returns the guide to the offset set in init, so the next
     * animation starts from 0 as its callers assume.
     */
    private fun hideLeftGuide() {
        leftGuideView.visibility = View.GONE
        leftGuideView.translationX = 0f
    }

    private fun hideRightGuide() {
        rightGuideView.visibility = View.GONE
        rightGuideView.translationX = 0f
    }

    /**
     * Debug-only logging under LastPlayManager's tag.
     */
    private fun logDebug(text: String) {
        if (BBHelper.isDebug()) {
            LastPlayManager.log("LastPlayGuideUILogic, $text")
        }
    }
}
