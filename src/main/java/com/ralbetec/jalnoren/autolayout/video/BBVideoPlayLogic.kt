/*
 * Drives one video player for a screen: a subclass supplies the player view, the optional
 * controls, the error view and the loading view, and init wires them to an ExoPlayControl. Player
 * callbacks feed two int states, a video state (none, loading, ready, error) and a play state
 * (play or pause), and each setter passes the new value to the optional overlay logic so the
 * overlay follows it. play(url) resets, checks the URL and network, then prepares and starts.
 * onResume, onPause and onDestroy gate playback around the host. init must run first, because the
 * player control and the player view are lateinit.
 */
package com.ralbetec.jalnoren.autolayout.video

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.videoplayer.core.ExoPlayControl
import com.ralbetec.jalnoren.videoplayer.core.exception.VideoException
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IPlayControl
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IVideoPlayCallback

abstract class BBVideoPlayLogic(private val mContext: Context) {

    /**
     * Callbacks for the host. onReadyCheck is asked on each ready report from the player;
     * returning false skips the ready UI and leaves the video state unchanged.
     */
    interface IPlayListener {
        fun onReadyCheck(): Boolean
        fun onStart()
        fun onLoading()
        fun onPlay()
        fun onPause(isPauseByUser: Boolean)
        fun onEnd()
        fun onError(msg: String)
    }

    // 自定义控件
    private lateinit var mBBPlayView: BBVideoView
    /**
     * These views are optional; each null view is skipped by the visibility helpers below.
     */
    private var mPlayOperationView: BBVideoOperationView? = null
    private var mErrorView: View? = null
    private var mLoadingView: View? = null

    var mIPlayListener: IPlayListener? = null

    abstract fun getBBPlayView(): BBVideoView

    abstract fun getPlayOperationView(): BBVideoOperationView?

    abstract fun getErrorView(): View?

    abstract fun getLoading(): View?

    private val TAG = "VideoPlayLogic_TAG"
    private lateinit var mPlayControl: IPlayControl
    /**
     * True after a user pause, or after end-of-video handling in play mode 1; onResume reads it to
     * decide whether to restart.
     */
    private var mIsPauseByUser: Boolean = false
    /**
     * Set while the host is paused, so that a late isPlaying=true from the player is turned back
     * into a pause.
     */
    var mIsLifeCyclePause: Boolean = false
    /**
     * Set by play(url) and cleared on the first isPlaying=true, so the controls' progress is reset
     * once for each new URL.
     */
    var mIsPlayNew: Boolean = false
    /**
     * Created only when init gets a config whose click type is 1; otherwise it stays null and
     * every overlay call is skipped.
     */
    private var mBBOperationVisibilityLogic: BBOperationVisibilityLogic? = null
    /**
     * Both states start at 1, the same value as the NONE constants below.
     */
    private var mVideoState = 1 // 视频状态 见 VideoState
    private var mPlayState = 1 // 播放状态 见 PlayState
    var mVideoConfig: BBVideoConfig = BBVideoConfig()

    /**
     * 设置视频状态值
     *
     * 内部会自动设置遮罩层的状态
     */
    private fun setMVideoState(value: Int) {
        mVideoState = value
        mBBOperationVisibilityLogic?.setVideoState(mVideoState)
    }

    /**
     * 设置播放状态值
     *
     * 内部会自动设置遮罩层的状态
     */
    private fun setMPlayState(value: Int) {
        mPlayState = value
        mBBOperationVisibilityLogic?.setPlayState(mPlayState)
    }

    /**
     * Views are fetched first because the click handling and the player setup both read them.
     */
    fun init(videoConfig: BBVideoConfig? = null) {
        mBBPlayView = getBBPlayView()
        mPlayOperationView = getPlayOperationView()
        mErrorView = getErrorView()
        mLoadingView = getLoading()

        // With a null argument the default config is kept, and no click handling or overlay logic
        // is installed.
        videoConfig?.let {
            mVideoConfig = it
            handleVideoClickType()
        }

        initPlayControl()
        initPlayOperationView()
    }

