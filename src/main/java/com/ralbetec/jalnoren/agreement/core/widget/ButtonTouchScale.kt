package com.ralbetec.jalnoren.agreement.core.widget

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Shrinks a button a little while it is pressed; the click itself is left to the view.
 */
open class ButtonTouchScale(private val pressedScale: Float) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                v.scaleX = pressedScale
                v.scaleY = pressedScale
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                v.scaleX = 1f
                v.scaleY = 1f
            }
        }
        return false
    }
}

/** 返回阅读按钮的按压效果 */
class BackButtonTouchListener : ButtonTouchScale(0.95f)

/** 退出按钮的按压效果 */
class ExitButtonTouchListener : ButtonTouchScale(0.95f)

/** 不同意按钮的按压效果 */
class RefuseButtonTouchListener : ButtonTouchScale(0.95f)
