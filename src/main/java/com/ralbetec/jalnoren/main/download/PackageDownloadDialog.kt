/*
 * Shows a full-screen dialog with the download progress of one pack, named by downloadPackName,
 * over looping decorative animations. The first time the window gains focus, it asks PackManager
 * whether the pack is already present. If it is, the dialog closes. If a download record exists,
 * it subscribes to "PackDownloadInfo" events on RxBus and draws their progress. Otherwise it
 * closes. Events arrive on an io thread, are filtered by pack key, and are then posted to the UI
 * thread. downloadState keeps completion, cancellation and dismissal from being undone by late
 * events. close() always notifies PackageDownloadManager and then dismisses after a delay, and
 * dismissal releases the subscription and the animators.
 */
package com.ralbetec.jalnoren.main.download

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator

import androidx.core.text.BidiFormatter

import com.jalnoren.base.BaseDialog
import com.jalnoren.plugin.main.R
import com.jalnoren.plugin.main.databinding.DialogPackageDownloadBinding
import com.jalnoren.utils.UIUtil
import com.ralbetec.android.base.util.LanguageUtil
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.packmanager.PackManager
import com.ralbetec.jalnoren.packmanager.download.PackDownloadDataManager
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo
import com.ralbetec.jalnoren.utils.RxBus
import com.superdo.magina.autolayout.AutoLayout

import jonathanfinerty.once.Once

import kotlin.random.Random

import rx.Subscriber
import rx.Subscription
import rx.schedulers.Schedulers

/**
 * downloadPackName is compared with the key of each incoming PackDownloadInfo and used for every
 * PackManager lookup. An empty name makes initView close the dialog at once.
 */
