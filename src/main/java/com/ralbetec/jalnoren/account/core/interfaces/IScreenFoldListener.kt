package com.ralbetec.jalnoren.account.core.interfaces

/**
 * Told when the screen is folded or unfolded.
 */
interface IScreenFoldListener {
    fun onFoldChange(isChangeToPad: Boolean)
}
