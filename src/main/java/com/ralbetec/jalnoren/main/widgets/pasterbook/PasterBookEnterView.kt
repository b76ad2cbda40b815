/*
 * Shows the paster book entry button with a config-driven image and a "new" badge that springs in.
 * initView disables clipping, inflates the binding, loads the image and builds the badge animator
 * once. Through IPasterBookEnterView, other code toggles the badge with setNewTagVisibility and
 * triggers playNewTagAnimation, which plays only while the badge is visible. Detaching cancels the
 * badge animator.
 */
package com.ralbetec.jalnoren.main.widgets.pasterbook

import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.jalnoren.config.BBConfigLogic
import com.jalnoren.config.ConfigConstants
import com.jalnoren.config.bean.HomeTopEntryBean
import com.jalnoren.listeners.IPasterBookEnterView
import com.jalnoren.plugin.main.R
import com.jalnoren.plugin.main.databinding.LayoutPasterBookEnterBinding
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import com.superdo.magina.autolayout.AutoLayout
import com.superdo.magina.autolayout.widget.AutoFrameLayout

@SuppressLint("CustomViewStyleable")
class PasterBookEnterView : AutoFrameLayout, IPasterBookEnterView {

    private lateinit var binding: LayoutPasterBookEnterBinding
    private lateinit var animatorSetPasterBookNewShow: AnimatorSet
    private val scaleDuration = 970L
    private val alphaDuration = 270L
    /**
     * Over the 970 ms scale, the badge goes 0.3 → 1.3 at about 272 ms → 0.8 at 466 → 1.3 at 669 →
     * 0.8 at 863 → 1 at 970, while its alpha reaches 1 after 270 ms.
     */
    private val scaleKeyframes = arrayOf(
            Keyframe.ofFloat(0f, 0.30f), Keyframe.ofFloat(0.28f, 1.3f),
            Keyframe.ofFloat(0.48f, 0.8f), Keyframe.ofFloat(0.69f, 1.3f),
            Keyframe.ofFloat(0.89f, 0.8f), Keyframe.ofFloat(1f, 1f)
            )

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context, attrs, defStyleAttr
            ) {
        initView()
    }

    /**
     * Reads the home top entry bean from ConfigManager, with an empty bean as the default. When
     * checkEffectiveAndDeleteDownload returns false, the bean is replaced by a fresh default, so
     * show receives that default's pasterBookImage. The bundled entry icon serves as both
     * placeholder and error image.
     */
    private fun loadEntryImage() {
        var homeTopEntryBean = ConfigManager.getInstance().getConfig(
                ConfigConstants.homeTopEntry,
                HomeTopEntryBean(),
                HomeTopEntryBean::class.java
                )
        val newFlag = BBConfigLogic.checkEffectiveAndDeleteDownload(
                ConfigConstants.homeTopEntry,
                "bb_home_top_menu"
                )
        if (!newFlag) {
            homeTopEntryBean = HomeTopEntryBean()
        }
        binding.ivPasterBook.apply {
            visibility = View.VISIBLE
            val imageLoadConfig = ImageLoadConfig.Builder()
                    .setPlaceHolderResId(R.drawable.main_ic_paster_entry)
                    .setErrorResId(R.drawable.main_ic_paster_entry).build()
            secondLogTag = "首页-按钮-百科图鉴"
            setScaleType(ImageView.ScaleType.FIT_XY)
            show(
                    homeTopEntryBean.pasterBookImage, imageLoadConfig, "bb_home_top_menu"
                    )
        }
    }

    private fun initAnimators() {
        buildAnimatorSet(this)
    }

    private fun initView() {
        // With clipping off, the badge's 1.3x overshoot can draw past this view's bounds.
        clipChildren = false
        clipToPadding = false
        binding = LayoutPasterBookEnterBinding.inflate(
                LayoutInflater.from(context), this, true
                )
        loadEntryImage()
        initAnimators()
    }

    /**
     * Stops a running badge pop when the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animatorSetPasterBookNewShow.cancel()
    }

    override fun getView(): PasterBookEnterView {
        return this
    }

    /**
     * Starts the pop only when the badge is VISIBLE; INVISIBLE or GONE leaves it unplayed.
     */
    override fun playNewTagAnimation() {
        when (binding.ivPasterBookNew.visibility) {
            View.VISIBLE -> {
                animatorSetPasterBookNewShow.start()
            }
        }
    }

    override fun setNewTagVisibility(visibility: Int) {
        binding.ivPasterBookNew.visibility = visibility
    }

    /**
     * Sets the pivot at the badge's left edge and 54 units down, so the badge grows and shrinks
     * from that point. Called once from initAnimators with this view; the set is kept in
     * animatorSetPasterBookNewShow for later starts.
     */
    @Suppress("SameParameterValue")
    private fun buildAnimatorSet(view: PasterBookEnterView) {
        view.apply {
            /* 像中键鼠标点向上滚动那样的Q弹效果 */
            val pasterBookNewTagImageView = binding.ivPasterBookNew
            pasterBookNewTagImageView.pivotX = 0f
            pasterBookNewTagImageView.pivotY = 54f * AutoLayout.getUnitSize()

            val pasterBookNewTagImageScaleXProperty = PropertyValuesHolder.ofKeyframe(
                    "scaleX", *scaleKeyframes
                    )
            val pasterBookNewTagImageScaleXAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    pasterBookNewTagImageView, pasterBookNewTagImageScaleXProperty
                    )
            pasterBookNewTagImageScaleXAnimator.duration = scaleDuration

            val pasterBookNewTagImageScaleYProperty = PropertyValuesHolder.ofKeyframe(
                    "scaleY", *scaleKeyframes
                    )
            val pasterBookNewTagImageScaleYAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    pasterBookNewTagImageView, pasterBookNewTagImageScaleYProperty
                    )
            pasterBookNewTagImageScaleYAnimator.duration = scaleDuration

            val pasterBookNewTagImageAlphaAnimator = ObjectAnimator.ofFloat(
                    pasterBookNewTagImageView, "alpha", 0f, 1f
                    )
            pasterBookNewTagImageAlphaAnimator.duration = alphaDuration
            AnimatorSet().apply {
                playTogether(
                        pasterBookNewTagImageScaleXAnimator,
                        pasterBookNewTagImageScaleYAnimator,
                        pasterBookNewTagImageAlphaAnimator
                        )
            }.also {
                animatorSetPasterBookNewShow = it
            }
        }
    }
}