    private fun handleVideoClickType() {
        if (mVideoConfig.mClickVideoType == 1) {
            mBBOperationVisibilityLogic = BBOperationVisibilityLogic(mVideoConfig, mPlayOperationView)
            mBBPlayView.setOnClickListener {
                mBBOperationVisibilityLogic?.changeVisibility()
            }
        }
    }

    /**
     * 播放
     *
     * 每次调用都是重新播放
     */
    fun play(url: String) {
        // The flags are set before reset, so the pause that reset triggers is not counted as a
        // user pause.
        mIsPlayNew = true
        mIsPauseByUser = false
        reset()
        mIPlayListener?.onStart()
        playUrlFunction(url)
    }

    /**
     * 改变全屏状态
     *
     */
    fun changeUI(isBig: Boolean) {
        mPlayControl.setResizeModeZoom(isBig)
    }

    /**
     * The lifecycle flag is cleared in every case. Playback then resumes only when asked to, when
     * the config allows resume, and, after a user pause, only if the config allows that too. For
     * example, with isResumePlay true, a user pause and isPauseByUserContinuePlay false, the video
     * stays paused.
     */
    fun onResume(immediatelyPlay: Boolean = true) {
        mIsLifeCyclePause = false
        if (!immediatelyPlay) {
            return
        }
        if (!mVideoConfig.isResumePlay) {
            return
        }
        if (mIsPauseByUser && !mVideoConfig.isPauseByUserContinuePlay) {
            return
        }

        playStart()
    }

    /**
     * The flag is set before pausing, so the isPlaying callback refuses a restart while the host
     * is paused.
     */
    fun onPause() {
        mIsLifeCyclePause = true
        playPause()
    }

    /**
     * reset pauses the player and clears the UI before the player is released.
     */
    fun onDestroy() {
        reset()
        mPlayControl.releasePlayer()
    }

    /**
     * 开始播放
     *
     * 如果视频状态不是播放视频中的状态,不再处理
     */
    fun playStart() {
        if (!isPlayVideoingState()) {
            return
        }
        log("playStart")
        mPlayControl.playStart()
        mPlayOperationView?.start()
    }

    /**
     * 播放暂停，需要设置播放暂停状态
     */
    fun playPause() {
        log("playPause")
        // The play state is set before the player is told, so isPauseState is true at once, before
        // any callback.
        setMPlayState(PlayState.PAUSE)
        mPlayControl.playPause()
        mPlayOperationView?.pause()
        // The overlay is reset only in a playing-video state, as BBVideoCommonLogic decides it.
        if (isPlayVideoingState()) {
            mBBOperationVisibilityLogic?.reset()
        }
    }

    /**
     * 播放跳转到头部
     *
     * 跳转到头部并更新进度状态
     */
    fun seekToStartPosition() {
        mPlayControl.seekTo(0)
        mPlayOperationView?.reset()
    }

    /**
     * Moves the player and the progress display together; the controls' own seek listener below
     * moves only the player.
     */
    fun seekTo(progress: Long) {
        mPlayControl.seekTo(progress)
        mPlayOperationView?.updateProgress(progress)
    }

    /**
     * 重置
     *
     * 重置了UI和状态值
     * 暂停播放
     */
    fun reset() {
        // Leaves the video state NONE and the play state PAUSE. The lifecycle flag is cleared, so
        // a later play report is no longer reversed.
        setMVideoState(VideoState.NONE)
        mPlayOperationView?.reset()
        mBBOperationVisibilityLogic?.reset()
        mIsLifeCyclePause = false
        playPause()
    }

