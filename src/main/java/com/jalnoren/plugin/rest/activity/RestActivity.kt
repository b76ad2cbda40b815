/*
 * The full-screen rest page. initView sets the background and first sound, wires two parent-gated
 * buttons and starts a once-a-second countdown from PlayTimeManager. Both the countdown and the
 * close dialog's OK result lead to endRest, which runs once. endRest clears the rest start,
 * restarts timing, finishes, then dispatches and clears RestStateManager's interceptor. isShowing
 * follows resume and pause and backs PluginRest.isInRest.
 */
package com.jalnoren.plugin.rest.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.plugin.rest.bean.ParentCenterBean
import com.jalnoren.plugin.rest.databinding.ActOverseasRestBinding
import com.jalnoren.plugin.rest.manager.RestSoundPlayer
import com.jalnoren.plugin.rest.manager.RestStateManager
import com.jalnoren.plugin.timer.manager.PlayTimeManager
import com.jalnoren.plugins.pao.AccountPao
import com.jalnoren.plugins.pao.ParentCenterPao
import com.jalnoren.plugins.pao.TimerPao
import com.jalnoren.utils.PCKeyChainUtils
import com.jalnoren.utils.SpUtil
import com.ralbetec.jalnoren.verify.base.VerifyManager

/**
 * The rest screen shown when the play time is used up: the rest picture and sound and the time
 * left. When the rest is over the screen closes and the play time counts again; a parent may end
 * it early (through the gate and the closing dialog) or open the parent centre.
 */
class RestActivity : BaseAppActivity() {

    companion object {
        /**
         * The request code handed to the close button's parent gate; REQUEST_CLOSE_DIALOG matches
         * the close dialog's result in onActivityResult.
         */
        private const val REQUEST_CLOSE = 274
        private const val REQUEST_CLOSE_DIALOG = 279

        @JvmStatic
        var isShowing = false
            private set

        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, RestActivity::class.java))
            // Zero transition animations, so the rest screen replaces the current page at once.
            activity.overridePendingTransition(0, 0)
        }
    }

    private lateinit var binding: ActOverseasRestBinding
    private val tick = Runnable { updateTime() }
    /**
     * Guards endRest, which both the countdown and the close dialog result can reach.
     */
    private var ended = false

    override fun initContentView(): View {
        binding = ActOverseasRestBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        val resources = RestStateManager.buildRestResources(this, false)
        // Without a bitmap the layout's own image stays. Only the first sound id is played, and an
        // empty list plays none.
        resources.restBgBitmap?.let { binding.ivBg.setImageBitmap(it) }
        resources.restSoundIdList.firstOrNull()?.let { RestSoundPlayer.playRaw(this, it) }
        binding.ivRestBack.setOnClickListener {
            VerifyManager.verifyParent().setRequestCode(REQUEST_CLOSE).setRequestVoice(false)
                .addSuccessListener {
                    // The close dialog opens, for a result, only after the parent passes the gate.
                    startActivityForResult(Intent(this, RestDialogActivity::class.java), REQUEST_CLOSE_DIALOG)
                }
                .show(this)
        }
        binding.ivRestParentCenter.setOnClickListener {
            VerifyManager.verifyParent().setRequestCode(272).setRequestVoice(false)
                .addSuccessListener {
                    val bean = ParentCenterBean()
                    bean.fromKind = "2"
                    ParentCenterPao.showParentCenterJson(Gson().toJson(bean), this)
                }
                .show(this)
        }
        updateTime()
    }

    override fun onResume() {
        super.onResume()
        isShowing = true
    }

    override fun onPause() {
        super.onPause()
        isShowing = false
    }

    private fun updateTime() {
        val remain = PlayTimeManager.getInstance().remainSeconds
        if (remain <= 0) {
            endRest()
            return
        }
        // Shows minutes and seconds with two digits each: 125 seconds shows 02:05. The tick then
        // repeats this one second later, until the remaining time reaches zero.
        binding.tvRestTime.text = String.format("%02d:%02d", remain / 60, remain % 60)
        binding.tvRestTime.postDelayed(tick, 1000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CLOSE_DIALOG && resultCode == Activity.RESULT_OK) {
            endRest()
        }
    }

    /**
     * The rest is over (or ended by a parent): play time starts again from zero.
     */
    private fun endRest() {
        if (ended) return
        ended = true
        PlayTimeManager.getInstance().resetRestUseTime()
        // the rest start is cleared where PlayTimeManager keeps it, so the next count starts afresh
        if (AccountPao.isLogin()) {
            PCKeyChainUtils.setKeyData("REST_START", "0")
        } else {
            SpUtil.getInstance().putString("REST_START", "0")
        }
        // Timing restarts before finish. The interceptor is read and cleared before dispatch, so
        // it is dispatched at most once.
        TimerPao.startTime()
        finish()
        val interceptor = RestStateManager.interceptor
        RestStateManager.interceptor = null
        interceptor?.dispatch()
    }

    override fun onBackPressed() {
        // the child cannot leave the rest by going back
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending tick so it cannot touch the views after destruction.
        binding.tvRestTime.removeCallbacks(tick)
        isShowing = false
    }
}
