/*
 * Shows a full-screen, non-cancelable landscape dialog for one new-package item, with animation
 * and sound. Attaching to the window starts a 370 ms overshoot entry animation. When that
 * animation ends, an endless 10-second loop starts that pulses the stars and halo and spins the
 * ray. The loop and its audio start only while the dialog is still attached. Detaching cancels
 * both animators and releases the ribbon view, the sound effect and the media player. Any dismiss
 * notifies the listener and posts a reset event to the world activity tag.
 */
package com.ralbetec.jalnoren.main.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.media.MediaPlayer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import com.jalnoren.analysis.VipTraceItemReportManager
import com.jalnoren.app.App
import com.jalnoren.base.AppGlobal
import com.jalnoren.base.BaseDialog
import com.jalnoren.gamecore.bean.WorldRxBean
import com.jalnoren.plugin.main.R
import com.jalnoren.plugin.main.databinding.DialogNewPackageBinding
import com.jalnoren.utils.SoundUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.main.adapter.data.PrefectureData
import com.ralbetec.jalnoren.main.adapter.view.prefecture.PrefectureItemView
import com.ralbetec.jalnoren.utils.RxBus
import kotlin.math.max
import kotlin.math.min

class NewPackageDialog(context: Context) : BaseDialog(context, R.style.Common_Dialog) {

    companion object {
        /**
         * 重置首页
         */
        private fun postResetEvent() {
            val bean = WorldRxBean().apply {
                action = "rxbus_reset_from"
            }
            RxBus.get().post("rxbus_tag_world_activity", bean)
        }

        /**
         * 上报VIP-Trace打点
         */
        private fun reportVipTrace() {
            VipTraceItemReportManager.report()
        }
    }

    private lateinit var binding: DialogNewPackageBinding
    private var listener: Listener? = null
    /**
     * Set from the item's classifyBean in setData; it stays empty if that bean is null, and is
     * sent in the close-click analytics.
     */
    private var subjectId = ""
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow; startLoopAnimation checks it
     * before starting the endless loop and the audio.
     */
    private var attached = false

    private var entryAnimator: ValueAnimator? = null
    private var loopAnimator: ValueAnimator? = null
    private var mediaPlayer: MediaPlayer? = null

    override fun initContentView() = DialogNewPackageBinding.inflate(LayoutInflater.from(context)).apply {
        binding = this
    }.root

