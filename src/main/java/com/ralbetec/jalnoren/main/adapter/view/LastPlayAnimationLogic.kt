/*
 * Drives the "last played here" marker on a list item: subclasses supply the item index and column
 * type, init binds the marker view, and refresh checks LastPlayManager to see whether this item is
 * the last-played position. For that item the marker gets a scale keyframe animation and may play
 * a one-time voice prompt; otherwise the animation and timer are torn down. When an animation
 * ends, the position is checked again and a five-second countdown may start, whose finish posts
 * refresh(true), so a shake-only animation repeats. The animating flag and the single shared timer
 * keep these cycles from overlapping.
 */
package com.ralbetec.jalnoren.main.adapter.view

import android.animation.Animator
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import com.jalnoren.app.App
import com.jalnoren.kotlinextend.setVisibility
import com.jalnoren.plugin.main.R
import com.jalnoren.utils.CountTimeHelp
import com.jalnoren.utils.SoundUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.main.activity.BBMainActivity
import com.ralbetec.jalnoren.main.game.GameUtil
import com.ralbetec.jalnoren.main.manager.HomeDataManager
import com.ralbetec.jalnoren.main.manager.lastplay.LastPlayManager

/**
 * 上次玩到这里动效逻辑封装
 */
abstract class LastPlayAnimationLogic {

    /**
     * Must be set through init before refresh or any animation call, since reading a lateinit
     * property that was never set throws.
     */
    private lateinit var mLastPlayHereIv: View
    private var lastPlayAnimator: ObjectAnimator? = null

    // 动效播放完毕后倒计时器
    private var countTimeHelper: CountTimeHelp? = null
    /**
     * True from the start of an animation until it ends or is cancelled, so startLastPlayAnimation
     * cannot stack a second animator.
     */
    private var animating = false
    /**
     * Pause between animation cycles: 5 * 1000 = 5000 ms.
     */
    private val countDownTime = 5 * 1000L

    /**
     * Position of this item; -1 means no position, and isLastPlayPosition then returns false
     * without asking LastPlayManager.
     */
    abstract fun getIndex(): Int
    abstract fun getColumnType(): String

    /**
     * 是否为上次玩到这里位置
     */
    private fun isLastPlayPosition(): Boolean {
        val index = getIndex()
        if (index == -1) {
            return false
        }
        return LastPlayManager.getLastPlayPosition(getColumnType()) == getIndex()
    }

    /**
     * Creates the timer on the first call and reuses it after that; the max time is set back to
     * 5000 ms on every call, so a restarted countdown runs the full pause.
     */
    internal fun startCountDown() {
        if (countTimeHelper == null) {
            countTimeHelper = CountTimeHelp.newCountDownHelp(countDownTime)?.apply {
                setOnCountListener(object : CountTimeHelp.OnCountListener {
                    override fun onCount(
                        unitCount: Long,
                        totalTime: Long,
                        duration: Long,
                        fraction: Float
                    ) {
                    }

                    override fun onFinish() {
                        // Posted through UIUtil so the refresh runs as a UI task; passing true
                        // replays only the shake, not the grow-in.
                        UIUtil.postTaskSafely(Runnable {
                            refresh(true)
                        })
                    }
                })
            }
        }
        countTimeHelper?.setMaxCountTime(countDownTime)
        countTimeHelper?.start()
    }

    /**
     * Destroying also drops the reference, so the next startCountDown builds a new timer, whereas
     * stopCountTimer keeps the same one for reuse.
     */
    private fun destroyCountTimer() {
        countTimeHelper?.destory()
        countTimeHelper = null
    }

    private fun stopCountTimer() {
        countTimeHelper?.stop()
    }

    /**
     * 播放「上次玩到这里」语音
     */
    private fun playLastPlayVoice() {
        // The prompt plays only when the main activity is a BBMainActivity, a fragment of this
        // column is resumed and not hidden, and no game is running.
        val activity = App.get().mainActivity
        val mainActivity = activity as? BBMainActivity ?: return
        for (fragment in mainActivity.fragmentList) {
            if (fragment.columnType == getColumnType() &&
                fragment.isResumed &&
                !fragment.isHidden &&
                !GameUtil.isGameStart()
            ) {
                logDebug("播放「上次玩到这」语音")
                SoundUtil.get().playEffect(R.raw.last_play_here)
            }
        }
    }

    fun init(lastPlayHereIv: View) {
        mLastPlayHereIv = lastPlayHereIv
    }

    /**
     * 更新上次玩到这里ui
     */
    fun refresh(onlyShake: Boolean = false) {
        // Nothing happens until the home page is ready; with default home data the marker is
        // hidden and no animation starts.
        if (!BBMainActivity.isHomePageAlready) return
        if (HomeDataManager.isUseDefaultData) {
            mLastPlayHereIv.setVisibility(View.GONE)
            return
        }
        // Passes whether this item is the last-played position, together with a block that
        // animates and plays the voice and a block that stops everything.
        mLastPlayHereIv.setVisibility(
            isLastPlayPosition(),
            {
                startLastPlayAnimation(onlyShake)
                // 播放「上次玩到这里」语音
                if (LastPlayManager.isCanPlayLastAudio) {
                    playLastPlayVoice()
                    // Clearing the flag after one play keeps the countdown-driven refreshes from
                    // repeating the voice until LastPlayManager's flag is set again.
                    LastPlayManager.isCanPlayLastAudio = false
                }
            },
            { stopLastPlayAnimation() }
        )
    }

