/*
 * Drives a skeletal SVGA animation in step with a voice clip described by a RestQiqiBean.
 * Construction parses the animation asset (when isShowSvga) and prepares the audio asynchronously,
 * and both completions call tryStart. tryStart acts only once both are ready: it shows the layout,
 * queues the intro segments, jumps to the first frame and plays a greeting effect. onStep then
 * walks frame ranges through the states IDLE, ACTIVE, LOOP and END. When the intro queue empties,
 * it starts the voice and loops the talk segment until the audio duration has passed, then plays
 * the end segment and hides. hide resets the state to IDLE, and release frees the audio.
 */
package com.jalnoren.plugin.rest.svga

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.RelativeLayout
import com.jalnoren.app.App
import com.jalnoren.app.C
import com.jalnoren.plugin.rest.R
import com.jalnoren.plugin.rest.bean.RestQiqiBean
import com.jalnoren.plugin.rest.manager.RestDataManager
import com.jalnoren.utils.UrlUtil
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.ralbetec.jalnoren.base.proxy.LogUtil
import java.io.File
import java.io.IOException
import java.util.LinkedList

/**
 * Description：绑骨动画控制类
 */
class RestSvgaController(
    /**
     * 外层父布局
     */
    private val layout: RelativeLayout,
    private val qiqiBean: RestQiqiBean
) {

    private val context: Context = layout.getContext()
    private val svgaView: SVGAImageView = layout.findViewById(R.id.little_friends_svga_image_view)
    /**
     * videoReady and audioReady together gate tryStart; the animation is shown only when both are
     * true.
     */
    private var videoReady = false
    private var audioReady = false
    private val svgaPath = "svga/qjqiqixiym_bones.svga"

    /**
     * The callback returns false and is only used to post runnables, so frame jumps run outside
     * the SVGA step callback.
     */
    private val handler: Handler = Handler { msg -> ignoreMessage(msg) }

    /**
     * Measured in seconds from audioTime; onStep multiplies by 1000 to compare against
     * milliseconds.
     */
    private var audioDuration = 0f
    private var currentSequence: MagicViewSVGAAnimationBean? = null
    private val sequenceQueue = LinkedList<MagicViewSVGAAnimationBean>()
    private var videoEntity: SVGAVideoEntity? = null

    // 绑骨动画状态
    private var playState = STATE_IDLE
    /**
     * Set when the talk loop begins; the loop length is measured from this moment.
     */
    private var lastSwitchTime = 0L
    private var audioPlayer: MediaPlayer? = null
    private var effectPlayer: MediaPlayer? = null
    /**
     * After the intro has played once, later tryStart calls only restart the voice clip.
     */
    private var introPlayed = false

    // 绑骨动画监听
    var stateListener: OnSvgaFinishListener? = null

    init {
        try {
            // If audioTime cannot be parsed, audioDuration stays 0, so the loop switches to the
            // end segment at the first segment boundary after it starts.
            audioDuration = qiqiBean.audioTime.toFloat()
        } catch (_: Exception) {

        }
        if (qiqiBean.isShowSvga) {
            // The callback is attached before parsing so every step of the loaded animation
            // reaches onStep.
            svgaView.callback = RestSvgaCallback()
            parseSvga()
        }
        // Audio is prepared even without an animation, so tryStart can still play the voice alone.
        prepareAudio()
    }

    private fun ignoreMessage(msg: Message): Boolean {
        return false
    }

    /**
     * 解析svga动画
     */
    private fun parseSvga() {
        val parser = SVGAParser(context)
        parser.parse(svgaPath, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                videoEntity = videoItem
                videoEntity!!.antiAlias = true
                svgaView.setVideoItem(videoItem)
                videoReady = true
                tryStart()
            }

            override fun onError() {

            }
        })
    }

    /**
     * 自定义动画播放回调
     */
    private inner class RestSvgaCallback : SVGACallback {
        override fun onFinished() {}
        /**
         * The animation wrapping back to its start is treated as the end: the view hides and the
         * listener is notified.
         */
        override fun onRepeat() {
            LogUtil.e("onRepeat")
            hide()
            // 通知外部动画播放结束
            stateListener?.onFinish()
        }

        override fun onPause() {
            LogUtil.e("onPause")
        }

        override fun onStep(frame: Int, percentage: Double) {
            if (currentSequence == null) {
                hide()
                return
            }
            // Once the current frame reaches the segment's endFrame, the next segment is chosen
            // and the view jumps to its startFrame.
            if (frame >= currentSequence!!.endFrame) {
                currentSequence = sequenceQueue.poll()
                if (currentSequence == null) {
                    // ACTIVE means the intro queue just ran out, so the talk loop starts and the
                    // voice clip is started alongside it.
                    if (playState == STATE_ACTIVE) {
                        playState = STATE_LOOP
                        lastSwitchTime = System.currentTimeMillis()
                        sequenceQueue.clear()
                        currentSequence = SvgaAnimationManager.getInstance().normalTalkLoop
                        handler.post { restartAudio(this@RestSvgaController) }
                    } else if (playState == STATE_LOOP) {
                        // Example: audioTime 12 keeps repeating the loop segment until more than
                        // 12000 ms have passed since lastSwitchTime, then the end segment is
                        // chosen.
                        if (System.currentTimeMillis() - lastSwitchTime > audioDuration * 1000) {
                            playState = STATE_END
                            currentSequence = SvgaAnimationManager.getInstance().normalTalkEnd
                        } else {
                            currentSequence = SvgaAnimationManager.getInstance().normalTalkLoop
                        }
                    } else {
                        // In END, finishing the end segment hides the animation.
                        hide()
                        return
                    }
                }
                if (currentSequence == null) {
                    hide()
                    return
                }
                // The jump is posted instead of made inside onStep.
                handler.post { resetFrame(this@RestSvgaController) }
            }
        }

        private fun restartAudio(controller: RestSvgaController) {
            try {
                audioPlayer?.start()
            } catch (_: Exception) {
            }
        }

        private fun resetFrame(controller: RestSvgaController) {
            controller.svgaView.stepToFrame(controller.currentSequence!!.startFrame, true)
        }
    }

    /**
     * 开始播放，如果有绑骨需要播放 均等以上才能开始播放（音频、绑骨动画）
     * 显示布局
     * 添加动画到队列
     * 获取首个动画播放
     * 跳到对应帧
     */
    fun tryStart() {
        // When the player was released after completing, it is prepared again, and its prepared
        // listener calls tryStart once more.
        if (!audioReady) {
            if (audioPlayer == null) {
                prepareAudio()
            }
            return
        }
        if (playState == STATE_IDLE) {
            // When the intro is already done or no animation is wanted, this only starts the
            // voice.
            if (introPlayed || !qiqiBean.isShowSvga) {
                audioPlayer?.start()
                return
            }
            if (!videoReady) {
                return
            }
            // Entering ACTIVE makes later tryStart calls skip this block until hide resets the
            // state to IDLE.
            playState = STATE_ACTIVE
            layout.visibility = View.VISIBLE
            sequenceQueue.addAll(SvgaAnimationManager.getInstance().introAnimations)
            currentSequence = sequenceQueue.poll()
            handler.post { stepToStartFrame(this@RestSvgaController) }
            playEffect(R.raw.hi)
        }
        introPlayed = true
    }

    private fun stepToStartFrame(controller: RestSvgaController) {
        controller.svgaView.stepToFrame(controller.currentSequence!!.startFrame, true)
    }

    /**
     * 播放对应音效资源
     */
    private fun playEffect(resId: Int) {
        // Any earlier effect player is released before a new one is created.
        effectPlayer?.release()
        effectPlayer = MediaPlayer.create(context, resId)
        effectPlayer!!.start()
    }

    /**
     * 释放资源
     */
    fun release() {
        effectPlayer?.release()
        audioPlayer?.release()
        audioPlayer = null
        // With audioReady false, the next tryStart prepares a fresh player.
        audioReady = false
        hide()
    }

    /**
     * 准备开始播放音频
     */
    private fun prepareAudio() {
        try {
            if (audioPlayer == null) {
                audioPlayer = MediaPlayer()
            }
            // A nonzero audioId plays a raw resource. Otherwise it plays the downloaded file, or
            // streams from the resource URL while downloadAudio fetches a local copy.
            if (qiqiBean.audioId != 0) {
                val afd = context.resources.openRawResourceFd(qiqiBean.audioId) ?: return
                audioPlayer!!.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                afd.close()
            } else {
                val audioPath =
                    (if (App.writeSDCard) C.Path.REST_RESOURCES_PATH else C.Path.SELF_REST_RESOURCES_PATH) + "/" + RestDataManager.getAudioName(
                        qiqiBean.audio
                    ) + RestDataManager.getAudioExtension(qiqiBean.audio)
                val localFile = File(audioPath)
                if (localFile.exists()) {
                    audioPlayer!!.setDataSource(localFile.absolutePath)
                } else {
                    audioPlayer!!.setDataSource(UrlUtil.getUrl4ResourceUrl() + qiqiBean.audio)
                    RestDataManager.downloadAudio(qiqiBean.audio)
                }
            }
            audioPlayer!!.prepareAsync()
            audioPlayer!!.setOnPreparedListener {
                // Preparation finishing is one of the two events that can start playback through
                // tryStart.
                audioReady = true
                tryStart()
            }
            audioPlayer!!.setOnCompletionListener {
                // The player is dropped after each full playback, so a replay goes through
                // prepareAudio again.
                audioReady = false
                audioPlayer?.release()
                audioPlayer = null
            }
            audioPlayer!!.setOnErrorListener { mp, what, extra ->
                audioReady = false
                playState = STATE_IDLE
                // Returning true marks the error as handled, so MediaPlayer does not call the
                // completion listener afterwards.
                true
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 隐藏绑骨动画
     */
    fun hide() {
        // The state resets even when the layout is already gone; the early return only skips
        // stopping the view and clearing the queue.
        playState = STATE_IDLE
        if (layout.getVisibility() == View.GONE) {
            return
        }
        layout.setVisibility(View.GONE)
        svgaView.stopAnimation()
        sequenceQueue.clear()
    }

    fun isStateIdle(): Boolean {
        return playState == STATE_IDLE
    }

    fun stop() {
        release()
    }

    fun noop() {

    }

    companion object {
        /**
         * The states go from IDLE to ACTIVE (intro queue), then LOOP (talking while the voice
         * plays), then END (closing segment), and hide returns them to IDLE.
         */
        val STATE_IDLE = 0
        val STATE_ACTIVE = 1
        val STATE_LOOP = 2
        val STATE_END = 3
    }
}