    override fun initView() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        binding.dialogPackageCloseBtn.setOnClickListener { onCloseClick(it) }
    }

    override fun initSize() {
        window?.apply {
            val rect = Rect()

            setGravity(Gravity.CENTER)
            decorView.getWindowVisibleDisplayFrame(rect)

            attributes = attributes.apply {
                // 宽取长边、高取短边，保证横版布局
                width = max(rect.width(), rect.height())
                // For example, a 1080 by 2340 visible frame gives width 2340 and height 1080 in
                // either orientation.
                height = min(rect.width(), rect.height())
            }
        }
    }

    override fun isFullscreen() = true

    /**
     * 设置数据
     */
    fun setData(currentData: PrefectureData) {
        currentData.classifyBean?.let {
            subjectId = it.classifyId
        }
        binding.dialogPackageContent.apply {
            // Clicking the item clears the deep-link menu flag and dismisses the dialog, which
            // also notifies the listener and queues the reset event. It then posts a
            // scroll-and-click event carrying the clicked item.
            setStyle(PrefectureItemView.Style.NEW_PACK) {
                AppGlobal.isCanSelectMenuByDeepLink = false
                dismiss()

                val bean = WorldRxBean().apply {
                    action = "rxbus_to_scrollx_and_click"
                    itemInfo = it
                    // Falls back to index 0 when the item view has no item data.
                    itemIndex = mItemData?.index ?: 0
                }
                RxBus.get().post("rxbus_tag_world_activity", bean)

                true
            }
            setData(currentData)
        }
        // The VIP trace report runs 200 ms after the data is bound.
        UIUtil.postTaskDelay({ reportVipTrace() }, 200)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
        startEntryAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This must come before stopAnimations. Cancelling the entry animator still calls
        // onAnimationEnd, which calls startLoopAnimation, and the false flag keeps that call from
        // starting the loop and the audio after detach.
        attached = false
        stopAnimations()
        SoundUtil.get().releaseEffect()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun dismiss() {
        super.dismiss()
        listener?.onDismiss()

        UIUtil.postTaskSafely { postResetEvent() }
    }

    private fun stopAnimations() {
        entryAnimator?.cancel()
        entryAnimator = null
        loopAnimator?.cancel()
        loopAnimator = null
        binding.dialogPackageRibbonView.release()
    }

    /**
     * 刷新动画-入场
     */
    private fun startEntryAnimation() {
        // A running entry animation is cancelled first, so repeated attaches do not stack two
        // animators.
        entryAnimator?.cancel()
        entryAnimator = null
        ValueAnimator.ofFloat(0f, 1f).apply {
            repeatCount = 0
            interpolator = OvershootInterpolator()
            duration = 370L
            addUpdateListener {
                binding.dialogPackageBox.apply {
                    val value = it.animatedFraction
                    scaleX = value
                    scaleY = value
                    // The overshoot interpolator can push the fraction above 1, so the box scale
                    // briefly overshoots while both alphas are capped at 1.
                    binding.dialogPackageHalo.alpha = if (value >= 1f) 1f else value
                    binding.dialogPackageRay.alpha = if (value >= 1f) 1f else value
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    startLoopAnimation()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
            entryAnimator = this
        }

        // The ribbon starts 300 ms after attach, separately from the animator, just before the 370
        // ms entry animation finishes.
        UIUtil.postTaskDelay({ startAnimView() }, 300)
    }

    private fun startAnimView() {
        binding.dialogPackageRibbonView.start()
    }

    /**
     * 刷新动画-循环
     */
    private fun startLoopAnimation() {
        loopAnimator?.cancel()
        loopAnimator = null
        ValueAnimator.ofFloat(0f, 1f).apply {
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            duration = 10000L
            addUpdateListener { updateLoopFrame(it) }
            // An unattached animator is built but never started, stored or given audio.
            if (attached) {
                start()
                loopAnimator = this
                //播放音效
                SoundUtil.get().playEffect(R.raw.new_pack_dialog)

                //开浮层彩虹音频
                mediaPlayer = MediaPlayer.create(App.get(), R.raw.colours)
                mediaPlayer?.start()
            }
        }
    }

    private fun updateLoopFrame(it: ValueAnimator) {
        val value = it.animatedFraction
        val cut = 0.1f
        // v is the position inside each 0.1 slice of the loop, so the pulse repeats ten times per
        // 10 s cycle. For example, a fraction of 0.37 gives v = 0.7 and repeatV = (1 − 0.7) / 0.5
        // = 0.6.
        val v = value % cut / cut
        val repeatV = (if (v < 0.5) v else (1 - v)) / 0.5f
        binding.dialogPackageStar1.alpha = repeatV
        binding.dialogPackageStar3.alpha = repeatV
        binding.dialogPackageHalo.apply {
            // With v = 0.7 the halo scales to 1.07 and fades to alpha 0.3, then snaps back at the
            // start of each slice.
            val zoomV = 1 + cut * v
            scaleX = zoomV
            scaleY = zoomV
            alpha = 1 - v
        }
        // The ray turns once per full 10 s cycle.
        binding.dialogPackageRay.rotation = 360f * value
    }

    /**
     * 点击关闭
     */
    private fun onCloseClick(view: View) {
        // The dialog dismisses before the analytics event is recorded, so the listener and reset
        // event run first.
        dismiss()

        val map = mutableMapOf<String, String>()
        map["subjectID"] = subjectId
        map["subjectName"] = AppGlobal.getString("new_package_dialog_subject_name") ?: ""
        map["clickType"] = "点击关闭"

        AnalysisManager.sharjah().recordEvent("新品弹窗点击", arrayOf<String>(), map)
    }

    /**
     * Called only from dismiss, which covers both the close button and the item click.
     */
    interface Listener {
        fun onDismiss()
    }

}
