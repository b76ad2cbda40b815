/*
 * Decides when the playback operation view is shown or hidden, based on two integer states set by
 * the caller (a play state and a video state) and a countdown built from the config's visibility
 * time. Callers push the states through the setters, then call changeVisibility on a tap. In play
 * state 200, showing the view starts a countdown whose finish hides it again. When a countdown
 * finishes it clears isNeedCountDown, and startCountDown then does nothing until reset re-arms it.
 */
package com.ralbetec.jalnoren.autolayout.video

import android.view.View
import com.ralbetec.jalnoren.autolayout.extensions.utils.CountTimeHelp
import com.ralbetec.jalnoren.utils.HandlerUtil

class BBOperationVisibilityLogic(
    private val mBBVideoConfig: BBVideoConfig,
    private var mPlayOperationView: View? = null
) {

    private var mVisibilityCountTimeHelp: CountTimeHelp? = null
    /**
     * Cleared when a countdown finishes and set again by reset, so at most one countdown completes
     * between resets.
     */
    private var isNeedCountDown = true


    /**
     * Both states start at 1. The branches below only compare them with 1, 200 and 250, so any
     * other play state leaves the view unchanged.
     */
    private var mVideoState = 1
    private var mPlayState = 1

    fun setVideoState(videoState: Int) {
        this.mVideoState = videoState
    }

    fun setPlayState(playState: Int) {
        this.mPlayState = playState
    }

    fun startCountDown() {
        if(!isNeedCountDown) {
            return
        }
        // The helper is built once and reused. The listener and maxCountTime are applied again on
        // every start, so a changed config time is used on the next start.
        if(mVisibilityCountTimeHelp == null) {
            mVisibilityCountTimeHelp = CountTimeHelp.newCountDownHelp(mBBVideoConfig.isCountDownVisibilityOperationTime)
        }
        mVisibilityCountTimeHelp?.setOnCountListener(object: CountTimeHelp.OnCountListener{
            override fun onCount(time: Long, hour: Long, minute: Long, second: Float) {

            }

            override fun onFinish() {
                // The view is only changed on the UI thread, as Android requires. The flag is
                // cleared inside the same posted block.
                HandlerUtil.runOnUiThread {
                    isNeedCountDown = false
                    when(mPlayState) {
                        1 -> {
                            mPlayOperationView?.visibility = View.INVISIBLE
                        }
                        200 -> {
                            mPlayOperationView?.visibility = View.INVISIBLE
                        }
                        250 -> {
                            // Here only a video state of exactly 250 keeps the view visible, while
                            // changeVisibility accepts any state from 200 to 250.
                            if(250 == mVideoState) {
                                //播放暂停时主动暂停需要常驻显示播放控制界面
                                mPlayOperationView?.visibility = View.VISIBLE
                            } else {
                                mPlayOperationView?.visibility = View.INVISIBLE
                            }
                        }
                    }
                }
            }
        })
        mVisibilityCountTimeHelp?.maxCountTime = mBBVideoConfig.isCountDownVisibilityOperationTime
        mVisibilityCountTimeHelp?.start()
    }

    fun stopCountDown() {
        mVisibilityCountTimeHelp?.stop()
    }

    fun reset() {
        isNeedCountDown = true
        stopCountDown()
    }

    /**
     * Play state 1 always hides the view and stops the timer. Play state 200 toggles the view.
     * Play state 250 follows the video state and starts no timer.
     */
    fun changeVisibility() {
        when(mPlayState) {
            1 -> {
                mPlayOperationView?.visibility = View.INVISIBLE
                stopCountDown()
            }
            200 -> {
                if(mPlayOperationView?.visibility == View.VISIBLE) {
                    stopCountDown()
                    mPlayOperationView?.visibility = View.INVISIBLE
                } else {
                    mPlayOperationView?.visibility = View.VISIBLE

                    // reset re-arms isNeedCountDown and stops any running count, so startCountDown
                    // is not skipped after an earlier countdown has finished.
                    reset()
                    startCountDown()
                }
            }
            250 -> {
                // For example, a video state of 230 shows the view and 251 hides it.
                if(BBVideoCommonLogic.isPlayVideoingState(mVideoState)) {
                    //播放暂停时主动暂停需要常驻显示播放控制界面
                    mPlayOperationView?.visibility = View.VISIBLE
                } else {
                    mPlayOperationView?.visibility = View.INVISIBLE
                }
            }
        }
    }


}
