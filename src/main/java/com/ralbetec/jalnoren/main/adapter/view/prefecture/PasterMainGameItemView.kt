/*
 * Renders one featured-game card. setData fills in the title, the horizontal cover image and the
 * VIP badge, then restarts an endless ray rotation and plays a one-shot scale-in of the content.
 * initView inflates the binding, adds it to this view and starts two looping PAG backgrounds
 * loaded from assets. Detaching stops those backgrounds, empties their compositions and drops both
 * animators. Attaching refills any empty composition, resumes playback and restarts the rotation
 * if it was cleared. The listener setters use the lateinit binding, so they work only after
 * initView has run.
 */
package com.ralbetec.jalnoren.main.adapter.view.prefecture

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import com.jalnoren.kotlinextend.setVisibility
import com.jalnoren.managers.BBImageLoader
import com.jalnoren.plugin.main.R
import com.jalnoren.plugin.main.databinding.LayoutPasterMainCourseBinding
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.BBCommonHelp
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.ClickUtils
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import com.ralbetec.jalnoren.main.adapter.data.BaseGameData
import com.ralbetec.jalnoren.main.adapter.data.PrefectureMainGameData
import com.ralbetec.jalnoren.main.core.BaseGameItemView
import com.superdo.magina.autolayout.util.LayoutUtil
import org.libpag.PAGComposition
import org.libpag.PAGFile

/**
 * Description: 主推专题样式主题游戏
 */