class PackageDownloadDialog(
    val downloadPackName: String = "",
    val from: String = "",
    context: Context
) : BaseDialog(context, R.style.Common_Dialog) {
    
    /**
     * These are the dialog's own states. They are separate from the numeric state codes inside
     * PackDownloadInfo (3 and 10) that handleDownloadInfo switches on.
     */
    companion object {
        private const val STATE_IDLE = 0
        private const val STATE_CANCELLED = 1
        private const val STATE_DOWNLOADING = 2
        private const val STATE_COMPLETED = 3
        private const val STATE_DISMISSED = 4
    }
    
    private lateinit var binding: DialogPackageDownloadBinding
    private var downloadSubscription: Subscription? = null
    private var isRtl = false
    /**
     * Makes the focus-gain check in onWindowFocusChanged run once per gain of focus. It is reset
     * on loss of focus, so regaining focus runs the install check again.
     */
    private var focusHandled = false
    /**
     * Held as a whole percent, 0 to 100, and divided by 100 for the progress view, e.g. 45 becomes
     * 0.45.
     */
    private var progress = 0//当前进度
    /**
     * COMPLETED and DISMISSED block later progress updates, and CANCELLED blocks the focus
     * handler. show() resets the state to IDLE.
     */
    private var downloadState = STATE_IDLE//当前下载状态
    //粒子动画
    private var particleAnimator: AnimatorSet? = null
    //入场动画
    private var entranceAnimator: AnimatorSet? = null
    
    override fun isFullscreen(): Boolean {
        return true
    }
    
    override fun initContentView(): View {
        binding = DialogPackageDownloadBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }
    
    /**
     * Sizes the window to the visible display frame of its decor view, the area not covered by
     * system windows. window!! throws if the dialog has no window.
     */
    override fun initSize() {
        val outRect = Rect()
        window?.setGravity(Gravity.CENTER)
        window?.decorView?.getWindowVisibleDisplayFrame(outRect)
        val params = window!!.attributes
        params.width = outRect.width()
        params.height = outRect.height()
    }
    
    /**
     * isRtl is true only when the app language code is exactly "ar", and it switches
     * buildProgressText to its right-to-left form.
     */
    override fun initView() {
        isRtl = TextUtils.equals(LanguageUtil.getLanguage(), "ar")
        try {
            // With cancelable false, Dialog's own back handling and outside touches do not dismiss
            // the dialog. Every exit goes through close().
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            if (isPackNameEmpty()) {
                close()
                return
            }
            binding.closeButton.setOnClickListener {
                // Once debounces the button: a tap within 800 ms of the last accepted tap returns
                // early. clearAndMarkDone then restarts that window from the current tap.
                if (Once.beenDone(800L, "DownloadPackActivity.Close"))
                    return@setOnClickListener
                Once.clearAndMarkDone("DownloadPackActivity.Close")
                close(userInitiated = true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * The particle loop starts when the window attaches and is stopped in onDetachedFromWindow.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startParticleAnimations()
    }
    
    override fun onBackPressed() {
        // Because the dialog is not cancelable, super does not dismiss it. close() records the
        // user-close event and does the dismissal.
        super.onBackPressed()
        close(userInitiated = true)
    }
    
    override fun onDetachedFromWindow() {
        // Animators are cancelled before super detaches, so infinite animations do not keep
        // running on detached views.
        stopAnimations()
        super.onDetachedFromWindow()
    }
    
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // After a cancel the dialog is already closing, so focus changes must not resubscribe or
        // close it a second time.
        if (downloadState == STATE_CANCELLED) {
            return
        }
        if (hasFocus && !focusHandled) {
            focusHandled = true
            val downloadInfo = PackDownloadDataManager.getInstance().getDownloadInfo(downloadPackName)
            // An installed or default pack that is not downloading has nothing left to wait for.
            // It is marked complete and dismissed with no delay.
            if ((PackManager.getInstance().isInstall(downloadPackName) || PackManager.getInstance().isDefaultPack(downloadPackName))
                && !PackManager.getInstance().isDownloading(downloadPackName)
            ) {
                close(markComplete = true, immediate = true)
            } else if (downloadInfo != null) {
                // Subscribing first and then drawing the stored snapshot shows the current
                // progress at once, without waiting for the next event.
                subscribeDownloadInfo()
                handleDownloadInfo(downloadInfo)
            } else {
                // With no download record and no installed pack, there is nothing to show, so the
                // dialog closes after the default delay.
                close()
            }
        }
        if (!hasFocus && focusHandled) {
            focusHandled = false
        }
    }
    
    override fun show() {
        // Resetting to IDLE lets a dialog that is shown again accept progress after an earlier
        // completion or dismissal.
        downloadState = STATE_IDLE
        super.show()
        AiolosAnalysisManager.getInstance().viewActivating("子包下载页")
        AnalysisManager.recordEvent("Y32E9DC5C_72DF_4B13_8843_6A3DB09B6A89")
        // Posting to the decor view defers the entrance animation until that message runs, after
        // show() has returned and the content is attached.
        window?.decorView?.post {
            //开启入场动画
            startEntranceAnimation()
        }
    }
    
    /**
     * Cancels any earlier entrance set and then builds a new one. The progress layout grows from
     * 0.2 scale, overshoots to 1.1 and settles at 1 in 250 ms while fading in. The hint and
     * particle layer fade in over 300 ms. All five start together, so the set ends at 300 ms.
     */
    private fun startEntranceAnimation() {
        try {
            entranceAnimator?.let {
                it.cancel()
                it.removeAllListeners()
            }
            entranceAnimator = AnimatorSet()
            // 进度动画
            val scaleXAnimation =
                ObjectAnimator.ofFloat(binding.downloadProgressLayout, "scaleX", 0.2f, 1.1f, 1f)
            scaleXAnimation.duration = 250
            scaleXAnimation.interpolator = AccelerateDecelerateInterpolator()
            val scaleYAnimation =
                ObjectAnimator.ofFloat(binding.downloadProgressLayout, "scaleY", 0.2f, 1.1f, 1f)
            scaleYAnimation.duration = 250
            scaleYAnimation.interpolator = AccelerateDecelerateInterpolator()
            val progressAlphaAnimator =
                ObjectAnimator.ofFloat(binding.downloadProgressLayout, "alpha", 0f, 1f)
            progressAlphaAnimator.duration = 250
            progressAlphaAnimator.interpolator = AccelerateDecelerateInterpolator()
            
            //提示语动画
            val downloadHintAnimator =
                ObjectAnimator.ofFloat(binding.downloadHint, "alpha", 0f, 1f)
            downloadHintAnimator.duration = 300
            downloadHintAnimator.interpolator = AccelerateDecelerateInterpolator()
            //粒子动画
            val alphaAnimator =
                ObjectAnimator.ofFloat(binding.particleLayout, "alpha", 0f, 1f)
            alphaAnimator.duration = 300
            alphaAnimator.interpolator = AccelerateDecelerateInterpolator()
            
            entranceAnimator?.playTogether(
                scaleXAnimation,
                scaleYAnimation,
                progressAlphaAnimator,
                downloadHintAnimator,
                alphaAnimator
            )
            entranceAnimator?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * A drawable that is not an AnimationDrawable, or any other exception, is caught and only
     * printed. In that case no particle animation starts.
     */
    private fun startParticleAnimations(
    ) {
        try {
            (binding.guaguaAnimate.drawable as AnimationDrawable).start()
            
            val particleViews = listOf(
                binding.particleView1,
                binding.particleView2,
                binding.particleView3,
                binding.particleView4,
                binding.particleView5,
                binding.particleView6,
                binding.particleView7,
                binding.particleView8,
                binding.particleView9,
                binding.particleView10,
                binding.particleView11,
                binding.particleView12,
                binding.particleView13,
                binding.particleView14
            )
            // Listeners are removed and the set is cancelled before it is replaced, so a second
            // attach does not leave two infinite sets running.
            particleAnimator?.let {
                it.removeAllListeners()
                it.cancel()
            }
            particleAnimator = AnimatorSet()
            for (view in particleViews) {
                // The path begins at the view's current x/y, and its points are written to
                // translationX and translationY by the two-property ObjectAnimator below.
                val path = createFloatingPath(view.x, view.y)
                val animator = ObjectAnimator.ofFloat(view, "translationX", "translationY", path)
                // Random.nextLong(4000) yields 0 to 3999, so each particle's loop lasts 4000 to
                // 7999 ms, e.g. 1234 gives 5234 ms. This keeps the particles out of step.
                animator.duration = Random.nextLong(4000) + 4000
                animator.repeatCount = ObjectAnimator.INFINITE
                animator.repeatMode = ObjectAnimator.RESTART
                
                // Only the listed ids get extra alpha or scale pulses. Views 2, 7, 10 and 13 only
                // follow their path.
                when (view.id) {
                    R.id.particle_view_1 -> {
                        // 渐亮渐灭
                        val alphaFade =
                            ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1.0f, 0.2f)
                        alphaFade.duration = 3200
                        alphaFade.repeatCount = ObjectAnimator.INFINITE
                        alphaFade.repeatMode = ObjectAnimator.RESTART
                        // Each playTogether call adds its animators to the same set, so the pulses
                        // and path motions all start at once.
                        particleAnimator?.playTogether(alphaFade)
                        
                        // 缩放动画
                        val scaleAnimatorX = ObjectAnimator
                            .ofFloat(view, "scaleX", 1.0f, 1.4f, 1.0f)
                        scaleAnimatorX.duration = 3200
                        scaleAnimatorX.repeatCount = ObjectAnimator.INFINITE
                        scaleAnimatorX.repeatMode = ObjectAnimator.RESTART
                        particleAnimator?.playTogether(scaleAnimatorX)
                        
                        val scaleAnimatorY = ObjectAnimator
                            .ofFloat(view, "scaleY", 1.0f, 1.4f, 1.0f)
                        scaleAnimatorY.duration = 3200
                        scaleAnimatorY.repeatCount = ObjectAnimator.INFINITE
                        scaleAnimatorY.repeatMode = ObjectAnimator.RESTART
                        particleAnimator?.playTogether(scaleAnimatorY)
                        
                    }
                    
                    R.id.particle_view_3 -> {
                        val alphaAnimator = ObjectAnimator
                            .ofFloat(view, "alpha", 0.7f, 1.0f, 0.7f)
                        alphaAnimator.duration = 2800
                        alphaAnimator.repeatCount = ObjectAnimator.INFINITE
                        alphaAnimator.repeatMode = ObjectAnimator.RESTART
                        particleAnimator?.playTogether(alphaAnimator)
                    }
                    
                    R.id.particle_view_4 -> {
                        val alphaAnimator = ObjectAnimator
                            .ofFloat(view, "alpha", 1.0f, 0.6f, 1.0f)
                        alphaAnimator.duration = 3200
                        alphaAnimator.repeatCount = ObjectAnimator.INFINITE
                        alphaAnimator.repeatMode = ObjectAnimator.RESTART
                        particleAnimator?.playTogether(alphaAnimator)
                        
                        // 微缩放动画
                        val scaleAnimatorX = ObjectAnimator
                            .ofFloat(view, "scaleX", 1.0f, 1.2f, 1.0f)
                        scaleAnimatorX.duration = 3200
                        scaleAnimatorX.repeatCount = ObjectAnimator.INFINITE
                        scaleAnimatorX.repeatMode = ObjectAnimator.RESTART
                        particleAnimator?.playTogether(scaleAnimatorX)
                        
                        val scaleAnimatorY = ObjectAnimator
                            .ofFloat(view, "scaleY", 1.0f, 1.2f, 1.0f)
                        scaleAnimatorY.duration = 3200
                        scaleAnimatorY.repeatCount = ObjectAnimator.INFINITE
                        scaleAnimatorY.repeatMode = ObjectAnimator.RESTART
                        particleAnimator?.playTogether(scaleAnimatorY)
                    }
                    
                    R.id.particle_view_5 -> {
                        // 透明度呼吸
                        val alphaAnimator = ObjectAnimator
                            .ofFloat(view, "alpha", 0.3f, 1.0f, 0.3f)
                        alphaAnimator.duration = 3200
                        alphaAnimator.repeatCount = ObjectAnimator.INFINITE
                        alphaAnimator.repeatMode = ObjectAnimator.RESTART
                        particleAnimator?.playTogether(alphaAnimator)
                        
                        // 缩放动画
                        val scaleAnimatorX = ObjectAnimator
                            .ofFloat(view, "scaleX", 1.0f, 1.2f, 1.0f)
                        scaleAnimatorX.duration = 3200
                        scaleAnimatorX.repeatCount = ObjectAnimator.INFINITE
                        scaleAnimatorX.repeatMode = ObjectAnimator.RESTART
                        particleAnimator?.playTogether(scaleAnimatorX)
                        
                        val scaleAnimatorY = ObjectAnimator
                            .ofFloat(view, "scaleY", 1.0f, 1.2f, 1.0f)
                        scaleAnimatorY.duration = 3200
                        scaleAnimatorY.repeatCount = ObjectAnimator.INFINITE
                        scaleAnimatorY.repeatMode = ObjectAnimator.RESTART
                        particleAnimator?.playTogether(scaleAnimatorY)
                    }
                    
                    R.id.particle_view_6 -> {
                        val alphaAnimator = ObjectAnimator
                            .ofFloat(view, "alpha", 0.6f, 1.0f, 0.6f)
                        alphaAnimator.duration = 2600
                        alphaAnimator.repeatCount = ObjectAnimator.INFINITE
                        alphaAnimator.repeatMode = ObjectAnimator.RESTART
                        
                        particleAnimator?.playTogether(alphaAnimator)
                    }
                    
                    R.id.particle_view_8 -> {
                        // 轻微的透明闪烁
                        val alphaAnimator = ObjectAnimator
                            .ofFloat(view, "alpha", 0.7f, 1.0f, 0.7f)
                        alphaAnimator.duration = 2800
                        alphaAnimator.repeatCount = ObjectAnimator.INFINITE
                        alphaAnimator.repeatMode = ObjectAnimator.RESTART
                        
                        particleAnimator?.playTogether(alphaAnimator)
                    }
                    
                    R.id.particle_view_9 -> {
                        val alphaAnimator = ObjectAnimator
                            .ofFloat(view, "alpha", 1.0f, 0.3f, 1.0f)
                        alphaAnimator.duration = 2800
                        alphaAnimator.repeatCount = ObjectAnimator.INFINITE
                        alphaAnimator.repeatMode = ObjectAnimator.RESTART
                        
                        particleAnimator?.playTogether(alphaAnimator)
                    }
                    
                    R.id.particle_view_11 -> {
                        val alphaAnimator = ObjectAnimator
                            .ofFloat(view, "alpha", 0.5f, 1.0f, 0.5f)
                        alphaAnimator.duration = 3000
                        alphaAnimator.repeatCount = ObjectAnimator.INFINITE
                        alphaAnimator.repeatMode = ObjectAnimator.RESTART
                        
                        particleAnimator?.playTogether(alphaAnimator)
                    }
                    
                    R.id.particle_view_12 -> {
                        val alphaAnimator = ObjectAnimator
                            .ofFloat(view, "alpha", 0.4f, 1.0f, 0.4f)
                        alphaAnimator.duration = 3000
                        alphaAnimator.repeatCount = ObjectAnimator.INFINITE
                        alphaAnimator.repeatMode = ObjectAnimator.RESTART
                        
                        particleAnimator?.playTogether(alphaAnimator)
                    }
                    
                    R.id.particle_view_14 -> {
                        val alphaAnimator = ObjectAnimator
                            .ofFloat(view, "alpha", 0.7f, 1.0f, 0.7f)
                        alphaAnimator.duration = 3000
                        alphaAnimator.repeatCount = ObjectAnimator.INFINITE
                        alphaAnimator.repeatMode = ObjectAnimator.RESTART
                        
                        particleAnimator?.playTogether(alphaAnimator)
                        
                        val scaleAnimatorX = ObjectAnimator
                            .ofFloat(view, "scaleX", 1.2f, 0.8f, 1.2f)
                        scaleAnimatorX.duration = 3000
                        scaleAnimatorX.repeatCount = ObjectAnimator.INFINITE
                        scaleAnimatorX.repeatMode = ObjectAnimator.RESTART
                        particleAnimator?.playTogether(scaleAnimatorX)
                        
                        val scaleAnimatorY = ObjectAnimator
                            .ofFloat(view, "scaleY", 1.2f, 0.8f, 1.2f)
                        scaleAnimatorY.duration = 3000
                        scaleAnimatorY.repeatCount = ObjectAnimator.INFINITE
                        scaleAnimatorY.repeatMode = ObjectAnimator.RESTART
                        
                        particleAnimator?.playTogether(scaleAnimatorY)
                    }
                }
                
                particleAnimator?.playTogether(animator)
            }
            
            // Setting the interpolator on the set applies it to every child animator, so paths and
            // pulses all run at constant speed.
            particleAnimator?.interpolator = LinearInterpolator()
            particleAnimator?.start()
            
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * Clears both animator fields, so the next start call builds fresh sets. The frame animation
     * on the drawable is stopped separately from the view animation.
     */
    private fun stopAnimations() {
        (binding.guaguaAnimate.drawable as AnimationDrawable).stop()
        binding.guaguaAnimate.clearAnimation()
        particleAnimator?.let {
            it.removeAllListeners()
            it.cancel()
        }
        particleAnimator = null
        entranceAnimator?.let {
            it.removeAllListeners()
            it.cancel()
        }
        entranceAnimator = null
        window?.decorView?.clearAnimation()
    }
    
    private fun isPackNameEmpty(): Boolean {
        return TextUtils.isEmpty(downloadPackName)
    }
    
    /**
     * Subscribes at most once while downloadSubscription is non-null, so repeated focus gains do
     * not add subscribers. onBackpressureBuffer queues bursts of events instead of failing, and
     * observeOn moves the filtering to an io thread.
     */
    private fun subscribeDownloadInfo() {
        if (downloadSubscription == null) {
            downloadSubscription =
                RxBus.get().autoUnRegister(
                    "PackDownloadInfo", PackDownloadInfo::class.java
                )
                    .onBackpressureBuffer()
                    .observeOn(Schedulers.io())
                    .subscribe(object : Subscriber<PackDownloadInfo>() {
                        override fun onCompleted() {
                        }
                        
                        override fun onError(e: Throwable) {
                        }
                        
                        override fun onNext(tempInfo: PackDownloadInfo?) {
                            try {
                                // An event handled after dismissDialog drops the subscription from
                                // inside the callback.
                                if (downloadState == STATE_DISMISSED) {
                                    unsubscribeDownloadInfo()
                                    return
                                }
                                if (isPackNameEmpty() || tempInfo == null) {
                                    return
                                }
                                // The bus carries events for every pack, so any event whose key
                                // differs from this dialog's pack is ignored.
                                if (!TextUtils.equals(tempInfo.key, downloadPackName)) {
                                    return
                                }
                                // Drawing only happens while PackageDownloadManager reports the
                                // dialog as shown. The work is posted to the UI thread because
                                // this callback runs on an io thread.
                                if (PackageDownloadManager.isShowDownloadDialog()) {
                                    UIUtil.postTaskSafely {
                                        handleDownloadInfo(tempInfo)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
        }
    }
    
    /**
     * Code 3 completes the download and code 10 cancels it. Every other code is treated as
     * progress.
     */
    private fun handleDownloadInfo(downloadInfo: PackDownloadInfo) {
        try {
            when (downloadInfo.state) {
                // 下载完成
                3 -> {
                    onDownloadComplete()
                }
                
                // 下载取消
                10 -> {
                    onDownloadCancelled()
                }
                
                else -> {
                    // After completion or dismissal, late progress events are dropped, so the bar
                    // cannot slide back from 100.
                    if (downloadState == STATE_COMPLETED || downloadState == STATE_DISMISSED) {
                        return
                    }
                    downloadState = STATE_DOWNLOADING
                    progress = downloadInfo.downloadProgress
                    val downloadHint = buildProgressText(progress)
                    // With downloadProgress 45, the bar gets 0.45 and the hint gets the
                    // downloading string followed by "... 45 %".
                    binding.downloadProgress.setProgress(progress / 100f)
                    binding.downloadHint.text = downloadHint
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * Repeated completion signals, such as an event followed by close(markComplete), fill the bar
     * and record the event only once. It does not dismiss the dialog.
     */
    private fun onDownloadComplete() {
        if (downloadState == STATE_COMPLETED) {
            return
        }
        downloadState = STATE_COMPLETED
        binding.downloadProgress.setProgress(1.0f)
        binding.downloadHint.text = buildProgressText(100)
        AnalysisManager.recordEvent("G8EF06290_29F9_93F7_5D65_CC0B60AA9018", "下载进度完成")
    }
    
    private fun onDownloadCancelled() {
        if (downloadState == STATE_CANCELLED) {
            return
        }
        // The subscription is dropped before the state changes, so no further events arrive.
        // CANCELLED also stops onWindowFocusChanged. close() then dismisses after the default 500
        // ms.
        unsubscribeDownloadInfo()
        downloadState = STATE_CANCELLED
        close()
    }
    
    /**
     * For 45 in RTL, the text is "% 45 ...", then the downloading string.
     * BidiFormatter.unicodeWrap isolates the mixed digits and symbols so the string keeps that
     * visual order in a right-to-left layout.
     */
    private fun buildProgressText(progress: Int): String {
        return if (isRtl) {
            val downloading = UIUtil.getString(R.string.downloading)
            BidiFormatter.getInstance().unicodeWrap("% $progress ...$downloading")
        } else {
            "${UIUtil.getString(R.string.downloading)}... $progress %"
        }
    }
    
    /**
     * Nulling the field lets subscribeDownloadInfo subscribe again later and makes a second call
     * do nothing.
     */
    private fun unsubscribeDownloadInfo() {
        downloadSubscription?.unsubscribe()
        downloadSubscription = null
    }
    
    /**
     * Releases the particles, the bus subscription and the progress view. The entrance animator is
     * left to stopAnimations when the window detaches.
     */
    private fun releaseDownloadState() {
        try {
            particleAnimator?.removeAllListeners()
            particleAnimator?.cancel()
            particleAnimator = null
            unsubscribeDownloadInfo()
            binding.downloadProgress.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * 关闭页面
     * @param markComplete 是否标记为完成状态
     * @param userInitiated 是否是用户主动关闭
     * @param immediate 是否立即关闭
     */
    fun close(
        markComplete: Boolean = false,
        userInitiated: Boolean = false,
        immediate: Boolean = false
    ) {
        // PackageDownloadManager.onClose runs at once on every call, and the dialog stays visible
        // and keeps handling events until the posted dismissal runs.
        if (userInitiated) {
            AnalysisManager.recordEvent("G8EF06290_29F9_93F7_5D65_CC0B60AA9018", "下载弹窗关闭")
        }
        if (markComplete) {
            onDownloadComplete()
        }
        PackageDownloadManager.onClose()
        // Dismissal waits 500 ms, or is only posted with a 0 delay when immediate is true. Each
        // call to close posts its own dismissal task.
        UIUtil.postTaskDelay({
            dismissDialog()
        }, if (immediate) 0 else 500)
    }
    
    private fun dismissDialog() {
        // DISMISSED is set before the teardown, so an event still queued unsubscribes itself and
        // is not drawn.
        downloadState = STATE_DISMISSED
        releaseDownloadState()
        dismiss()
    }
    
    /**
     * Returns a signed distance of 20 to 49 layout units. For example, a sign of -1, a value of 35
     * and a unit size of 2 give -70.
     */
    private fun randomOffset(): Float {
        val sign = if (Random.nextBoolean()) 1 else -1
        val value = Random.nextInt(30) + 20 // 20 到 49 个单位长度
        return sign * value * AutoLayout.getUnitSize()
    }
    
    /**
     * Builds a closed loop: a curve from start to a random nearby end point, then a curve back to
     * start through the same control points. Ending where it began lets RESTART repeats loop
     * without a jump. Both control points lie on the perpendicular bisector of start to end. Their
     * x values mirror the end beyond start and extend past end by the same step. Because each
     * offset is at least 20 units, the slope and its inverse are finite and non-zero.
     */
    private fun createFloatingPath(startX: Float, startY: Float): Path {
        val path = Path()
        val endX = startX + randomOffset()
        val endY = startY + randomOffset()
        // Worked example: start (0,0) and end (40,20) give slope 0.5 and a bisector y = -2x + 50
        // through the midpoint (20,10). So control 1 is (-40, 130) and control 2 is (80, -110).
        val controlX1 = startX - (endX - startX)
        val controlY1 = ((-1 / ((endY - startY) / (endX - startX))) *
                controlX1) + (((endY + startY) / 2) -
                (-1 / ((endY - startY) / (endX - startX)) *
                        ((endX + startX) / 2)))
        val controlX2 = endX + (endX - startX)
        val controlY2 = ((-1 / (((endY - startY) / (endX - startX)))) *
                controlX2) + (((endY + startY) / 2) -
                (-1 / (((endY - startY) / (endX - startX))) *
                        ((endX + startX) / 2)))
        path.moveTo(startX, startY)
        path.cubicTo(controlX1, controlY1, controlX2, controlY2, endX, endY)
        // The return curve ends at the starting point, so the animated translation comes back
        // exactly to its first value before each restart.
        path.cubicTo(controlX1, controlY1, controlX2, controlY2, startX, startY)
        return path
    }
    
    
}
