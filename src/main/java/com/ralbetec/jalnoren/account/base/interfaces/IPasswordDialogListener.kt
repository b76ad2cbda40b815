/*
 * Both methods are abstract, so every listener must handle both the show and the hide.
 */
package com.ralbetec.jalnoren.account.base.interfaces

/**
 * Told when a password dialog page shows and hides.
 */
interface IPasswordDialogListener {
    fun onPageShow()

    fun onPageHide()
}
