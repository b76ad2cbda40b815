/*
 * Plays a video in landscape from the path given in the "videoPath" extra. It saves the playback
 * position on pause and restores it on resume. It finishes either when playback ends or when the
 * close image is tapped, and sends the same analytics event ID with a different label for playing,
 * auto close and manual close.
 */
package com.jalnoren.plugin.rest.activity

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.plugin.rest.R
import com.jalnoren.umeng.UmengAnalytics
import com.jalnoren.widget.BBVideoView

class EyeActivity : BaseAppActivity(), BBVideoView.PlayerViewCallback {

    /** 播放视频的view */
    private var videoView: BBVideoView? = null

    /** 视频地址 */
    private var videoPath: String? = null

    /** 恢复播放位置 */
    private var resumePosition = 0

    override fun initContentView(): View {
        return View.inflate(this, R.layout.activity_eye_layout, null)
    }

    override fun initData() {
        videoPath = intent.getStringExtra("videoPath")
    }

    override fun initView() {
        videoView = findViewById(R.id.video_eye)
        videoView!!.setBackgroundColor(Color.WHITE)
        // The string from the intent is parsed as is, with no check here for a missing extra.
        videoView!!.setVideoURI(Uri.parse(videoPath))
        videoView!!.setPlayerViewCallback(this)
        UmengAnalytics.get().sendEvent("ac78baa73364457fbc534a5daebcf5c9", "播放")
        findViewById<View>(R.id.img_close).setOnClickListener { onCloseClick(it) }
    }

    override fun setScreenRotation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        videoView?.let {
            // Seeks before starting, so playback continues from where onPause stopped it.
            it.seekTo(resumePosition)
            it.start()
        }
        super.onResume()
    }

    override fun onPause() {
        videoView?.let {
            // Saves the position before pausing, so the next onResume can seek back to it.
            resumePosition = it.currentPosition
            it.pause()
        }
        super.onPause()
    }

    /**
     * Called through the PlayerViewCallback registered in initView.
     */
    override fun onPlayFinish() {
        UmengAnalytics.get().sendEvent("ac78baa73364457fbc534a5daebcf5c9", "自动关闭")
        closeEye()
    }

    private fun closeEye() {
        finish()
    }

    /**
     * 主动关闭页面
     */
    private fun onCloseClick(view: View) {
        UmengAnalytics.get().sendEvent("ac78baa73364457fbc534a5daebcf5c9", "主动关闭")
        closeEye()
    }
}
