/*
 * Plays short prompt sounds for missing network, missing Wi-Fi and a failed reward through one
 * MediaPlayer that is created on first use and shared by all calls. Each request resets the
 * player, loads a raw resource and prepares it asynchronously, and the prepared listener starts
 * playback. A request that arrives while a sound is playing is dropped.
 */
package com.jalnoren.plugin.adbase.rewardvideo

import android.media.AudioManager
import android.media.MediaPlayer
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.R
import com.jalnoren.utils.ToastUtil
import com.jalnoren.utils.UIUtil

/**
 * Des 播放音效
 */
object PlaySoundManager {

    private var mediaPlayer: MediaPlayer? = null

    /**
     * Returns false for the five listed language codes, which silences every sound here; any other
     * code allows sound.
     */
    private fun isSupportLang(): Boolean {
        return when (UIUtil.getLanguage()) {
            "de", "it", "ms", "pl", "tr" -> {
                false
            }

            else -> {
                true
            }
        }
    }

    fun playNoNetSound(){
        playSound(R.raw.nonet)
    }

    fun playNoWifiSound(){
        playSound(R.raw.not_wifi)
    }

    fun playADAwardFailedSound() {
        playSound(R.raw.ad_award_failed)
    }


    /**
     * Exceptions from reset, setDataSource or prepareAsync are caught and only printed, so a sound
     * that fails to play never reaches the caller.
     */
    private fun playSound(soundId: Int) {
        //以上语言不播放声音提示
        if (!isSupportLang()) return
        try {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer().also {
                    it.setAudioStreamType(AudioManager.STREAM_MUSIC)
                    it.setOnPreparedListener { mp -> mp.start() }
                }
            }
            mediaPlayer?.let {
                if (it.isPlaying) return
                it.reset()
                val afd = App.get().resources.openRawResourceFd(soundId) ?: return
                it.setDataSource(
                    afd.fileDescriptor, afd.startOffset,
                    afd.length
                )
                it.prepareAsync()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun showADAwardFailedToast() {
        //激励失败提示
        ToastUtil.showToastShort(App.get().getString(R.string.reward_failure))
    }


    /**
     * Pauses instead of stopping; a paused player no longer reports isPlaying, so the next
     * playSound call resets it and plays normally.
     */
    fun stopSound() {
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.pause()
            }
        }
    }
}
