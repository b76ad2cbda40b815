/*
 * Presents a full-screen exit confirmation as an activity started for result with request code 16.
 * Confirming records a click event and finishes with RESULT_OK. Cancelling or tapping the root
 * layout finishes without setting a result, so the caller gets the default cancelled result. A
 * show event is recorded each time the view is set up, and both buttons get a press-scale
 * animation.
 */
package com.ralbetec.jalnoren.main.game

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.jalnoren.base.BaseAppActivity
import com.jalnoren.plugin.main.R
import com.ralbetec.jalnoren.base.proxy.AnalysisManager

class WorldGameExitDialog : BaseAppActivity() {

    private val showEventId = "CD0F9EE99_7CE1_A53E_5DE2_6CF5474398B4"
    private val clickEventId = "XEA0BFF8D_7657_909C_7C13_C1D033DE7F8E"
    private var rootLayout: RelativeLayout? = null
    private var positiveButton: TextView? = null
    private var negativeButton: TextView? = null

    companion object {
        fun toActivity(activity: Activity) {
            activity.startActivityForResult(
                Intent(activity, WorldGameExitDialog::class.java),
                16
            )
        }
    }

    override fun initContentView(): View {
        return View.inflate(this, R.layout.world_dialog_game_exit, null)
    }

    override fun initView() {
        super.initView()
        // Stretches the window to match its parent in both directions, so the root layout covers
        // the screen and catches taps outside the buttons.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        positiveButton = findViewById(R.id.tvPositive)
        negativeButton = findViewById(R.id.tvNegative)
        positiveButton?.setOnClickListener(::onPositiveClick)
        negativeButton?.setOnClickListener(::onNegativeClick)
        positiveButton?.let { it.addClickScale() }
        negativeButton?.let { it.addClickScale() }
        AnalysisManager.recordEvent(showEventId)
        rootLayout = findViewById(R.id.root)
        rootLayout?.setOnClickListener(::onRootClick)
    }

    /**
     * Calls that set the requested orientation do nothing in this activity.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {}

    private fun onPositiveClick(view: View) {
        AnalysisManager.recordEvent(clickEventId, "确定退出")
        setResult(RESULT_OK)
        finish()
    }

    private fun onNegativeClick(view: View) {
        AnalysisManager.recordEvent(clickEventId, "取消退出")
        finish()
    }

    private fun onRootClick(view: View) {
        finish()
    }

    /**
     * Scales the view to scaleSize on press and back to 1.0 on release or cancel, each over
     * duration; with the defaults a press shrinks it to 90% in 50 ms. It replaces any earlier
     * touch listener, and returning onTouchEvent's result keeps normal click handling working.
     */
    fun View.addClickScale(
        scaleSize: Float = 0.9f,
        duration: Long = 50L
    ) {
        setOnTouchListener { v, event ->
            when (event.action) {
                //动画表现
                MotionEvent.ACTION_DOWN -> {
                    this.animate().scaleX(scaleSize).scaleY(scaleSize).setDuration(duration)
                        .start()
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    this.animate().scaleX(1.0f).scaleY(1.0f).setDuration(duration)
                        .start()
                }
            }
            this.onTouchEvent(event)
        }
    }
}
