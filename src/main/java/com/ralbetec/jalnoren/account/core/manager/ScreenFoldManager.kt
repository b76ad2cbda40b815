package com.ralbetec.jalnoren.account.core.manager

import com.ralbetec.jalnoren.account.core.interfaces.IScreenFoldListener

/**
 * Relays screen fold changes to the account dialogs that are showing.
 */
object ScreenFoldManager {
    private val listeners = mutableListOf<IScreenFoldListener>()

    fun addOnScreenFoldListen(listener: IScreenFoldListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeOnScreenFoldListen(listener: IScreenFoldListener) {
        listeners.remove(listener)
    }

    fun forEachFoldChage(isChangeToPad: Boolean) {
        // A copy, as a listener may remove itself (a dialog closing) while being told.
        for (listener in listeners.toList()) {
            listener.onFoldChange(isChangeToPad)
        }
    }
}
