/*
 * Plays one video full screen from one of three sources chosen by the launch intent: a local or
 * asset path played directly, an online video whose URL comes from a VideoPlaySession, or a
 * downloaded video also resolved by a session. initData reads the extras and creates the session;
 * initView builds the buttons, the ExoPlayControl player and the control bar; load then starts
 * playback for the chosen mode. Player callbacks drive the loading view, the error layout, the
 * control bar and when the player view is revealed. Playback end, back navigation, the right
 * button and some failures all end in finishWithResult, which sends a status string through
 * GameCallbackManager once and closes the page.
 */
package com.jalnoren.plugin.videool.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import com.jalnoren.app.App
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.managers.GameCallbackManager
import com.jalnoren.plugin.videool.R
import com.jalnoren.plugin.videool.analysis.VideoAnalysisTracker
import com.jalnoren.plugin.videool.databinding.ActivityFullScreenVideoBinding
import com.jalnoren.plugin.videool.manager.AudioPlayer
import com.jalnoren.plugin.videool.manager.AutoHideController
import com.jalnoren.plugin.videool.manager.TrafficVerifyHelper
import com.jalnoren.plugin.videool.manager.VideoPlaySession
import com.jalnoren.plugin.videool.widget.ControlBarLayoutFull
import com.jalnoren.plugins.pao.AdBasePao
import com.jalnoren.plugins.pao.TimerPao
import com.jalnoren.sharjah.HomeSharjahHelper
import com.jalnoren.utils.BBCommonHelp
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.BitmapUtil
import com.jalnoren.utils.ScreenAdapterUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.videoplayer.core.ExoPlayControl
import com.ralbetec.jalnoren.videoplayer.core.exception.VideoException
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IPlayControl
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IVideoPlayCallback

/**
 * 全屏视频播放页面
 * 负责视频的全屏播放、控制栏显示、按钮交互等
 */
class FullScreenVideoActivity : BaseAppActivity() {

    /**
     * Extra keys written by start and read back by initData, so both sides must use the same
     * constant.
     */
    companion object {
        private const val EXTRA_IS_SHOW_PLAY_PAUSE_BTN = "KEY_IS_SHOW_PLAY_PAUSE_BTN"
        private const val EXTRA_TITLE = "KEY_TITLE"
        private const val EXTRA_VIDEO_LIST_KEY = "KEY_VIDEO_LIST_KEY"
        private const val EXTRA_PLAY_SOURCE_TYPE = "KEY_PLAY_SOURCE_TYPE"
        private const val EXTRA_LEFT_BTN_TYPE = "KEY_LEFT_BTN_TYPE"
        private const val EXTRA_RIGHT_BTN_PATH = "RIGHT_BTN_PATH"
        private const val EXTRA_CATEGORY = "CATEGORY"
        private const val EXTRA_COLUMN_TYPE = "KEY_COLUMN_TYPE"
        private const val EXTRA_CLASSIFY_NAME = "KEY_CLASSIFY_NAME"
        private const val EXTRA_VIDEO_PATH = "VIDEO_PATH"
        private const val EXTRA_VIDEO_ID = "KEY_VIDEO_ID"
        private const val EXTRA_REMOVE_BANNER = "REMOVE_BANNER_KEY"
        private const val EXTRA_LEFT_BTN_PATH = "LEFT_BTN_PATH"
        private const val EXTRA_APP_KEY = "KEY_APP_KEY"

        /**
         * Status strings handed to finishWithResult: ZERO when playback ends, ONE or MINUS_ONE
         * from onBackClicked, TWO or MINUS_TWO from the right button, and MINUS_TWO again from
         * checkNetwork once closeOnNoNet is set; a negative value is chosen whenever the error
         * layout is visible.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class ResultCode {
            companion object {
                const val TWO = "2"
                const val MINUS_THREE = "-3"
                const val MINUS_TWO = "-2"
                const val MINUS_ONE = "-1"
                const val ZERO = "0"
                const val ONE = "1"
                const val THREE = "3"
            }
        }

        /**
         * Every argument becomes an intent extra, and empty defaults arrive as empty strings; a
         * blank leftBtnType is later turned into "0" by updateLeftBtnType.
         */
        fun start(
            activity: Activity,
            @PlayMode playSourceType: Int,
            columnType: String = "",
            classifyName: String = "",
            videoTitle: String = "",
            videoListKey: String = "",
            videoId: String = "",
            videoPath: String = "",
            appKey: String = "",
            category: String = "",
            leftBtnPath: String = "",
            leftBtnType: String = "",
            rightBtnPath: String = "",
            removeBanner: Boolean = false,
            isShowPlayPauseBtn: Boolean = true
        ) {
            val intent = Intent(App.get(), FullScreenVideoActivity::class.java)
            intent.putExtra(EXTRA_PLAY_SOURCE_TYPE, playSourceType)
            intent.putExtra(EXTRA_COLUMN_TYPE, columnType)
            intent.putExtra(EXTRA_CLASSIFY_NAME, classifyName)
            intent.putExtra(EXTRA_TITLE, videoTitle)
            intent.putExtra(EXTRA_VIDEO_LIST_KEY, videoListKey)
            intent.putExtra(EXTRA_VIDEO_ID, videoId)
            intent.putExtra(EXTRA_VIDEO_PATH, videoPath)
            intent.putExtra(EXTRA_APP_KEY, appKey)
            intent.putExtra(EXTRA_CATEGORY, category)
            intent.putExtra(EXTRA_LEFT_BTN_PATH, leftBtnPath)
            intent.putExtra(EXTRA_LEFT_BTN_TYPE, leftBtnType)
            intent.putExtra(EXTRA_RIGHT_BTN_PATH, rightBtnPath)
            intent.putExtra(EXTRA_REMOVE_BANNER, removeBanner)
            intent.putExtra(EXTRA_IS_SHOW_PLAY_PAUSE_BTN, isShowPlayPauseBtn)
            activity.startActivity(intent)
            // No transition animation on opening, matching the finish override so closing has none
            // either.
            activity.overridePendingTransition(0, 0)
        }
    }

