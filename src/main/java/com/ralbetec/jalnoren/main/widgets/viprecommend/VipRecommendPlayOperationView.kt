/*
 * An operation bar for a video player, built on BBVideoOperationView, whose working part is the
 * seek bar from its inflated layout. It supplies that seek bar and a play button view through the
 * overridden hooks, while the play-state and play-time hooks have empty bodies.
 */
package com.ralbetec.jalnoren.main.widgets.viprecommend

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.jalnoren.plugin.main.databinding.MainLayoutVipRecommendVideoOprationBarBinding
import com.ralbetec.jalnoren.autolayout.video.BBVideoOperationView
import com.ralbetec.jalnoren.autolayout.video.BBVideoPlaySeekBar

/**
 *
 * 操作条：
 * 1. 包含进度条
 */
class VipRecommendPlayOperationView @JvmOverloads constructor(
    private val mContext: Context,
    private val attrs: AttributeSet? = null,
    private val style: Int = 0
) : BBVideoOperationView(
    mContext,
    attrs,
    style
) {

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the binding and
     * its seek bar exist before initView runs.
     */
    private var binding: MainLayoutVipRecommendVideoOprationBarBinding =
        MainLayoutVipRecommendVideoOprationBarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initView(mContext, attrs)
    }

    /*
     * --------------------------------------------------------------------------------------------
     * 子类实现
     * --------------------------------------------------------------------------------------------
     */

    override fun getPlayBtnView(): View {
        // A new blank View is returned on each call and is never added to this layout.
        return View(context)
    }

    override fun getSeekBar(): BBVideoPlaySeekBar {
        return binding.seekbar
    }

    override fun handlePlayBtn(isPlaying: Boolean) {

    }

    override fun handlePlayTime(startTime: Long, totalTime: Long) {

    }
}
