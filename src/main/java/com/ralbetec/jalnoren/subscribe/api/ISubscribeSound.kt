/*
 * Sound contract: play an effect by id or by name, optionally looping, pause one by id, play a
 * no-network cue, or destroy all sounds.
 */
package com.ralbetec.jalnoren.subscribe.api

interface ISubscribeSound {

    /**
     * 播放声音 soundName 根据接口提供的音效名称播放，如果存在soundId直接播放
     */
    fun playSound(soundId: Int, isLoop: Boolean): Int?

    fun playSound(soundName: String, isLoop: Boolean): Int?

    /**
     * 播放无网络提示音效
     */
    fun playNoNet()

    /**
     * 暂停播放某个声音
     */
    fun onPauseSound(soundId: Int)

    /**
     * 销毁所有音效
     */
    fun onDestroySound()
}