    /**
     * Values stored in playSourceType; load only starts playback for these three, so any other
     * value leaves the player idle.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class PlayMode {
        companion object {
            const val LOCAL = 1
            const val ONLINE = 2
            const val DOWNLOAD = 3
        }
    }

    private val TAG = "FullScreenVideoActivity_TAG"
    private lateinit var binding: ActivityFullScreenVideoBinding
    private var autoHideController: AutoHideController? = null
    /**
     * Set in initView; handleBackPressed ignores back presses until 2000 ms after this time.
     */
    private var startTime = 0L
    private var removeBanner = false
    private lateinit var playControl: IPlayControl
    /**
     * Set to true only by the retry action in LOCAL and DOWNLOAD modes and never cleared, so any
     * later checkNetwork call closes the page with MINUS_TWO.
     */
    private var closeOnNoNet = false
    /**
     * Guards finishWithResult so the result callback is sent and finish is called at most once.
     */
    private var finished = false
    /**
     * Set by pausePlayback and cleared by resumePlayback; while it is true, onIsPlayingChanged
     * pauses any playback that starts again.
     */
    private var userPaused = false
    /**
     * Created only for ONLINE and DOWNLOAD, so in LOCAL mode every safe call on it does nothing.
     */
    private var videoPlaySession: VideoPlaySession? = null
    @PlayMode
    private var playSourceType = PlayMode.LOCAL
    /**
     * Enabled in onResume, disabled in onPause, bound or unbound by checkNetwork and released in
     * onDestroy.
     */
    private val audioPlayer = AudioPlayer.create()

