/*
 * A full-screen pause overlay that inflates its own layout when constructed and gives a home
 * button and a continue button to callbacks. The callbacks are set later through initListen, and
 * the click handlers read them only when a tap happens. show makes the overlay visible, records an
 * analytics event and starts an endless pulse on the continue icon. hide makes the overlay GONE
 * and cancels the pulse. Detaching from the window also cancels the pulse.
 */
package com.jalnoren.widget.gamepause

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.jalnoren.R
import com.jalnoren.databinding.ViewGamePauseBinding
import com.jalnoren.utils.BBCommonHelp
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.ClickUtils
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.utils.BBAnimatorUtil
import com.superdo.magina.autolayout.widget.AutoFrameLayout

/**
 * @desc     : 游戏暂停界面
 */
class GamePauseView @JvmOverloads constructor(
    private val mContext: Context,
    private val mAttrs: AttributeSet? = null,
    private val mDefStyleAttr: Int = 0
) : AutoFrameLayout(mContext, mAttrs, mDefStyleAttr) {

    /** 日志TAG */
    private val TAG = "GamePauseView_TAG"

    /** 继续按钮缩放动画 */
    private var mAnimatorSet: AnimatorSet? = null

    /** 首页回调 */
    private var mBackFun: (() -> Unit)? = null

    /** 继续回调 */
    private var mContinueFun: (() -> Unit)? = null

    /** ViewBinding */
    private val mBind = ViewGamePauseBinding.inflate(LayoutInflater.from(mContext), this, true)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below mBind or the binding would still be null here.
     */
    init {
        init(mContext, mAttrs)
    }

    /**
     * 初始化回调
     */
    fun initListen(backFun: (() -> Unit)? = null, continueFun: (() -> Unit)? = null) {
        // Either callback may be null; a tap then only records its analytics event.
        mBackFun = backFun
        mContinueFun = continueFun
    }

    /**
     * 显示
     */
    fun show() {
        showLog("show")
        visibility = VISIBLE
        // The event is recorded on every call, including repeated calls while the overlay is
        // already visible.
        AnalysisManager.recordEvent("D0154AEC2_5EFC_43EA_E56F_76BD855A6857")
        startScaleAnimator()
    }

    /**
     * 隐藏
     */
    fun hide() {
        showLog("hide")
        visibility = GONE
        stopScaleAnimator()
    }

    /**
     * 当前是否显示
     */
    fun isShow(): Boolean {
        // Only VISIBLE counts as shown, so INVISIBLE and GONE both return false.
        val isShow = visibility == VISIBLE
        showLog("isShow, $isShow")
        return isShow
    }

    /**
     * 初始化
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        // An empty listener makes the mask clickable, so it consumes taps instead of passing them
        // to views underneath.
        mBind.rlMark.setOnClickListener { }
        BBAnimatorUtil.setClickScaleAndSound(mBind.ivHome)
        mBind.ivHome.setOnClickListener {
            // When isFastDoubleClick reports true, the tap is dropped before both the event and
            // the callback.
            if (ClickUtils.isFastDoubleClick(it)) return@setOnClickListener
            AnalysisManager.recordEvent("H975522A5_64B6_9185_844C_8F5436FA0DDA", "返回")
            mBackFun?.invoke()
        }
        BBAnimatorUtil.setClickSound(mBind.ivPlay)
        mBind.ivPlay.setOnClickListener {
            if (ClickUtils.isFastDoubleClick(it)) return@setOnClickListener
            // Uses the same event id as the home button; the label argument tells the two apart.
            AnalysisManager.recordEvent("H975522A5_64B6_9185_844C_8F5436FA0DDA", "继续")
            mContinueFun?.invoke()
        }
        // 自适应背景
        ShapeBuilder.create()
            .solid(R.color.black50)
            .radius(BBCommonHelp.convertUnitSize2xToUnitSizeX(50f))
            .build(mBind.tvHome)
        // Gives the continue label the same black50 rounded background as tvHome, so the two
        // labels match.
        ShapeBuilder.create()
            .solid(R.color.black50)
            .radius(BBCommonHelp.convertUnitSize2xToUnitSizeX(50f))
            .build(mBind.tvContinue)
    }

    /**
     * 开始缩放动画
     */
    private fun startScaleAnimator() {
        // REVERSE with INFINITE makes the scale run 1 to 1.15 and back forever. The 1500 ms set on
        // the AnimatorSet applies to each child, so one grow takes 1.5 s and a full pulse takes 3
        // s.
        val scaleX = ObjectAnimator.ofFloat(mBind.ivPlay, "scaleX", 1f, 1.15f)
        scaleX.repeatMode = ValueAnimator.REVERSE
        scaleX.repeatCount = ValueAnimator.INFINITE
        val scaleY = ObjectAnimator.ofFloat(mBind.ivPlay, "scaleY", 1f, 1.15f)
        scaleY.repeatMode = ValueAnimator.REVERSE
        scaleY.repeatCount = ValueAnimator.INFINITE
        mAnimatorSet = AnimatorSet()
        mAnimatorSet?.playTogether(scaleX, scaleY)
        mAnimatorSet?.duration = 1500
        mAnimatorSet?.start()
    }

    /**
     * 停止缩放动画
     */
    private fun stopScaleAnimator() {
        // cancel stops the icon at whatever scale it had reached; the next show builds a fresh set
        // starting from 1f.
        mAnimatorSet?.cancel()
        // Clearing the field makes a second stop a no-op.
        mAnimatorSet = null
    }

    override fun onDetachedFromWindow() {
        // Cancelling here keeps the infinite animator from running after the view has left the
        // window.
        stopScaleAnimator()
        showLog("onDetachedFromWindow")
        super.onDetachedFromWindow()
    }

    /**
     * 显示日志
     *
     * @param msg 日志信息
     */
    private fun showLog(msg: String) {
        // Messages are written only when BBHelper.isDebug() returns true.
        if (BBHelper.isDebug()) {
            BBLogUtil.d(TAG, msg)
        }
    }
}
