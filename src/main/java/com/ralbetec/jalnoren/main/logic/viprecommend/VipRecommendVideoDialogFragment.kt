/*
 * Shows a VIP recommendation dialog: a background image, a click button, a close button and a
 * local video that starts on its own. onViewCreated first styles each view through the base class
 * hooks, then draws the video's first frame and calls playStart. The first playStart builds one
 * BBVideoPlayLogic bound to this binding's views and plays the local video URL. Once the onPlay
 * callback has set videoPlayed, later playStart calls resume the existing player instead. The
 * fragment lifecycle forwards pause, resume and destroy to that player.
 */
package com.ralbetec.jalnoren.main.logic.viprecommend

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.jalnoren.app.App
import com.jalnoren.managers.BBImageLoader
import com.jalnoren.plugin.main.R
import com.jalnoren.plugin.main.databinding.DialogVipRecommendVideoBinding
import com.jalnoren.utils.BBCommonHelp
import com.jalnoren.utils.SoundUtil
import com.jalnoren.utils.VideoUtil
import com.ralbetec.jalnoren.autolayout.video.BBVideoConfig
import com.ralbetec.jalnoren.autolayout.video.BBVideoOperationView
import com.ralbetec.jalnoren.autolayout.video.BBVideoPlayLogic
import com.ralbetec.jalnoren.autolayout.video.BBVideoView
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig

/**
 * VIP 推荐视频弹窗
 */
class VipRecommendVideoDialogFragment : BaseVipRecommendDialogFragment() {
    /**
     * Assigned in getLayoutLayout; every view access below, including onDestroy, relies on that
     * having run first.
     */
    private lateinit var binding: DialogVipRecommendVideoBinding

    /** 视频实现逻辑 */
    private var playLogic: BBVideoPlayLogic? = null
    /**
     * Set only by the onPlay callback. Until then, every playStart call goes down the
     * init-and-play branch again.
     */
    private var videoPlayed = false

    /**
     * 点击显示播放操作视图
     */
    private fun showPlayOperationView() {
        binding.playOperationView.visibility = View.VISIBLE
    }

    /**
     * 加载视频缩略图
     */
    private fun loadVideoThumbnail() {
        // 加载视频第一帧缩略图
        val videoFirstFrameImg: Bitmap? = VideoUtil.createVideoThumbnail(activity, VipRecommendDialogLogic.getDataBean()?.localVideoURL, 1L)

        // 显示缩略图
        if (videoFirstFrameImg != null) {
            // A null frame leaves the image view as it was.
            binding.firstFrameImage.setImageBitmap(videoFirstFrameImg)
        }
    }

    /**
     * 初始化播放视图
     */
    private fun initVideoPlayLogic() {
        // Keeps a single player per fragment, even when playStart is called more than once before
        // onPlay fires.
        if (playLogic != null) {
            return
        }
        // The player is built on the app's current activity, not on the fragment's own activity.
        val activity: Activity = App.get().curActivity
        // 初始化视频播放器
        playLogic = object : BBVideoPlayLogic(activity) {
            override fun getBBPlayView(): BBVideoView {
                return binding.bbPlayView
            }

            override fun getPlayOperationView(): BBVideoOperationView {
                return binding.playOperationView
            }

            override fun getErrorView(): View? = null

            override fun getLoading(): View? = null
        }

        // Only onStart and onPlay act. The first-frame image stays visible while playback starts
        // and is hidden once frames play. onReadyCheck always answers true.
        playLogic?.mIPlayListener = (object : BBVideoPlayLogic.IPlayListener {
            override fun onReadyCheck(): Boolean {
                return true
            }

            override fun onStart() {
                binding.firstFrameImage.visibility = View.VISIBLE
            }

            override fun onPlay() {
                videoPlayed = true
                binding.firstFrameImage.visibility = View.GONE
            }

            override fun onError(msg: String) {

            }

            override fun onLoading() {

            }

            override fun onPause(close: Boolean) {

            }

            override fun onEnd() {

            }
        })

        // 视频播放配置
        val playConfig = BBVideoConfig()
        playConfig.isResumePlay = true
        playConfig.mClickVideoType = 0
        playConfig.mPlayMode = 2
        playLogic?.init(playConfig)
    }