    // 各种视频参数
    private var columnType = ""
    private var classifyName = ""
    private var videoTitle = ""
    private var videoId = ""
    private var videoListKey = ""
    private var appKey = ""
    private var category = ""
    private var videoPath = ""
    private var leftBtnPath = ""
    /**
     * "0" makes back finish the page; "1" makes it pause and show the pause menu; for any other
     * value handleBackPressed does nothing.
     */
    private var leftBtnType = "0"
    private var rightBtnPath = ""
    private var showPlayPauseBtn = true
    /**
     * binding is assigned here, and every other method reads this lateinit field.
     */
    override fun initContentView(): View {
        binding = ActivityFullScreenVideoBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Copies the extras into fields; a missing string extra becomes an empty string through
     * orEmpty.
     */
    override fun initData() {
        intent?.let {
            playSourceType = it.getIntExtra(EXTRA_PLAY_SOURCE_TYPE, PlayMode.LOCAL)
            columnType = it.getStringExtra(EXTRA_COLUMN_TYPE).orEmpty()
            classifyName = it.getStringExtra(EXTRA_CLASSIFY_NAME).orEmpty()
            videoTitle = it.getStringExtra(EXTRA_TITLE).orEmpty()
            videoId = it.getStringExtra(EXTRA_VIDEO_ID).orEmpty()
            videoListKey = it.getStringExtra(EXTRA_VIDEO_LIST_KEY).orEmpty()
            appKey = it.getStringExtra(EXTRA_APP_KEY).orEmpty()
            category = it.getStringExtra(EXTRA_CATEGORY).orEmpty()
            videoPath = it.getStringExtra(EXTRA_VIDEO_PATH).orEmpty()
            leftBtnPath = it.getStringExtra(EXTRA_LEFT_BTN_PATH).orEmpty()
            updateLeftBtnType(it.getStringExtra(EXTRA_LEFT_BTN_TYPE).orEmpty())
            rightBtnPath = it.getStringExtra(EXTRA_RIGHT_BTN_PATH).orEmpty()
            removeBanner = it.getBooleanExtra(EXTRA_REMOVE_BANNER, false)
            showPlayPauseBtn = it.getBooleanExtra(EXTRA_IS_SHOW_PLAY_PAUSE_BTN, true)
        }

        // LOCAL mode gets no session and plays videoPath directly in load; ONLINE also records a
        // tap before creating the session.
        when (playSourceType) {
            PlayMode.ONLINE -> {
                VideoAnalysisTracker.trackVideoTap()
                createVideoPlaySession()
            }

            PlayMode.DOWNLOAD -> createVideoPlaySession()
        }
    }

    /**
     * The auto-hide controller only toggles the control bar between VISIBLE and GONE;
     * dispatchTouchEvent decides when it shows or drops a pending hide.
     */
    override fun initListener() {
        // 初始化自动隐藏控制器
        autoHideController = AutoHideController(
            showView = { binding.controlBarLayout.visibility = View.VISIBLE },
            hideView = { binding.controlBarLayout.visibility = View.GONE }
        )

        // 设置暂停界面的回调
        binding.gamePauseView.initListen(
            { onBackClicked() },
            { resumeAndHideMenu() }
        )

        // 左侧按钮点击事件
        binding.ivBtnLeft.setOnClickListener { view ->
            if (BBCommonHelp.isFastClick(view)) return@setOnClickListener
            // Passing false means that with type "1" this button opens the pause menu instead of
            // toggling it the way the navigation back key does.
            handleBackPressed(false)
        }

        // 右侧按钮点击事件
        binding.ivBtnRight.setOnClickListener { view ->
            if (BBCommonHelp.isFastClick(view)) return@setOnClickListener
            // Ignored while the pause menu is showing.
            if (binding.gamePauseView.isShow()) return@setOnClickListener

            // The result depends on the error layout: MINUS_TWO when it is visible, TWO otherwise.
            if (isErrorLayoutVisible()) {
                finishWithResult(ResultCode.MINUS_TWO)
            } else {
                finishWithResult(ResultCode.TWO)
            }
        }

        // 错误布局重试
        binding.errorLayout.setRetryFunction {
            // For LOCAL and DOWNLOAD a retry arms closeOnNoNet, so if the retry leads to
            // checkNetwork the page closes instead of showing the error again; ONLINE retries keep
            // the page open.
            when (playSourceType) {
                PlayMode.LOCAL -> closeOnNoNet = true
                PlayMode.DOWNLOAD -> closeOnNoNet = true
            }
            load()
        }
    }

    /**
     * initPlayer must run before load and the lifecycle methods, because they all use the lateinit
     * playControl it assigns.
     */
    override fun initView() {
        // 设置加载控件的背景为黑色
        binding.loadingView.setBackground(R.color.black)
        // 设置加载控件的缩放比例
        binding.loadingView.setLoadingIconScale(1.3f)
        initButtons()
        initPlayer()
        initControlBar()
        // Starts the 2-second window in which handleBackPressed ignores back presses.
        startTime = System.currentTimeMillis()

        // 延迟显示播放器视图
        showPlayerDelayed(2000)

        // 显示横幅广告
        showBannerAd()
    }

    /**
     * Also called by the error layout retry; exceptions are caught and recorded as a page event so
     * a failed start does not crash the page.
     */
    override fun load() {
        try {
            when (playSourceType) {
                PlayMode.LOCAL -> playLocalSource()
                // ONLINE passes the video id, column type and list key; the URL comes back through
                // onUrlReady.
                PlayMode.ONLINE -> videoPlaySession?.play(playSourceType, videoId, columnType, videoListKey)
                PlayMode.DOWNLOAD -> videoPlaySession?.play(playSourceType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            VideoAnalysisTracker.recordPageEvent("子包播放器异常:${e.message}")
        }
    }

    /**
     * super is not called, so the back key never closes the page by itself; closing only happens
     * through finishWithResult.
     */
    override fun onBackPressed() {
        handleBackPressed(true)
    }

    /**
     * 显示播放器视图的运行任务
     */
    @Suppress("VariableNaming")
    var showPlayerRunnable = Runnable {
        binding.playerView.visibility = View.VISIBLE
    }

    /**
     * Before super, cancels the pending reveal and the pending hide, releases the audio player,
     * removes the banner and destroys the player; ONLINE mode also reports the end of playback.
     */
    override fun onDestroy() {
        binding.controlBarLayout.showPlayIcon()
        if (binding.playerView != null) {
            binding.playerView.removeCallbacks(showPlayerRunnable)
        }
        autoHideController?.cancelHide()
        audioPlayer.releasePlayer()
        removeBannerAd()
        playControl.onDestroy()

        if (playSourceType == PlayMode.ONLINE) {
            VideoAnalysisTracker.reportPlaybackEnd()
        }

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Stopped here and restarted in onResume, so the timer only runs while the page is in the
        // foreground.
        TimerPao.stopTime()
        playControl.onPause()
        audioPlayer.disable()
        if (playSourceType == PlayMode.ONLINE) {
            VideoAnalysisTracker.endVideoPageTracking()
        }
    }

    override fun onResume() {
        super.onResume()
        TimerPao.startTime()
        playControl.onResume()
        audioPlayer.enable()
        if (playSourceType == PlayMode.ONLINE) {
            VideoAnalysisTracker.startVideoPageTracking()
        }
    }

    override fun onStart() {
        super.onStart()
        playControl.onStart()
    }

    /**
     * ONLINE mode ends its play timing whenever the page stops being visible.
     */
    override fun onStop() {
        super.onStop()
        playControl.onStop()
        if (playSourceType == PlayMode.ONLINE) {
            VideoAnalysisTracker.endPlayTiming()
        }
    }

    /**
     * A touch going down or moving drops any pending hide of the control bar, and lifting the
     * finger shows it; the event is still passed on as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> autoHideController?.removePending()
            MotionEvent.ACTION_UP -> autoHideController?.show()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /** 创建视频播放会话 */
    private fun createVideoPlaySession() {
        // The session reports through two callbacks: onPrepare shows loading and hides the error
        // layout, and onUrlReady either plays the URL or, for an empty one, shows an error through
        // checkNetwork.
        videoPlaySession = VideoPlaySession(
            appKey, category,
            object : VideoPlaySession.PlayCallback {
                override fun onPrepare() {
                    binding.errorLayout.visibility = View.GONE
                    binding.loadingView.show()
                }

                override fun onUrlReady(url: String) {
                    if (TextUtils.isEmpty(url)) {
                        checkNetwork()
                    } else {
                        hideErrorLayout()
                        playUrl(url)
                    }
                }
            })
    }

    /** 播放本地资源 */
    private fun playLocalSource() {
        if (BBCommonHelp.isAssetsUrl(videoPath)) {
            playControl.playPrepare(
                Uri.parse(
                    "file:///android_asset/" + videoPath.replaceFirst("assets/".toRegex(), "")
                )
            )
            playControl.onStart()
        } else {
            // HTTP paths must pass the traffic check first when TrafficVerifyHelper asks for it; a
            // failed check shows the error layout through checkNetwork.
            if (BBCommonHelp.isHttpUrl(videoPath) && TrafficVerifyHelper.shouldVerifyTraffic()) {
                TrafficVerifyHelper.showTrafficVerify(9003,
                    object : TrafficVerifyHelper.VerifyCallback() {
                        override fun onSuccess() {
                            playControl.playPrepare(videoPath)
                            playControl.onStart()
                        }

                        override fun onFailed() {
                            checkNetwork()
                        }
                    })
            } else {
                playControl.playPrepare(videoPath)
                playControl.onStart()
            }
        }
    }

    /**
     * Both buttons are shown only when a path was given; on long screens each gets an 80 inset on
     * its outer side (left for the left button, right for the right button), and 0 otherwise.
     */
    private fun initButtons() {
        val longScreen = ScreenAdapterUtil.isLongScreen()
        // 顶部UI的左侧按钮
        if (!TextUtils.isEmpty(leftBtnPath)) {
            val bitmap = loadBitmap(leftBtnPath)
            // If the image cannot be loaded, the left button falls back to a drawable chosen by
            // leftBtnType, with the back icon for "0" and for unknown types.
            if (bitmap == null) {
                val defRes = when (leftBtnType) {
                    "0" -> R.drawable.ic_full_video_back_btn
                    "1" -> R.drawable.ic_full_video_pause_btn
                    else -> R.drawable.ic_full_video_back_btn
                }
                binding.ivBtnLeft.setImageResource(defRes)
            } else {
                binding.ivBtnLeft.setImageBitmap(bitmap)
            }
            BBCommonHelp.adapterViewMarginPadding(
                binding.ivBtnLeft,
                0f,
                0f,
                RectF(if (longScreen) 80f else 0f, 0f, 0f, 0f)
            )
            binding.ivBtnLeft.visibility = View.VISIBLE
        } else {
            binding.ivBtnLeft.visibility = View.GONE
        }

        // 顶部UI的右侧按钮
        if (!TextUtils.isEmpty(rightBtnPath)) {
            val bitmap = loadBitmap(rightBtnPath)
            // Unlike the left button, there is no default image, so the right button is hidden
            // when its bitmap cannot be loaded.
            if (bitmap == null) {
                binding.ivBtnRight.visibility = View.GONE
            } else {
                binding.ivBtnRight.setImageBitmap(bitmap)
                binding.ivBtnRight.visibility = View.VISIBLE
                BBCommonHelp.adapterViewMarginPadding(
                    binding.ivBtnRight,
                    0f,
                    0f,
                    RectF(0F, 0F, if (longScreen) 80f else 0f, 0f)
                )
            }
        } else {
            binding.ivBtnRight.visibility = View.GONE
        }
    }

    /**
     * Type "0" only pauses; type "1" pauses and also shows the pause menu.
     */
    private fun pauseAndShowMenu() {
        pausePlayback()
        if (leftBtnType == "0") {
            return
        }
        if (leftBtnType == "1") {
            binding.gamePauseView.show()
        }
    }

    private fun pausePlayback() {
        logDebug("playPause")
        userPaused = true
        playControl.playPause()
        if (playSourceType == PlayMode.ONLINE) {
            VideoAnalysisTracker.trackPauseClick()
        }
    }

    private fun resumePlayback() {
        logDebug("playStart")
        userPaused = false
        playControl.playStart()
        if (playSourceType == PlayMode.ONLINE) {
            VideoAnalysisTracker.trackPlayClick()
        }
    }

    private fun resumeAndHideMenu() {
        resumePlayback()
        binding.gamePauseView.hide()
    }

    /**
     * The play button toggles according to the player's current state, not according to
     * userPaused.
     */
    private fun initControlBar() {
        binding.controlBarLayout.setPlayClickListener {
            if (playControl.isPlaying()) {
                pausePlayback()
            } else {
                resumePlayback()
            }
        }
        binding.controlBarLayout.setCallback(object : ControlBarLayoutFull.ProgressCallback {
            override fun getCurrentPosition(): Long {
                return playControl.getCurrentPosition()
            }

            // A user drag seeks the player; progress that does not come from the user reports
            // playback start in ONLINE mode, with the current video's duration and position.
            override fun onProgressChanged(progress: Long, fromUser: Boolean) {
                LogUtil.d("onProgressChanged progress:\$progress")
                if (fromUser) {
                    playControl.seekTo(progress)
                } else if (playSourceType == PlayMode.ONLINE) {
                    videoPlaySession?.currentVideo?.let {
                        VideoAnalysisTracker.reportPlaybackStart(
                            it,
                            playControl.getDuration(),
                            getCurrentPosition()
                        )
                    }
                }
            }
        })
        // The bar starts with no progress running; startPlayback in onIsPlayingChanged starts it
        // once the player is playing.
        binding.controlBarLayout.stopProgress()
        binding.controlBarLayout.setShowPlay(showPlayPauseBtn)
    }

    private fun initPlayer() {
        playControl = ExoPlayControl(
            this,
            object : IVideoPlayCallback {
                /** 播放器播放状态改变 */
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    logDebug("onIsPlayingChanged:$isPlaying")
                    // If playback starts while the user has paused, it is paused again and the
                    // menu logic is rerun, so a user pause holds through restarts; otherwise the
                    // bar tracks the current duration and position.
                    if (isPlaying) {
                        if (userPaused) {
                            pauseAndShowMenu()
                            binding.controlBarLayout.showPlayIcon()
                        } else {
                            binding.controlBarLayout.startPlayback(
                                playControl.getDuration(),
                                playControl.getCurrentPosition()
                            )
                        }
                    } else {
                        binding.controlBarLayout.showPlayIcon()
                    }
                }

                /** 网络连接状态改变回调 */
                override fun onConnectStateChanged() {
                }

                /** 播放错误 */
                override fun onPlayFailed(type: Int, mediaPlayerException: VideoException) {
                    logDebug("onPlayFailed")
                    VideoAnalysisTracker.recordPageEvent("播放器异常:${mediaPlayerException.message}")

                    HomeSharjahHelper.sendVideoFail(
                        videoId,
                        mediaPlayerException.errorCode.toString(),
                        mediaPlayerException.message
                    )
                    // LOCAL failures show an error through checkNetwork; ONLINE and DOWNLOAD leave
                    // the reaction to the session.
                    when (playSourceType) {
                        PlayMode.LOCAL -> checkNetwork()
                        PlayMode.ONLINE -> videoPlaySession?.onPlayFailed()
                        PlayMode.DOWNLOAD -> videoPlaySession?.onPlayFailed()
                        else -> {
                        }
                    }
                }

                /** 播放器播放状态改变 */
                override fun onPlayStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    // The codes 1 to 4 map to the states named in the log messages: idle,
                    // buffering, ready and ended.
                    when (playbackState) {
                        1 -> {
                            logDebug("onPlayStateChanged: STATE_IDLE")
                            binding.loadingView.show()
                        }

                        2 -> {
                            logDebug("onPlayStateChanged: STATE_BUFFERING")
                            binding.loadingView.show()
                        }

                        3 -> {
                            logDebug("onPlayStateChanged: STATE_READY")
                            binding.loadingView.hide()
                            hideErrorLayout()
                            // Ready reveals the player at once, cancelling the 2-second delay from
                            // initView; ONLINE mode then asks the session to download the video.
                            showPlayerDelayed(0)
                            if (playSourceType == PlayMode.ONLINE) {
                                videoPlaySession?.downloadVideo()
                            }
                        }

                        4 -> {
                            logDebug("onPlayStateChanged: STATE_ENDED")
                            if (playSourceType == PlayMode.ONLINE) {
                                VideoAnalysisTracker.trackVideoEvent(
                                    classifyName,
                                    "",
                                    videoTitle,
                                    videoId
                                )
                            }
                            // The end of playback closes the page with ZERO, after ONLINE mode
                            // records the finished video.
                            onPlayCompleted()
                        }

                        else -> logDebug("onPlayStateChanged: else")
                    }
                }

                /** 加载状态改变回调 */
                override fun onLoadingChanged(isLoading: Boolean) {
                }
            }
        )
        playControl.initPlayer(binding.playerView)
    }

    /**
     * Unlike LOCAL playback, which uses onStart after playPrepare, a session URL is started with
     * playStart.
     */
    private fun playUrl(url: String) {
        if (playSourceType == PlayMode.ONLINE) {
            VideoAnalysisTracker.trackVideoItemClick(
                classifyName,
                "",
                videoTitle,
                videoId
            )
        }
        playControl.playPrepare(url)
        playControl.playStart()
    }

    private fun updateLeftBtnType(type: String) {
        // A blank or whitespace-only type falls back to "0", the back behaviour.
        leftBtnType = if (type.isBlank()) "0" else type
    }

    /**
     * 删除横幅广告
     */
    private fun removeBannerAd() {
        // Skipped under the same removeBanner flag as showBannerAd; both use the activity's
        // toString as the banner key, so the same key is used to show and to remove.
        if (removeBanner) return
        AdBasePao.removeBanner(toString())
    }

    /**
     * 显示横幅广告
     */
    private fun showBannerAd() {
        if (removeBanner) return
        try {
            // Screens under 4.7 inches get no banner; if measuring throws, the error is printed
            // and the banner is still shown.
            val screenInch = UIUtil.getScreenInch(this)
            if (screenInch < 4.7) return
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AdBasePao.showBanner(toString())
    }

    private fun hideErrorLayout() {
        binding.errorLayout.hideLayout()
    }

    /**
     * Reveals the player at once, then shows the network error layout and unbinds the audio player
     * when there is no network, or the no-data layout and binds it when there is.
     */
    private fun checkNetwork() {
        showPlayerDelayed(0)
        if (!NetUtil.isNetActive()) {
            binding.errorLayout.showNetErrorLayout()
            audioPlayer.unbindContext(App.get())
        } else {
            binding.errorLayout.showNoDataLayout()
            audioPlayer.bindContext(App.get())
        }
        if (closeOnNoNet) {
            finishWithResult(ResultCode.MINUS_TWO)
        }
    }

    /**
     * 是否弹出错误页
     *
     * @return true 弹出错误页
     */
    fun isErrorLayoutVisible(): Boolean {
        // Drives the choice between negative and positive status codes in the button and back
        // handlers.
        return binding.errorLayout.visibility == View.VISIBLE
    }

    /**
     * 处理返回键的逻辑
     */
    private fun handleBackPressed(isClickNav: Boolean) {
        // Back presses in the first 2000 ms are ignored; one at 1500 ms after initView does
        // nothing, and one at 2100 ms is handled.
        if (System.currentTimeMillis() - startTime < 2000) return

        if (leftBtnType == "0") {
            onBackClicked()
            return
        }
        if (leftBtnType == "1") {
            // The navigation back key toggles the pause menu; the left button only opens it.
            if (isClickNav) {
                if (binding.gamePauseView.isShow()) {
                    resumeAndHideMenu()
                } else {
                    pauseAndShowMenu()
                }
            } else {
                pauseAndShowMenu()
            }
        }
    }

    /**
     * 从本地加载图片
     */
    private fun loadBitmap(imagePath: String): Bitmap? {
        // Asset paths are read from the app's assets after replaceFirstAssets; all other paths are
        // read as files; callers treat null as a failed load.
        return if (BBCommonHelp.isAssetsUrl(imagePath)) {
            BitmapUtil.getBitmapFromAssets(
                this,
                BBCommonHelp.replaceFirstAssets(imagePath)
            )
        } else {
            BitmapUtil.getBitmapFromPath(imagePath)
        }
    }

    private fun onBackClicked() {
        if (playSourceType == PlayMode.ONLINE) {
            VideoAnalysisTracker.trackBackClick()
        }
        // The pause menu is hidden before the result is chosen, so only the error layout decides
        // between MINUS_ONE and ONE.
        if (binding.gamePauseView.isShow()) {
            binding.gamePauseView.hide()
        }
        if (isErrorLayoutVisible()) {
            finishWithResult(ResultCode.MINUS_ONE)
        } else {
            finishWithResult(ResultCode.ONE)
        }
    }

    /**
     * Reports the status under fixed callback keys and finishes the page; the finished flag turns
     * later calls into no-ops, for example an end-of-playback event that arrives after a back
     * click.
     */
    private fun finishWithResult(statusCode: String) {
        if (finished) return
        finished = true

        GameCallbackManager.gameCallbackByOld(
            "PLAY_LOCAL_VIDEO_RESULT",
            "PLAY_LOCAL_VIDEO_RESULT_STATUS",
            statusCode
        )

        finish()
    }

    private fun onPlayCompleted() {
        finishWithResult(ResultCode.ZERO)
    }

    fun showPlayerDelayed(delay: Long) {
        // Only acts while the view is GONE, and drops any pending reveal before posting, so just
        // one reveal is pending; a call with 0 after initView's 2000 shows the view right away.
        if (binding.playerView.visibility == View.GONE) {
            binding.playerView.removeCallbacks(showPlayerRunnable)
            binding.playerView.postDelayed(showPlayerRunnable, delay)
        }
    }

    private fun logDebug(message: String) {
        // Debug messages are logged only in debug builds, under this activity's tag.
        if (BBHelper.isDebug()) {
            BBLogUtil.d(TAG, message)
        }
    }
}
