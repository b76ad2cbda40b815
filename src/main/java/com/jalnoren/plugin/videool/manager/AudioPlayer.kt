/*
 * Plays short sounds through one MediaPlayer at a time, either from a raw resource or from a URL.
 * Each new sound releases the previous player first. disable() stops the current sound and blocks
 * further play until enable(). create() returns InlandErrorTips, which supplies bindContext and
 * unbindContext.
 */
package com.jalnoren.plugin.videool.manager

import android.content.Context
import android.media.MediaPlayer
import android.text.TextUtils
import com.jalnoren.plugin.videool.manager.inland.InlandErrorTips
import kotlin.jvm.JvmStatic

/**
 * 音效播放
 */
abstract class AudioPlayer {

    private var player: MediaPlayer? = null
    private var currentResId:Int = 0
    private var enabled: Boolean = true

    open fun playResource(context: Context, resId: Int) {
        try {
            if (!enabled) return
            // The same resource is skipped only while it is still playing; once finished it plays
            // again. playUrl does not reset currentResId.
            if (currentResId == resId && isPlaying()) {
                return
            }
            releasePlayer()
            currentResId = resId
            // MediaPlayer.create returns null on failure. The start call then throws and is
            // caught, leaving player null.
            val mediaPlayer = MediaPlayer.create(context, resId)
            mediaPlayer.start()
            player = mediaPlayer
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    abstract fun bindContext(context: Context)
    abstract fun unbindContext(context: Context)


    fun enable() {
        enabled = true
    }

    fun disable() {
        enabled = false
        releasePlayer()
    }

    fun releasePlayer() {
        player?.let {
            it.release()
            player = null
        }
    }

    fun isPlaying(): Boolean {
        return player?.isPlaying == true
    }

    fun playUrl(url: String?) {
        if (!enabled) return
        if (TextUtils.isEmpty(url)) {
            return
        }
        releasePlayer()
        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setDataSource(url)
            // prepare() is synchronous, so it blocks the calling thread while the URL loads. Even
            // on failure the player is stored, so the next release frees it.
            mediaPlayer.prepare()
            mediaPlayer.start()
        } catch (ignore: java.lang.Exception) {
            ignore.printStackTrace()
        }
        player = mediaPlayer
    }

    companion object {
        @JvmStatic
        fun create(): AudioPlayer {
            return InlandErrorTips()
        }
    }
}
