/*
 * Shows a full-screen welcome mask that cuts a focus window around a target rectangle and then
 * opens a game on its own after a delay. Its state is shared with WelcomeManager through the
 * showing flag. show() sets the local and shared flags, wires the click listeners and registers a
 * rect listener. The fade starts only once both shown and gestureReady are true, whichever of
 * show() or the rect callback happens second. When the fade ends, an auto-open task is posted;
 * dismiss() hides the view and resets the flags and the animator.
 */
package com.ralbetec.jalnoren.main.widgets

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import com.jalnoren.managers.HomeDefaultPackManager
import com.jalnoren.plugin.main.PluginMain
import com.jalnoren.plugin.main.databinding.LayoutWelcomeBinding
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.main.manager.WelcomeManager
import com.superdo.magina.autolayout.AutoLayout

class WelcomeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding =
        LayoutWelcomeBinding.inflate(LayoutInflater.from(context), this, true)

    private var gameId = 0
    private var fadeAnimator: ObjectAnimator? = null

    /**
     * shown is set by show(), and gestureReady by the rect callback. The fade needs both.
     */
    private var shown = false
    private var gestureReady = false

    init {
        setWillNotDraw(false)
    }

    /**
     * Returns true only when this call actually hid the overlay. It acts only if the manager still
     * reports showing and the view is visible, so repeated calls return false. With isJump true,
     * it also dispatches autoEnterPackage.
     */
    fun dismiss(isJump: Boolean = false): Boolean {
        if (WelcomeManager.showing && visibility == VISIBLE) {
            WelcomeManager.showing = false
            visibility = GONE

            resetState()

            WelcomeManager.dismissGesture(gameId)
            if (isJump) {
                PluginMain.autoEnterPackage.dispatch()
            }
            return true
        }
        return false
    }

    fun isShow() = shown

    fun show(gameId: Int) {
        shown = true
        WelcomeManager.showing = true
        this.visibility = VISIBLE
        this.gameId = gameId
        initView()

        // gestureReady is false here unless the rect callback has already fired. If it has not,
        // the callback starts the fade later.
        if (shown && gestureReady) {
            startFadeAnimation()
        }
    }

    private fun handleOpenClick(view: View) {
        // Without a default pack the overlay is closed first, without a jump. With one, it stays
        // up. In both cases the game opens with true.
        if (!HomeDefaultPackManager.hasDefaultPack) {
            dismiss(isJump = false)
        }
        WelcomeManager.openGame(gameId, true)
    }

    private fun handleDismissClick(view: View) {
        dismiss(isJump = true)
    }

    private fun autoOpenGame() {
        // If the overlay was already dismissed before the delayed task runs, showing is false and
        // this does nothing.
        if (WelcomeManager.showing) {
            dismiss(isJump = true)
            // Dismissing with a jump comes first. The isOpenGame check then stops a second open
            // when the game is already open.
            if (WelcomeManager.isOpenGame) {
                return
            }
            WelcomeManager.openGame(gameId, false)
        }
    }

    /**
     * A single Runnable instance is kept in a field, so every post uses the same object.
     */
    private val autoOpenRunnable = Runnable {
        autoOpenGame()
    }

    private fun scheduleAutoOpen() {
        UIUtil.postTaskDelay(autoOpenRunnable, 5000)
    }

    private fun initView() {

        // Tapping the focus window opens the game; tapping the surrounding mask dismisses the
        // overlay and jumps.
        binding.maskFocusView.setOnClickListener { handleOpenClick(it) }
        binding.maskFocusBox.setOnClickListener { handleDismissClick(it) }

        WelcomeManager.rectListener { rect ->
            gestureReady = true

            //显示手势提示
            WelcomeManager.showGesture(gameId)

            //计算聚焦区
            val boxLeftLayout = binding.boxLeft.layoutParams
            // boxLeft's width equals rect.left, which pushes the focus view to the rect's left
            // edge.
            boxLeftLayout.width = rect.left
            binding.boxLeft.layoutParams = boxLeftLayout

            val boxTopLayout = binding.boxTop.layoutParams
            // The top spacer stops 42 units above the rect. For example, with rect.top 500 and a
            // unit size of 2, the height is 500 - 84 = 416, and toInt truncates any fraction.
            boxTopLayout.height = (rect.top - 42 * AutoLayout.getUnitSize()).toInt()
            binding.boxTop.layoutParams = boxTopLayout

            val focusViewLayout = binding.maskFocusView.layoutParams
            // The focus view takes the rect's exact size, so the clickable window matches the
            // target area.
            focusViewLayout.width = rect.width()
            focusViewLayout.height = rect.height()
            binding.maskFocusView.layoutParams = focusViewLayout

            if (shown && gestureReady) {
                startFadeAnimation()
            }

        }

    }

    private fun startFadeAnimation() {
        // Any earlier fade is cancelled and dropped before a new one starts, because show() and
        // the rect callback can each reach this point.
        fadeAnimator?.cancel()
        fadeAnimator = null

        // The plain mask is swapped for maskFocusBox, the mask that has the focus cut-out.
        binding.maskBox.visibility = GONE
        binding.maskFocusBox.visibility = VISIBLE

        fadeAnimator =
            ObjectAnimator.ofFloat(binding.maskInner, "alpha", 0.7f, 0f).apply {
                duration = 1000
                interpolator = LinearInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        // The auto-open delay starts only when the fade ends.
                        scheduleAutoOpen()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
                start()
            }
    }

    private fun resetState() {
        // Both flags are cleared, so the next show() waits for a new rect callback before it
        // fades.
        shown = false
        gestureReady = false

        fadeAnimator?.cancel()
        fadeAnimator = null
    }

}
