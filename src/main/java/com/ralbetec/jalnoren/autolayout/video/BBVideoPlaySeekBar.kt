/*
 * A video playback seek bar whose touch input can be switched off at runtime.
 */
package com.ralbetec.jalnoren.autolayout.video

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * Describe：视频播放控制的seekbar
 */
class BBVideoPlaySeekBar @JvmOverloads constructor(
        private val mContext: Context, private val mAttrs: AttributeSet? = null, private val mDefStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle
) : AppCompatSeekBar(mContext, mAttrs, mDefStyleAttr) {

    var isCanTouch = true


    /**
     * When isCanTouch is false, touches are left unconsumed, so dragging can't move the thumb;
     * setting progress from code still works.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isCanTouch) {
            return super.onTouchEvent(event)
        } else {
            return false
        }
    }

}
