/*
 * Base class for a player control bar: subclasses supply the seek bar and play button and draw the
 * time and play state, while this class passes clicks and drags to a PlayOperationListener. Seek
 * bar progress is a 0–100 percentage that is turned into milliseconds through mDuration, which
 * only reset() reads from the listener. start() builds a counting timer on first use; each tick
 * posts updateProgress with the listener's scheduleTime, pause() stops the timer and destroy()
 * releases it. initView must run for the click and seek listeners to be attached. While the user
 * drags, timer updates are ignored and the seek is sent only when the drag ends.
 */
package com.jalnoren.widget.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import com.jalnoren.utils.ClickUtils
import com.jalnoren.utils.CountTimeHelp
import com.jalnoren.utils.TimeUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.autolayout.video.BBVideoCommonLogic
import com.ralbetec.jalnoren.autolayout.video.BBVideoPlaySeekBar
import com.superdo.magina.autolayout.widget.AutoFrameLayout

/**
 * 描述　：视频播放器的操作视图；对其他组件的组合使用
 */
abstract class BBVideoOperationView(
    private val mContext: Context,
    private val mAttrs: AttributeSet? = null,
    private val mDefStyleAttr: Int = 0
) : AutoFrameLayout(mContext, mAttrs, mDefStyleAttr) {

    private val TAG = "BasePlayOperationView_TAG"

    /**
     * Total length in milliseconds, set only in reset(); while it is 0, every seek bar position
     * maps to 0 ms.
     */
    private var mDuration: Long = 0
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; it gates both onProgressChanged
     * and updateProgress.
     */
    private var isTouchSeekBar: Boolean = false

    private var mCountTimeHelp: CountTimeHelp? = null
    var playOperationListener: PlayOperationListener? = null

    interface PlayOperationListener {

        /** 视频播放，或视频暂停 */
        fun playOrPause()

        /** 视频跳跃至指定进度 */
        fun seekTo(progress: Long)

        /** 视频拖动 */
        fun onStartTrackingTouch()

        /** 视频停止拖动 */
        fun onStopTrackingTouch()

        /** 视频时长 */
        val durationTime: Long

        /** 视频播放的进度 */
        val scheduleTime: Long

    }

    /**
     * 获取进度视图
     */
    abstract val seekBar: BBVideoPlaySeekBar

    /**
     * 获取播放的按钮视图
     */
    abstract val playBtnView: View

    /**
     * 视频时间进行更新
     */
    abstract fun handlePlayTime(scheduleTime: Long, durationTime: Long);

    /**
     * 视频播放状态进行更新
     */
    abstract fun handlePlayBtn(isPlay: Boolean);

    open fun initView(context: Context, attrs: AttributeSet?) {

        /* 播放开始或暂停 */
        playBtnView.setOnClickListener {

            /** 防抖点击 */
            if (ClickUtils.isFastDoubleClick(it, 50)) return@setOnClickListener

            // 回调给外部处理
            playOperationListener?.playOrPause();

        }

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                log("onProgressChanged ${seekBar?.progress}")
                /** 非焦点拖动，不进行处理 */
                if (!isTouchSeekBar) return
                onChangeProgress(seekBar, false);
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                log("onStartTrackingTouch ${seekBar?.progress}")

                isTouchSeekBar = true


                // 回调给外部处理
                playOperationListener?.onStartTrackingTouch();

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                log("onStopTrackingTouch ${seekBar?.progress}")

                // Cleared before the final seek so that later timer ticks update the bar again.
                isTouchSeekBar = false

                // 回调给外部处理
                playOperationListener?.onStopTrackingTouch();

                // Only the end of a drag sends seekTo; moves during the drag only refresh the
                // shown time.
                onChangeProgress(seekBar, true);
            }

            private fun onChangeProgress(seekBar: SeekBar?, isSetVideoProgress: Boolean) {

                // With progress 40 and mDuration 90000 this gives 36000 ms.
                val seekToTimeMs = computeScheduleBySeekBarProgress();

                // 更新时间
                handlePlayTime(seekToTimeMs, mDuration);

                // 如需要设置进度
                if (isSetVideoProgress) {
                    // 回调给外部处理
                    playOperationListener?.seekTo(seekToTimeMs);
                }
            }

        })

    }

    /**
     * 开始
     */
    fun start() {

        handlePlayBtn(true);

        /** 初始化计时器 */
        if (mCountTimeHelp == null) {
            // If newCountUpHelp returns null, no timer is created and start() only switches the
            // button to the playing state.
            mCountTimeHelp = CountTimeHelp.newCountUpHelp()?.apply {
                setOnCountListener(object : CountTimeHelp.OnCountListener {
                    override fun onCount(time: Long, hour: Long, minute: Long, second: Float) {
                        playOperationListener?.let {

                            // The progress update runs in a task posted through
                            // UIUtil.postTaskSafely, not inside the timer callback.
                            UIUtil.postTaskSafely {
                                updateProgress(it.scheduleTime)
                            }
                        }
                    }

                    override fun onFinish() {
                    }

                })
            }
            // The period is set only when the timer is created; a start() after pause() reuses the
            // same timer.
            mCountTimeHelp?.setPeriod(500)

        }

        /** 启动计时器 */
        mCountTimeHelp?.start();

    }

    /**
     * 暂停
     *
     */
    fun pause() {

        handlePlayBtn(false);

        mCountTimeHelp?.stop();
    }

    fun destroy() {
        // Dropping the reference makes the next start() build a new timer.
        mCountTimeHelp?.destory()
        mCountTimeHelp = null;
    }

    /**
     * 重置
     */
    fun reset() {

        /** 持续时长 */
        this.mDuration = playOperationListener?.durationTime ?: 0;

        // mDuration is read first, so the time shows 0 against the new total.
        handlePlayTime(0, this.mDuration);
        seekBar.setProgress(0);

        // Ending with destroy() releases the old timer, so the next start() builds a new one.
        destroy();
    }

    /**
     * 时分秒格式化
     *
     * @param timeMs
     * @return
     */
    fun getFormatTime(timeMs: Long): String? {
        // Integer division truncates to whole seconds; 125900 ms becomes 125.
        return TimeUtil.getMinutes(timeMs / 1000);
    }

    fun updateProgress(scheduleTime: Long) {

        // 高度校验拖动seekbar的情况，不更新进度
        if (isTouchSeekBar) return
        var scheduleTimeR = scheduleTime;
        // 安全保护
        scheduleTimeR = if (scheduleTimeR < 0) {
            0
        } else if (scheduleTimeR > mDuration) {
            mDuration;
        } else {
            scheduleTimeR;
        }

        // When mDuration is 0 the time is clamped to 0, 0f/0 is NaN and NaN.toInt() is 0, so the
        // bar stays at 0.
        val progress: Float = scheduleTimeR.toFloat() / mDuration;
        val percent: Int = (progress * 100).toInt();
        // 安全保护
        val realProgress: Int = if (percent < 0) {
            0;
        } else if (percent > 100) {
            100;
        } else {
            percent;
        }

        seekBar.setProgress(realProgress)

        // 更新时间
        handlePlayTime(scheduleTimeR, mDuration);
    }

    /**
     * 计算进度条的进度对应的时间
     */
    fun computeScheduleBySeekBarProgress(): Long {

        // 根据进度设定视频播放的分钟

        val progress: Float = seekBar.getProgress() / 100F;
        // Progress is a whole percentage, so a seek lands on a multiple of 1% of the duration.
        return (mDuration * progress).toLong();
    }

    protected fun log(msg: String) {
        BBVideoCommonLogic.log("$TAG, $msg");
    }

}
