/*
 * Routes subscription sound requests to the shared SoundUtil player and returns an id for each
 * sound played. A named sound returns the name's hash code, and a numeric sound returns the id it
 * was given. Pause and destroy act on the player as a whole.
 */
package com.jalnoren.plugin.subscribe.impl

import com.jalnoren.utils.BBCommonHelp
import com.jalnoren.utils.SoundUtil
import com.ralbetec.jalnoren.subscribe.api.ISubscribeSound
import java.io.IOException

class SubscribeSoundImpl : ISubscribeSound {
    override fun playSound(soundName: String, looping: Boolean): Int? {
        try {
            SoundUtil.get().playEffect(soundName)
            return soundName.hashCode()
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    override fun playSound(soundId: Int, looping: Boolean): Int? {
        SoundUtil.get().playEffect(soundId)
        return soundId
    }

    override fun onPauseSound(soundId: Int) {
        SoundUtil.get().pause()
    }

    override fun onDestroySound() {
        SoundUtil.get().releaseEffect()
    }

    override fun playNoNet() {
        BBCommonHelp.playNoNet()
    }
}
