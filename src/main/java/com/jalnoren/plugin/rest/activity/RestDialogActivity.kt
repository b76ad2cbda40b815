/*
 * Shows a landscape dialog that closes itself after a countdown. A runnable posted on the
 * countdown text view ticks once a second, lowers the counter, shows it as "(Ns)" and finishes the
 * activity once the counter is at zero. Both close buttons and back also finish it. The "more
 * time" button opens the parent center with a JSON bean and then finishes. finish is overridden,
 * so every path sets RESULT_OK and removes the pending tick.
 */
package com.jalnoren.plugin.rest.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.plugin.rest.bean.ParentCenterBean
import com.jalnoren.plugin.rest.databinding.DialogRestBinding
import com.jalnoren.plugins.pao.ParentCenterPao
import com.jalnoren.umeng.UmengAnalytics
import com.google.gson.Gson

class RestDialogActivity : BaseAppActivity() {

    /** 倒计时数 */
    var countdownSeconds = 10

    /** 倒计时runnable */
    var countdownRunnable: Runnable? = null

    private lateinit var binding: DialogRestBinding

    private var reserved = 0

    override fun initContentView(): View {
        binding = DialogRestBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        enableDefaultPendingTransition(false)
        UmengAnalytics.get().sendEvent("5A325C6B8419C49FC0C2B6A558835414", "关闭弹窗曝光")
        binding.ivRestClose.setOnClickListener { onCloseClick(it) }
        binding.relRestClose.setOnClickListener { onDirectCloseClick(it) }
        binding.imgSetupRest.setOnClickListener { onMoreTimeClick(it) }
    }

    override fun initData() {
        startCountdown()
    }

    override fun setScreenRotation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    // 开始倒数计时
    private fun startCountdown() {
        countdownRunnable = Runnable { tick() }
        // The first tick runs one second after initData.
        binding.tvCountdown.postDelayed(countdownRunnable, 1000)
    }

    private fun tick() {
        // Trace: starting at 10, the ticks at seconds 1–10 show 9 down to 0, and the tick at
        // second 11 sees 0 and finishes.
        if (countdownSeconds <= 0) {
            UmengAnalytics.get().sendEvent("5A325C6B8419C49FC0C2B6A558835414", "自动关闭关闭弹窗")
            finish()
            return
        }
        countdownSeconds--
        binding.tvCountdown.text = "(" + countdownSeconds + "s)"
        binding.tvCountdown.postDelayed(countdownRunnable, 1000)
    }

    override fun finish() {
        // Every close path goes through this override, so the caller always gets RESULT_OK.
        setResult(Activity.RESULT_OK)
        // Removes the pending tick so it cannot run after the activity finishes.
        countdownRunnable?.let { binding.tvCountdown.removeCallbacks(it) }
        super.finish()
    }

    override fun onBackPressed() {
        // Routes back through finish so the result is set and the countdown is stopped.
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 关闭
     */
    private fun onCloseClick(view: View) {
        UmengAnalytics.get().sendEvent("5A325C6B8419C49FC0C2B6A558835414", "直接关闭关闭弹出")
        finish()
    }

    /**
     * 直接关闭
     */
    private fun onDirectCloseClick(view: View) {
        UmengAnalytics.get().sendEvent("5A325C6B8419C49FC0C2B6A558835414", "直接关闭关闭弹出")
        finish()
    }

    /**
     * 更多时间
     */
    private fun onMoreTimeClick(view: View) {
        UmengAnalytics.get().sendEvent("5A325C6B8419C49FC0C2B6A558835414", "点击更多时间设置")
        val bean = ParentCenterBean()
        bean.fromKind = "2"
        bean.changeMenu = true
        // The bean is serialized with Gson and handed over as a JSON string, with this activity as
        // the host.
        ParentCenterPao.showParentCenterJson(Gson().toJson(bean), this)
        // Finishes right after handing off, which also stops the countdown.
        finish()
    }
}
