/*
 * Abstract control layer for a video player: subclasses supply the play button and seek bar and
 * render the button state and time text, and the player is reached through PlayOperationListener.
 * Subclasses call initView to wire the click and seek handlers. reset caches the duration from the
 * listener and clears the timer. start runs a count-up helper that polls getScheduleTime and moves
 * the seek bar, and pause stops it. While the user drags the seek bar, polled updates are ignored;
 * the time text follows the drag, and seekTo is sent only on release.
 */
package com.ralbetec.jalnoren.autolayout.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import com.ralbetec.jalnoren.autolayout.extensions.utils.ClickUtils
import com.ralbetec.jalnoren.autolayout.extensions.utils.CountTimeHelp
import com.ralbetec.jalnoren.autolayout.extensions.utils.TimeUtil
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.superdo.magina.autolayout.widget.AutoFrameLayout

abstract class BBVideoOperationView(
    private val mContext: Context,
    private val mAttrs: AttributeSet? = null,
    private val mDefStyleAttr: Int = 0
) : AutoFrameLayout(mContext, mAttrs, mDefStyleAttr) {

    private val TAG = "BasePlayOperationView_TAG"
    var playOperationListener: PlayOperationListener? = null
    abstract fun getPlayBtnView(): View
    abstract fun getSeekBar(): BBVideoPlaySeekBar
    abstract fun handlePlayBtn(isPlay: Boolean)
    abstract fun handlePlayTime(scheduleTime: Long, durationTime: Long)

    /**
     * Created lazily in start and dropped in destroy, so the next start builds a new one.
     */
    private var mCountTimeHelp: CountTimeHelp? = null
    /**
     * Cached by reset and used as the denominator for progress. It stays 0 until reset runs with a
     * listener set.
     */
    private var mDuration = 0L
    /**
     * True between start and stop of a touch drag. It blocks updateProgress and lets
     * onProgressChanged update the time text.
     */
    private var isTouchSeekBar = false

    open fun initView(
        context: Context,
        attrs: AttributeSet?
    ) {

        getPlayBtnView().setOnClickListener {

            // Clicks that the helper reports as a fast repeat within 50 are ignored.
            if (ClickUtils.isFastDoubleClick(it, 50)) {
                return@setOnClickListener
            }
            playOperationListener?.playOrPause()
        }
        getSeekBar().setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                log("onProgressChanged ${seekBar?.progress}")
                // Setting progress in code also fires this callback, so only user drags refresh
                // the time text here.
                if(!isTouchSeekBar) {
                    return
                }
                onChangeProgress(seekBar, false)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                log("onStartTrackingTouch ${seekBar?.progress}")
                isTouchSeekBar = true
                playOperationListener?.onStartTrackingTouch()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                log("onStopTrackingTouch ${seekBar?.progress}")
                isTouchSeekBar = false
                playOperationListener?.onStopTrackingTouch()
                // Seeking happens once on release rather than on every drag step.
                onChangeProgress(seekBar, true)

            }


            private fun onChangeProgress(seekBar: SeekBar?, isSetVideoProgress:Boolean) {
                // For example, progress 25 with mDuration 120000 gives 30000.
                val scheduleTime = computeScheduleBySeekBarProgress()
                handlePlayTime(scheduleTime, mDuration)
                if(isSetVideoProgress) {
                    playOperationListener?.seekTo(scheduleTime)
                }
            }

        })
    }

    fun start() {
        handlePlayBtn(true)

        if (mCountTimeHelp == null) {
            mCountTimeHelp = CountTimeHelp.newCountUpHelp()
            mCountTimeHelp?.setOnCountListener(object : CountTimeHelp.OnCountListener {
                override fun onCount(time: Long, hour: Long, minute: Long, second: Float) {
                    val playOperationListener = playOperationListener
                    if (playOperationListener != null) {
                        HandlerUtil.runOnUiThread {
                           // The listener is copied to a local before posting, so the posted block
                           // uses the non-null value checked above even if the field changes.
                           updateProgress(playOperationListener.getScheduleTime())
                        }
                    }
                }

                override fun onFinish() {

                }

            })
            // The period is set only once, when the helper is created.
            mCountTimeHelp?.period = 500
        }
        mCountTimeHelp?.start()
    }

    fun pause() {
        handlePlayBtn(false)
        mCountTimeHelp?.stop()
    }

    fun destroy() {
        mCountTimeHelp?.destory()
        mCountTimeHelp = null
    }

    fun reset() {
        // Falls back to 0 when no listener is set.
        mDuration = playOperationListener?.getDurationTime() ?: 0L
        handlePlayTime(0, mDuration)
        getSeekBar().progress = 0
        // destroy releases the timer, so the next start creates and configures a fresh one.
        destroy()
    }

    /**
     * Divides by 1000 before formatting, so 125000 is passed as 125.
     */
    fun getFormatTime(timeMs: Long): String {
        return TimeUtil.getMinutes(timeMs / 1000)
    }

    fun updateProgress(scheduleTime: Long) {
        if (isTouchSeekBar) {
            return
        }
        var scheduleTimeTemp = scheduleTime
        // Clamps the time to 0..mDuration. For example, -5 becomes 0, and 130000 becomes 120000
        // when that is the duration.
        if (scheduleTimeTemp >= 0) {
            if (scheduleTimeTemp > mDuration) {
                scheduleTimeTemp = mDuration
            }
        } else {
            scheduleTimeTemp = 0
        }
        // 30000 / 120000 * 100 gives 25. With mDuration 0 the time is clamped to 0, 0f / 0 is NaN,
        // and NaN.toInt() gives 0.
        var progress = (scheduleTimeTemp.toFloat() / mDuration * 100).toInt()
        if (progress < 0) {
            progress = 0
        } else if (progress > 100) {
            progress = 100
        }
        getSeekBar().progress = progress
        handlePlayTime(scheduleTimeTemp, mDuration)
    }

    fun computeScheduleBySeekBarProgress(): Long {
        // Treats the seek bar as 0..100, the range updateProgress writes.
        val progress = getSeekBar().progress / 100f
        return (mDuration * progress).toLong()
    }

    /**
     * 打印日志
     */
    protected fun log(msg: String) {
        BBVideoCommonLogic.log(TAG + ", " + msg)
    }

    interface PlayOperationListener {
        fun playOrPause()
        fun onStartTrackingTouch()
        fun onStopTrackingTouch()
        /**
         * Receives the computed schedule time from onChangeProgress, not the raw seek bar
         * progress.
         */
        fun seekTo(progress: Long)
        fun getDurationTime(): Long
        fun getScheduleTime(): Long
    }
}