    /**
     * 播放「上次玩到这里」动画
     *
     * @param onlyShakeAnimation 仅播放摇晃动画
     */
    fun startLastPlayAnimation(onlyShakeAnimation: Boolean = false) {
        // 防止重复添加动画
        if (animating) return

        // 暂停倒计时
        stopCountTimer()
        animating = true

        // Shake variant, 1200 ms: the scale drops to 0.8 at 25% and 75% and returns to 1 at the
        // midpoint and the end, so at 300 ms the view is at 80% size.
        if (onlyShakeAnimation) {
            //只用摇晃动画
            val sx1 = Keyframe.ofFloat(0f, 1f)
            val sx2 = Keyframe.ofFloat(0.25f, 0.8f)
            val sx3 = Keyframe.ofFloat(0.5f, 1f)
            val sx4 = Keyframe.ofFloat(0.75f, 0.8f)
            val sx5 = Keyframe.ofFloat(1f, 1f)
            val scaleXValues = PropertyValuesHolder.ofKeyframe("scaleX", sx1, sx2, sx3, sx4, sx5)

            val sy1 = Keyframe.ofFloat(0f, 1f)
            val sy2 = Keyframe.ofFloat(0.25f, 0.8f)
            val sy3 = Keyframe.ofFloat(0.5f, 1f)
            val sy4 = Keyframe.ofFloat(0.75f, 0.8f)
            val sy5 = Keyframe.ofFloat(1f, 1f)
            val scaleYValues = PropertyValuesHolder.ofKeyframe("scaleY", sy1, sy2, sy3, sy4, sy5)
            lastPlayAnimator = ObjectAnimator.ofPropertyValuesHolder(
                mLastPlayHereIv,
                scaleXValues,
                scaleYValues
            )
                .setDuration(1200)
        } else {
            //支持正常的缩放动画 + 摇晃动画
            val sx1 = Keyframe.ofFloat(0f, 0f)
            // Full variant, 2000 ms: the view grows from 0 to full size by 10% (200 ms), holds
            // until 50% (1000 ms), then dips to 0.8 at 1400 ms and 1800 ms before settling at 1.
            val sx2 = Keyframe.ofFloat(0.1f, 1f)
            val sx3 = Keyframe.ofFloat(0.5f, 1f)

            val sx4 = Keyframe.ofFloat(0.7f, 0.8f)
            val sx5 = Keyframe.ofFloat(0.8f, 1f)
            val sx6 = Keyframe.ofFloat(0.9f, 0.8f)
            val sx7 = Keyframe.ofFloat(1f, 1f)
            val scaleXValues =
                PropertyValuesHolder.ofKeyframe("scaleX", sx1, sx2, sx3, sx4, sx5, sx6, sx7)

            // The Y keyframes mirror the X ones, so the marker always scales evenly on both axes.
            val sy1 = Keyframe.ofFloat(0f, 0f)
            val sy2 = Keyframe.ofFloat(0.1f, 1f)
            val sy3 = Keyframe.ofFloat(0.5f, 1f)

            val sy4 = Keyframe.ofFloat(0.7f, 0.8f)
            val sy5 = Keyframe.ofFloat(0.8f, 1f)
            val sy6 = Keyframe.ofFloat(0.9f, 0.8f)
            val sy7 = Keyframe.ofFloat(1f, 1f)
            val scaleYValues =
                PropertyValuesHolder.ofKeyframe("scaleY", sy1, sy2, sy3, sy4, sy5, sy6, sy7)
            lastPlayAnimator = ObjectAnimator.ofPropertyValuesHolder(
                mLastPlayHereIv,
                scaleXValues,
                scaleYValues
            )
                .setDuration(2000)
        }
        lastPlayAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                mLastPlayHereIv.setVisibility(View.VISIBLE)
            }

            // Clears the flag first so a later start is allowed, then checks the position again
            // and passes the start-countdown and stop blocks for that result.
            override fun onAnimationEnd(animation: Animator) {
                mLastPlayHereIv.setVisibility(View.VISIBLE)
                animating = false
                mLastPlayHereIv.setVisibility(
                    isLastPlayPosition(),
                    { startCountDown() },
                    { stopLastPlayAnimation() }
                )
            }

            // Cancelling only clears the flag and leaves the marker visible; it does not check the
            // position.
            override fun onAnimationCancel(animation: Animator) {
                animating = false
                mLastPlayHereIv.setVisibility(View.VISIBLE)
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        lastPlayAnimator?.start()
    }

    /**
     * 停止「上次玩到这里」动画
     */
    fun stopLastPlayAnimation() {
        // Each step tolerates a missing timer or animator, so calling this with nothing running
        // has no effect beyond resetting the flag.
        destroyCountTimer()
        animating = false
        lastPlayAnimator?.cancel()
        lastPlayAnimator = null
    }

    /**
     * Messages go to LastPlayManager.log only in debug builds.
     */
    private fun logDebug(msg: String) {
        if (BBHelper.isDebug()) {
            LastPlayManager.log("LastPlayAnimationLogic, $msg")
        }
    }
}