    private fun initPlayControl() {
        mPlayControl = ExoPlayControl(mContext, object : IVideoPlayCallback {
            override fun onLoadingChanged(isLoading: Boolean) {
                log("onLoadingChanged")
            }

            override fun onPlayFailed(code: Int, videoException: VideoException?) {
                log("onPlayFailed, code: $code, videoException: $videoException")
                // Player failures reach the host's onError with an empty message, unlike the URL
                // and network checks.
                handleError("")
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                log("onIsPlayingChanged,isPlaying:$isPlaying")
                if (isPlaying) {
                    // A play report during a host pause is reversed and not recorded.
                    if (mIsLifeCyclePause) {
                        // 生命周期暂停中，不允许播放
                        playPause()
                        return
                    }
                    setMPlayState(PlayState.PLAY)
                    if (mIsPlayNew) {
                        mPlayOperationView?.reset()
                        mIsPlayNew = false
                    }
                    mIPlayListener?.onPlay()
                    mPlayOperationView?.start()
                    mBBOperationVisibilityLogic?.startCountDown()
                } else {
                    setMPlayState(PlayState.PAUSE)
                    mIPlayListener?.onPause(mIsPauseByUser)
                    mPlayOperationView?.pause()
                }
            }

            override fun onPlayStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    1 -> {
                        log("onPlayStateChanged#STATE_IDLE")
                        setMVideoState(VideoState.NONE)
                    }

                    2 -> {
                        log("onPlayStateChanged#STATE_BUFFERING")
                        // Buffering after an error leaves the error view in place.
                        if (mVideoState != VideoState.ERROR) {
                            handleLoading()
                        }
                    }

                    3 -> {
                        log("onPlayStateChanged#STATE_READY")
                        mIPlayListener?.let {
                            // This return leaves onPlayStateChanged, so handlePlay is skipped and
                            // the state stays as it was, LOADING after play(url), until a later
                            // ready report passes. With no listener set, playback goes ahead.
                            if (!it.onReadyCheck()) {
                                log("onPlayStateChanged#STATE_READY，视频准备就绪检查，不通过，不播放")
                                return
                            }
                        }
                        handlePlay()
                    }

                    4 -> {
                        log("onPlayStateChanged#STATE_ENDED")
                        // Mode 1 rewinds and stops with the controls shown, and marks the stop as
                        // a user pause so onResume does not restart it by default. Mode 2 only
                        // rewinds. Any other mode leaves the player at the end. onEnd fires in
                        // every case.
                        when (mVideoConfig.mPlayMode) {
                            1 -> {
                                mIsPauseByUser = true
                                seekToStartPosition()
                                playPause()
                                mBBOperationVisibilityLogic?.reset()
                                mPlayOperationView?.visibility = View.VISIBLE
                            }

                            2 -> {
                                seekToStartPosition()
                            }
                        }
                        mIPlayListener?.onEnd()
                    }

                    else -> {
                        log("onPlayStateChanged#else")
                    }
                }
            }

            override fun onConnectStateChanged() {
                log("onConnectStateChanged")
            }
        })
        mPlayControl.initPlayer(mBBPlayView.getPlayerView())
    }

    private fun initPlayOperationView() {
        mPlayOperationView?.playOperationListener = object : BBVideoOperationView.PlayOperationListener {
            override fun getScheduleTime(): Long {
                return mPlayControl.getCurrentPosition()
            }

            override fun getDurationTime(): Long {
                return mPlayControl.getDuration()
            }

            override fun seekTo(progress: Long) {
                mPlayControl.seekTo(progress)
            }

            override fun playOrPause() {
                // The player's own isPlaying decides the toggle. The user flag is set before the
                // call, so the pause callback reports it to the host.
                mPlayControl.let {
                    if (it.isPlaying()) {
                        mIsPauseByUser = true
                        playPause()
                    } else {
                        mIsPauseByUser = false
                        playStart()
                    }
                }
            }

            // Dragging the seek bar resets the overlay, and releasing it restarts the countdown.
            override fun onStartTrackingTouch() {
                mBBOperationVisibilityLogic?.reset()
            }

            override fun onStopTrackingTouch() {
                mBBOperationVisibilityLogic?.startCountDown()
            }
        }
    }

    private fun handleError(msg: String) {
        setMVideoState(VideoState.ERROR)
        mIPlayListener?.onError(msg)
        // Each view is switched only between GONE and VISIBLE; a view set INVISIBLE is left as it
        // is, here and in the two helpers below.
        if (mErrorView != null && mErrorView?.visibility == View.GONE) {
            mErrorView?.visibility = View.VISIBLE
        }
        if (mLoadingView != null && mLoadingView?.visibility == View.VISIBLE) {
            mLoadingView?.visibility = View.GONE
        }
        if (null != mPlayOperationView && mPlayOperationView?.visibility == View.VISIBLE) {
            mPlayOperationView?.visibility = View.GONE
        }
    }

    private fun handleLoading() {
        if (mErrorView != null && mErrorView?.visibility == View.VISIBLE) {
            mErrorView?.visibility = View.GONE
        }
        if (mLoadingView != null && mLoadingView?.visibility == View.GONE) {
            mLoadingView?.visibility = View.VISIBLE
        }
        // The controls stay visible when buffering starts again after the video became ready, but
        // are hidden during the first load, which play(url) marks as LOADING.
        if (mVideoState == VideoState.PLAY_SUCCEED) {
            if (null != mPlayOperationView && mPlayOperationView?.visibility == View.GONE) {
                mPlayOperationView?.visibility = View.VISIBLE
            }
        } else {
            if (null != mPlayOperationView && mPlayOperationView?.visibility == View.VISIBLE) {
                mPlayOperationView?.visibility = View.GONE
            }
        }
    }

    private fun handlePlay() {
        // Reached on each ready report that passes the check: it marks the video ready, shows the
        // controls and hides the error and loading views.
        setMVideoState(VideoState.PLAY_SUCCEED)
        if (mErrorView != null && mErrorView?.visibility == View.VISIBLE) {
            mErrorView?.visibility = View.GONE
        }
        if (mLoadingView != null && mLoadingView?.visibility == View.VISIBLE) {
            mLoadingView?.visibility = View.GONE
        }
        if (mPlayOperationView != null && mPlayOperationView?.visibility == View.GONE) {
            mPlayOperationView?.visibility = View.VISIBLE
        }
    }

    private fun log(msg: String) {
        BBVideoCommonLogic.log("$TAG, $msg")
    }

    // 检查播放地址和网络，然后准备并开始播放
    private val playUrlFunction: (String) -> Unit = { source: String ->
        log("播放地址: $source")
        if (TextUtils.isEmpty(source)) {
            // An empty URL and a missing network both end in the error state without touching the
            // player.
            log("播放地址为空")
            handleError("播放地址为空")
        } else {
            // 没有网络
            if (!NetUtil.isNetActive()) {
                log("无网络")
                handleError("无网络")
            } else {
                // The state goes to LOADING before handleLoading runs, so the controls are hidden
                // during the first load; then the source is prepared and started.
                setMVideoState(VideoState.LOADING)
                mIPlayListener?.onLoading()
                handleLoading()
                mPlayControl.playPrepare(source)
                playStart()
            }
        }
    }

    /**
     * 视频状态
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class VideoState {
        /**
         * The annotation serves here as a namespace for the int constants kept in mVideoState;
         * source retention keeps it out of the runtime.
         */
        companion object {

            /**
             * 默认
             * - 初始化
             * - 重置
             * - 点击播放
             * - 播放器回调状态STATE_IDLE
             */
            const val NONE = 1

            /**
             * 加载中
             *
             * 初始化视频链接并且开启播放
             */
            const val LOADING = 200

            /**
             * 视频可以播放的状态
             * - 准备就绪后
             *
             * 此状态下，ControlView可见
             */
            const val PLAY_SUCCEED = 250

            /**
             * 播放错误
             *
             * 地址获取为空
             * 无网络
             * 视频播放器功能异常
             */
            const val ERROR = 300

            /**
             * 其它状态
             */
            const val OTHER = 900
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class PlayState {
        companion object {
            /**
             * These are the values held in mPlayState; NONE is only the starting value, since the
             * setter here writes only PLAY or PAUSE.
             */
            const val NONE = 1

            const val PLAY = 200

            const val PAUSE = 250
        }
    }

    /**
     * 是否是播放视频中的状态
     */
    fun isPlayVideoingState(): Boolean {
        return BBVideoCommonLogic.isPlayVideoingState(mVideoState)
    }

    /**
     * Both checks are false before the first play or pause, while mPlayState is still NONE.
     */
    fun isPlayState(): Boolean {
        return mPlayState == PlayState.PLAY
    }

    fun isPauseState(): Boolean {
        return mPlayState == PlayState.PAUSE
    }
}
