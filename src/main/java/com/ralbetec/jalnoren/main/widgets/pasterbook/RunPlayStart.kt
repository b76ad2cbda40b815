/*
 * Moves the egg from the shake stage to interaction: optionally flies the paster book out, shakes
 * the egg, waits, notifies the listener, then plays opening.
 */
package com.ralbetec.jalnoren.main.widgets.pasterbook

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 摇一摇阶段->互动阶段
 */
internal suspend fun EasterEggLayout.runPlayStart() {
    logDebug("playStart")
    // A null or false config skips the fly-out.
    if (config?.isPlayPasterBookShowAndGone == true) {
        // 蛋摇一摇后—》粘纸书飞出
        withContext(Dispatchers.Main) {
            // 重置动画
            stopPasterBookAnimators()
            // 开启粘纸书动画
            bookPasterBookShowAnimatorSet.start()
        }
    }
    withContext(Dispatchers.Main) {
        // 蛋摇一摇
        playStartAnimation()
    }
    delay(eggJumpDuration)
    withContext(Dispatchers.Main) {
        // 通知监听者已打开
        lister?.onOpen()
    }
    // 播放开启动效
    playOpen()
}
