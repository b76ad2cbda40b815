/*
 * Plays the looping home background music through one shared MediaPlayer. init runs preparation
 * once on ThreadManager. It uses the path from HomeBgShortShowLogic when one is available, and
 * otherwise a bundled asset. playHomeBgm and pauseHomeBgm share a list of tags: each caller that
 * wants music adds its tag, and playback pauses only once the list is empty. When preparation
 * completes, the player starts if the play checks pass.
 */
package com.ralbetec.jalnoren.main.logic

import android.media.MediaPlayer
import android.text.TextUtils
import com.jalnoren.base.ConstTag
import com.jalnoren.gamecore.WorldSoundManager
import com.jalnoren.managers.UserManager
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.ThreadManager

/**
 * 描述：首页背景音管理
 */
object HomeBgSoundManager {

    /**
     * Read and set inside the synchronized init, so only the first call prepares the player.
     */
    private var initialized = false
    @Volatile
    private var prepared = false
    private val player: MediaPlayer = MediaPlayer()
    private val bgmPath = "jalnoren_main/home_bgm.mp3"

    //正在播放的标签
    private val playTags = mutableListOf<String>()

    @Synchronized
    fun init() {
        if (initialized) return
        initialized = true
        logHome("init")
        ThreadManager.run {
            prepareMedia()
        }
    }

    fun pauseHomeBgm(tag: String?) {
        // A null or empty tag clears every tag and forces a pause, whoever asked to play.
        if (TextUtils.isEmpty(tag)) {
            playTags.clear()
        } else {
            playTags.remove(tag)
        }
        // With tags [A, B], pausing A keeps the music playing, and pausing B then pauses it.
        if (playTags.size == 0) {
            if (player.isPlaying) {
                player.pause()
            }
        }
    }

    fun playHomeBgm(tag: String?) {
        //总开关
        if (!UserManager.isBgmOn()) {
            return
        }
        //是否可用
        if (!WorldSoundManager.getInstance().isAvailableActivity()) {
            return
        }
        if (!TextUtils.isEmpty(tag) && !WorldSoundManager.getInstance().isAvailableActivity(tag)) {
            return
        }
        // A null tag can still start playback without being recorded, so a later pause with any
        // tag finds the list empty and pauses.
        if (!TextUtils.isEmpty(tag)) {
            if (!playTags.contains(tag)) {
                playTags.add(tag!!)
            }
        }
        // Before preparation finishes, this call only records the tag. The prepared listener then
        // calls again with null, which starts the player if the checks pass.
        if (prepared && !player.isPlaying) {
            player.start()
        }
    }

    private fun prepareMedia() = try {
        // Uses the configured track only if HomeBgShortShowLogic has already stored a checked path
        // when this runs.
        val bgMusicPath = HomeBgShortShowLogic.getBgMusicPath()
        if (TextUtils.isEmpty(bgMusicPath)) {
            logHome("播放默认背景音")
            val fileDescription = BBHelper.getAppContext().assets.openFd(bgmPath)
            player.setDataSource(fileDescription.fileDescriptor,
                    fileDescription.startOffset,
                    fileDescription.length)
            fileDescription.close()
        } else {
            logHome("播放后台配置背景音")
            player.setDataSource(bgMusicPath)
        }
        player.isLooping = true
        player.prepareAsync()
        player.setOnPreparedListener {
            prepared = true
            playHomeBgm(null)
        }
    } catch (e: Exception) {
        logHome("背景音播放异常")
        e.printStackTrace()
    }

    private fun logHome(log: String) {
        ConstTag.homeLog("「首页背景音」$log")
    }
}
