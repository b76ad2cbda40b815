/*
 * Plays rest audio through one shared MediaPlayer, from either a file path or a raw resource.
 * Starting a new sound releases the previous player, pause, resume and isPlaying act on whichever
 * player is current, and release frees it and clears the reference.
 */
package com.jalnoren.plugin.rest.manager

import android.content.Context
import android.media.MediaPlayer
import com.ralbetec.jalnoren.base.proxy.LogUtil

object RestSoundPlayer {

    private var mediaPlayer: MediaPlayer? = null

    /**
     * 播放音频文件
     */
    fun playFile(path: String) {
        // Unlike playRaw, a file request replaces the current player even while it is playing.
        if (mediaPlayer != null) {
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        mediaPlayer = MediaPlayer()
        // prepare runs synchronously; if any step throws, the new player stays in mediaPlayer
        // without having started.
        try {
            mediaPlayer!!.setDataSource(path)
            mediaPlayer!!.prepare()
            mediaPlayer!!.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 播放raw音频资源
     */
    fun playRaw(context: Context, resId: Int) {
        if (mediaPlayer != null) {
            LogUtil.e("playSound " + mediaPlayer!!.isPlaying)
            // A raw request is ignored while the current player is still playing.
            if (mediaPlayer!!.isPlaying) {
                return
            } else {
                mediaPlayer!!.release()
            }
        }
        mediaPlayer = MediaPlayer.create(context, resId)
        mediaPlayer!!.start()
    }

    /**
     * 播放音频
     */
    fun resume() {
        if (mediaPlayer != null) {
            mediaPlayer!!.start()
        }
    }

    /**
     * 暂停播放音频
     */
    fun pause() {
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.pause()
            }
        }
    }

    /**
     * 释放音频资源
     */
    fun release() {
        // Pausing first stops playback before the player is freed.
        pause()
        if (mediaPlayer != null) {
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    /**
     * 是否在播放中
     */
    fun isPlaying(): Boolean {
        return if (mediaPlayer == null) {
            false
        } else {
            mediaPlayer!!.isPlaying
        }
    }
}
