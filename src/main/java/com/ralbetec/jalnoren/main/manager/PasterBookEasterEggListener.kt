/*
 * Reacts to the sticker-book easter egg only when it ends: the result goes to the optional
 * callback, and entry type 1 clears a saved first-entry flag, while the other hooks do nothing.
 */
package com.ralbetec.jalnoren.main.manager

import com.jalnoren.listeners.PasterBookEasterEggLister
import com.ralbetec.jalnoren.main.utils.MainSpUtil

/**
 * Description:贴纸书彩蛋回调
 */
class PasterBookEasterEggListener(private val endCallback: ((Boolean?) -> Unit)?,private val entryType:Int?) :
    PasterBookEasterEggLister {

    override fun onStart() {
    }

    override fun onTrajectory() {
    }

    override fun onClickOpen() {
    }

    override fun onOpen() {
    }

    override fun onOpened() {
    }

    override fun onEnd(b: Boolean?) {
        // Runs before the flag is cleared, so anything the callback reads from
        // KEY_INTO_PASTER_BOOK still sees the old value.
        endCallback?.invoke(b)
        // entryType 为 1 时，关闭首次进入贴纸书标志位
        if (entryType == 1 && MainSpUtil.getBoolean("KEY_INTO_PASTER_BOOK", true)) {
            MainSpUtil.putBoolean("KEY_INTO_PASTER_BOOK", false)
        }
    }

}
