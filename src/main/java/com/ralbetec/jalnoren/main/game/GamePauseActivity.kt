/*
 * Shows a game pause view as its own activity and closes it with a result: RESULT_OK when the user
 * chooses to go home, and no result set when continuing or pressing back. Two guards stop a double
 * exit: the Once tag checked in dismissOnce and the isDismissing flag in finishWithResult.
 */
package com.ralbetec.jalnoren.main.game

import android.view.View

import com.jalnoren.base.BaseAppActivity
import com.jalnoren.plugin.main.R
import com.jalnoren.plugin.main.databinding.ActivityScenePauseBinding
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.base.BBHelper

import jonathanfinerty.once.Once

class GamePauseActivity : BaseAppActivity() {

    private val TAG = "GamePauseActivity_TAG"
    private lateinit var mBind: ActivityScenePauseBinding

    /**
     * 是否已经在退出，避免重复执行退出逻辑
     */
    private var isDismissing = false

    override fun setScreenRotation() {}

    override fun initContentView(): View {
        mBind = ActivityScenePauseBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun initView() {
        mBind.gamePauseView.initListen({
            dismissOnce(true)
        }, {
            dismissOnce(false)
        })
        mBind.gamePauseView.show()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        dismissOnce(false)
    }

    /**
     * 只允许消失一次
     *
     * @param backHome 是否返回主页
     */
    private fun dismissOnce(backHome: Boolean) {
        val tag = "ScenePause.Dismiss"
        // Once.markDone records the tag, so a later call that Once.beenDone reports as done
        // returns before finishing again.
        if (Once.beenDone(
                300,
                tag
            )
        ) return
        Once.markDone(tag)
        finishWithResult(backHome)
    }

    /**
     * 完成Activity并返回结果
     *
     * @param backHome 是否返回主页
     */
    private fun finishWithResult(backHome: Boolean) {
        if (isDismissing) return
        isDismissing = true
        if (backHome) {
            // Only the home choice sets RESULT_OK; the continue path leaves the default result for
            // the caller.
            setResult(RESULT_OK)
            logDebug("backHome")
        } else {
            logDebug("continue")
        }
        mBind.gamePauseView.hide()
        finish()
        overridePendingTransition(0, R.anim.fade_out)
    }

    private fun logDebug(message: String) {
        if (BBHelper.isDebug()) {
            BBLogUtil.d(TAG, message)
        }
    }

}