    override fun getLayoutLayout(): View {
        binding = DialogVipRecommendVideoBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * 处理底部图片
     */
    override fun handleBgUI(iv: ImageView) {
        // The view is sized to the configured background width and height before the image loads,
        // and only then passed to the base hook.
        BBCommonHelp.adapterViewForAutoLayout(iv, VipRecommendDialogLogic.bgWH.first.toFloat(), VipRecommendDialogLogic.bgWH.second.toFloat())
        BBImageLoader.loadImage(iv, VipRecommendDialogLogic.getDataBean()?.localBgImage)
        super.handleBgUI(iv)
    }

    /**
     * 处理按钮
     */
    override fun handleClickBtnUI(iv: ImageView) {
        val imageUrl = VipRecommendDialogLogic.getDataBean()?.localBtnImage
        // The first lambda receives the image's width and height pair: the image loads with crop
        // type 1 and the view is sized to match. The trailing lambda instead uses the bundled
        // button image at 358 by 223.
        BBImageLoader.loadImageWithWH(imageUrl, { wh ->
                val builder = ImageLoadConfig.Builder()
                builder.setCropType(1)
                val config = builder.build()
                BBImageLoader.loadImage(iv, imageUrl, config)
                BBCommonHelp.adapterViewForAutoLayout(iv, wh.first.toFloat(), wh.second.toFloat())
            }) {
            BBCommonHelp.adapterViewForAutoLayout(iv, 358f, 223f)
            iv.setImageResource(R.mipmap.vip_recommend_video_btn)
        }
        super.handleClickBtnUI(iv)
    }

    /**
     * 处理关闭按钮
     */
    override fun handleCloseBtnUI(iv: ImageView) {
        val imageUrl = VipRecommendDialogLogic.getDataBean()?.localCloseBtnImage
        BBImageLoader.loadImageWithWH(imageUrl, { wh ->
                val builder = ImageLoadConfig.Builder()
                builder.setCropType(1)
                val config = builder.build()
                BBImageLoader.loadImage(iv, imageUrl, config)
                BBCommonHelp.adapterViewForAutoLayout(iv, wh.first.toFloat(), wh.second.toFloat())
            }) {
            // Same pattern as the click button, with a fallback size of 118 by 216.
            BBCommonHelp.adapterViewForAutoLayout(iv, 118f, 216f)
            iv.setImageResource(R.mipmap.vip_recommend_video_close)
        }
        super.handleCloseBtnUI(iv)
    }

    /**
     * 生命周期
     */

    override fun onDestroy() {
        binding.btnIv.clearAnimation()
        SoundUtil.get().releaseEffect()
        // Nulling the player turns any later playPause, onPause or onResume call into a no-op.
        playLogic?.onDestroy()
        playLogic = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        playLogic?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first resume as well, before or after playStart depending on the fragment's
        // order of callbacks.
        playLogic?.onResume(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleMaskUI(binding.maskView)
        handleBgUI(binding.bgIv)
        handleCloseBtnUI(binding.closeIv)
        handleClickBtnUI(binding.btnIv)

        // 加载视频缩略图
        loadVideoThumbnail()
        // A tap only reveals the operation view; it does not start or pause playback by itself.
        binding.clickVideoArea.setOnClickListener { showPlayOperationView() }

        // Called after the thumbnail is set, so onStart shows the first frame rather than an empty
        // image.
        playStart()
    }

    /**
     * 外部调用播放控制
     */
    fun playPause() {
        playLogic?.playPause()
    }

    /**
     * Example: on the first call videoPlayed is false, so the player is built and plays
     * localVideoURL, or an empty string when there is no data bean. After onPlay has fired, a
     * later call only asks the existing player to playStart.
     */
    fun playStart() {
        if (videoPlayed){
            playLogic?.playStart()
        }else{
            initVideoPlayLogic()
            playLogic?.play(VipRecommendDialogLogic.getDataBean()?.localVideoURL ?: "")
        }
    }

}