open class PasterMainGameItemView(mContext: Context, private val attrs: AttributeSet? = null) :
    BaseGameItemView<PrefectureMainGameData>(mContext, attrs) {
    /**
     * Assigned only in initView. Any member that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: LayoutPasterMainCourseBinding
    private val mContext = mContext
    private val logTag = "PrefectureMainGameItemView"

    /**
     * Holds the one-shot scale-in. It is cancelled and nulled before each new run and on detach.
     */
    private var showAnimator: ValueAnimator? = null
    /**
     * Holds the endless ray rotation. It is null after detach, and onAttachedToWindow uses that to
     * decide whether to restart it.
     */
    private var rotateAnimator: ValueAnimator? = null

    /**
     * The cover area and the unlock button share one callback, so each passes a fixed label that
     * tells the caller which was tapped. Taps that ClickUtils flags as fast double clicks are
     * dropped. A null listener leaves handlers installed that do nothing.
     */
    fun setClickListener(listener: ((string: String) -> Unit)? = null) {
        mBinding.itemView.setOnClickListener {
            if (ClickUtils.isFastDoubleClick(it)) return@setOnClickListener
            listener?.invoke("点击主课封面区域")
        }
        mBinding.goLayout.setOnClickListener {
            if (ClickUtils.isFastDoubleClick(it)) return@setOnClickListener
            listener?.invoke("点击立即解锁")
        }
    }

    constructor(mContext: Context) : this(mContext, null)

    override fun setData(item: PrefectureMainGameData?) {
        mItemData = item
        // This crop setting is used only for the title image in the non-international branch.
        val option = ImageLoadConfig.Builder().apply { setCropType(1) }
        if (ApkUtil.isInternationalApp()) {
            mBinding.titleTv.apply {
                setVisibility(View.VISIBLE)
                setStrokeText(mItemData.title)
                // The check is posted so it runs after layout, when lineCount reflects the wrapped
                // text. Only titles that fit on one line get re-laid out through
                // LayoutUtil.adapterView4RL.
                post {
                    if (lineCount <= 1) {
                        LayoutUtil.adapterView4RL(this, 0f, 0f, 0f, 4f, 0f, 0f)
                    }
                }
            }
            // INVISIBLE keeps the image's space in the layout, whereas the other branch removes
            // the text with GONE.
            mBinding.titleIv.setVisibility(View.INVISIBLE)
        } else {
            mBinding.titleTv.setVisibility(View.GONE)
            mBinding.titleIv.apply {
                setVisibility(View.VISIBLE)
                BBImageLoader.loadImage(
                    this,
                    mItemData.classifyBean?.styleCustomInfo?.mainTitleImg,
                    option.build(), null
                )
            }
        }
        // If there is no horizontal image, an empty string is passed and the default game mipmap
        // serves as the placeholder.
        BBImageLoader.loadImage(
            mBinding.ivIcon,
            mItemData.itemBean?.image_H ?: "",
            R.mipmap.icon_default_game_child
        )
        mBinding.vipIconIv.setVisibility(mItemData.showVipIcon())
        // The willShow lambda builds a translucent black rounded background whose radius is
        // converted from 40 in 2x units.
        mBinding.vipIconBgView.setVisibility(mItemData.showVipIcon(), {
            ShapeBuilder.create().solid(R.color.black20)
                .radius(BBCommonHelp.convertUnitSize2xToUnitSizeX(40f))
                .build(mBinding.vipIconBgView)
        })

        // Stop the previous endless rotation before starting a new one
        rotateAnimator?.cancel()
        // This creates a fresh animator and replaces the reference, so the cancel just above is
        // what stops the old one from also writing rotation.
        startRotation()
        showAnimate()
    }

    private fun startRotation() {
        rotateAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            // One full turn takes 10,000 ms. The linear interpolator keeps the speed constant and
            // INFINITE repeats it.
            duration = 10 * 1000L
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { animation -> updateRotation(animation) }
        }
        rotateAnimator?.start()
    }

    private fun updateRotation(animation: ValueAnimator) {
        val fraction = animation.animatedFraction
        // The fraction maps straight to degrees, for example 0.25 gives 90°. The jump from 360
        // back to 0 at each repeat is visually seamless.
        mBinding.dialogPackageRay.rotation = 360 * fraction
    }

    private fun showAnimate() {
        // Cancelling first stops two scale-ins from writing the same view when setData runs again
        // mid-animation.
        cancelShowAnimator()
        showAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            repeatCount = 0
            // The overshoot interpolator makes animatedFraction pass 1 briefly before settling,
            // which gives the card a small bounce.
            interpolator = OvershootInterpolator()
            duration = 370L
            addUpdateListener { animation -> updateContentScale(animation) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {}
                override fun onAnimationEnd(p0: Animator) {}
                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationRepeat(p0: Animator) {}
            })
            start()
        }
    }

    private fun updateContentScale(animation: ValueAnimator) {
        val value = animation.animatedFraction
        val contentCl = mBinding.contentCl
        applyScaleAlpha(contentCl, value)
    }

    private fun applyScaleAlpha(view: View, value: Float) {
        view.scaleX = value
        view.scaleY = value
        // Alpha is clamped because of the overshoot. A fraction of 1.1 gives a scale of 1.1 but an
        // alpha of 1.
        view.alpha = if (value >= 1) 1f else value
    }

    private fun cancelShowAnimator() {
        showAnimator?.cancel()
        showAnimator = null
    }

    override fun isAnimationEnabled(): Boolean {
        return false
    }

    override fun resetDownloadState() {
    }

    override fun interceptClick(itemBean: BaseGameData): Boolean {
        return false
    }

    override fun subscribeWorldRx() {
    }

    override fun onDownloadProgress(progress: Int) {
    }

    private fun logDebugInfo(str: String) {
        if (BBHelper.isDebug()) {
            BBLogUtil.d(logTag, "专题索引：${mItemData.index}, 包名：${mItemData.packageKey}, $str")
        }
    }

    override fun initView() {
        // The layout is inflated without a parent and then added with wrap-content width and
        // match-parent height.
        mBinding = LayoutPasterMainCourseBinding.inflate(LayoutInflater.from(context))
        addView(
            mBinding.root,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        mBinding.bgHLayout.run {
            // An empty composition receives the asset as its single layer. A repeat count of -1
            // makes it loop until stopped.
            val pagComposition = PAGComposition.Make(0, 0)
            val pagFile = PAGFile.Load(this@PasterMainGameItemView.context.assets, "bg_light_beam.pag")
            pagComposition.addLayer(pagFile)
            composition = pagComposition
            setRepeatCount(-1)
            play()
        }
        mBinding.bgVLayout.run {
            val pagComposition = PAGComposition.Make(0, 0)
            val pagFile = PAGFile.Load(this@PasterMainGameItemView.context.assets, "bg_light_up.pag")
            pagComposition.addLayer(pagFile)
            composition = pagComposition
            setRepeatCount(-1)
            play()
        }
        // The radius here is a raw 60, not converted through BBCommonHelp like the badge radius.
        ShapeBuilder.create().radius(60F).solid(R.color.white50).build(mBinding.transparentBgView)
    }

    override fun onItemTouch(pressed: Boolean) {

    }

    override fun onBaseItemClick(view: View) {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mBinding.bgHLayout.run {
            // The composition is refilled only when empty. onDetachedFromWindow removes all
            // layers, but on the first attach the layer added in initView is still there, and
            // reloading it would duplicate it.
            if (composition.numChildren() == 0) {
                composition.addLayer(PAGFile.Load(this@PasterMainGameItemView.context.assets, "bg_light_beam.pag"))
            }
            play()
        }
        mBinding.bgVLayout.run {
            if (composition.numChildren() == 0) {
                composition.addLayer(PAGFile.Load(this@PasterMainGameItemView.context.assets, "bg_light_up.pag"))
            }
            play()
        }
        // setData and earlier attaches leave the animator non-null, so this only restarts a
        // rotation that detach cleared.
        if (rotateAnimator == null) {
            startRotation()
        }
    }

    /**
     * Both PAG views are stopped before their layers are removed, and both animators are released
     * before the superclass detach runs.
     */
    override fun onDetachedFromWindow() {
        mBinding.bgHLayout.stop()
        mBinding.bgHLayout.composition.removeAllLayers()
        mBinding.bgVLayout.stop()
        mBinding.bgVLayout.composition.removeAllLayers()
        rotateAnimator?.cancel()
        rotateAnimator = null
        cancelShowAnimator()
        super.onDetachedFromWindow()
    }

    /**
     * The close icon and the mask both fire the same callback, with the same double-click
     * filtering as setClickListener.
     */
    fun setCloseListener(listener: (() -> Unit)? = null) {
        mBinding.closeIv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick(it)) return@setOnClickListener
            listener?.invoke()
        }
        mBinding.maskFl.setOnClickListener {
            if (ClickUtils.isFastDoubleClick(it)) return@setOnClickListener
            listener?.invoke()
        }
    }
}
