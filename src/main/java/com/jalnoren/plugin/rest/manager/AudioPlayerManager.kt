/*
 * Plays up to three audio clips through a single shared set of MediaPlayer fields: a bundled intro
 * clip, a file-path track that follows it, and a bundled recommendation clip. playStory prepares
 * both story players up front but starts only the intro. The intro's completion starts the path
 * track, and the path track's completion hands off to the caller's listener and clears
 * playbackActive. pause, resume and the query methods inspect the players in story, path,
 * recommend order, and releaseAll frees them all.
 */
package com.jalnoren.plugin.rest.manager

import android.content.Context
import android.media.MediaPlayer
import com.jalnoren.plugin.rest.R
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.base.proxy.LogUtil

/**
 * Description：音频播放管理类
 */
object AudioPlayerManager {

    /**
     * 是否正在播放
     */
    var playbackActive: Boolean = false
    /**
     * Holds the intro clip; it is released and nulled as soon as the intro completes.
     */
    private var storyPlayer: MediaPlayer? = null
    private var pathPlayer: MediaPlayer? = null
    private var recommendPlayer: MediaPlayer? = null

    /**
     * 播放开始提示语音并播放音频
     * @param context 上下文
     * @param resId 开始提示语音
     * @param path 音频路径
     * @param listener 音频播放完成监听
     */
    fun playStory(
        context: Context,
        resId: Int,
        path: String,
        listener: MediaPlayer.OnCompletionListener
    ) {
        playbackActive = true
        storyPlayer = MediaPlayer.create(context, resId)
        storyPlayer!!.setOnCompletionListener { onStoryCompleted(it) }

        // The path track is prepared synchronously before the intro starts, so onStoryCompleted
        // can start it at once; prepare blocks and throws if the path cannot be read.
        pathPlayer = MediaPlayer()
        pathPlayer!!.setDataSource(path)
        pathPlayer!!.prepare()
        pathPlayer!!.setOnCompletionListener { mp ->
            onPathCompleted(listener, mp)
        }
        // Only the intro starts here; the path track waits for onStoryCompleted.
        storyPlayer!!.start()
    }

    /**
     * 播放推荐音频
     */
    fun playRecommend(context: Context) {
        recommendPlayer = MediaPlayer.create(context, R.raw.recommend_app)
        recommendPlayer!!.setOnCompletionListener { onRecommendCompleted(it) }
        recommendPlayer!!.start()
    }

    /**
     * 播放暂停后调用当前正在播放的音频
     */
    fun resume() {
        // The first existing player that is not playing wins, so a paused intro resumes before the
        // already-prepared but unstarted path track.
        if (storyPlayer?.isPlaying == false) {
            storyPlayer?.start()
        } else if (pathPlayer?.isPlaying == false) {
            pathPlayer?.start()
        } else if (recommendPlayer?.isPlaying == false) {
            recommendPlayer?.start()
        }
    }

    /**
     * 播放暂停，暂停当前正在播放的音频
     */
    fun pause() {
        if (storyPlayer?.isPlaying == true) {
            storyPlayer?.pause()
        } else if (pathPlayer?.isPlaying == true) {
            pathPlayer?.pause()
        } else if (recommendPlayer?.isPlaying == true) {
            recommendPlayer?.pause()
        }
    }

    /**
     * 音频播放全部销毁
     */
    fun releaseAll() {
        storyPlayer?.release()
        storyPlayer = null
        pathPlayer?.release()
        pathPlayer = null
        recommendPlayer?.release()
        recommendPlayer = null
        // releaseAll also clears the flag, so any stop path leaves playbackActive false.
        playbackActive = false
    }

    /**
     * 当前音频是否有正在播放的
     */
    fun isAnyPlaying(): Boolean {
        // A null player counts as not playing, so with nothing created this returns false.
        var result = false
        if (storyPlayer?.isPlaying == true ||
            pathPlayer?.isPlaying == true ||
            recommendPlayer?.isPlaying == true
        ) {
            result = true
        }
        return result
    }

    /**
     * 当前推荐音频是否正在播放
     */
    fun isRecommendPlaying(): Boolean {
        return recommendPlayer?.isPlaying == true
    }

    private fun onRecommendCompleted(mediaPlayer: MediaPlayer) {
        // Finishing the recommendation frees every player, including any story players.
        releaseAll()
    }

    private fun onStoryCompleted(mediaPlayer: MediaPlayer) {
        AnalysisManager.recordEvent("H67705876_0D93_76EB_A491_90F1F7250F49", "开始播放")
        LogUtil.e("开始播放故事")
        // The path track starts before the intro player is released, so playback continues without
        // a gap.
        pathPlayer?.start()
        storyPlayer?.release()
        storyPlayer = null
    }

    private fun onPathCompleted(listener: MediaPlayer.OnCompletionListener, mp: MediaPlayer) {
        AnalysisManager.recordEvent("H67705876_0D93_76EB_A491_90F1F7250F49", "播放完成")
        // The listener runs before the flag is cleared and the player released, so inside it
        // playbackActive is still true and mp is still usable.
        listener.onCompletion(mp)
        playbackActive = false
        pathPlayer?.release()
        pathPlayer = null
    }
}
