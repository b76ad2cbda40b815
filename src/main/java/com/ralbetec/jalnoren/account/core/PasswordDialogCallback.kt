/*
 * Fans each password-dialog show or hide event out to every listener in passwordDialogListeners,
 * in list order. AccountImpl's add and remove methods fill the list.
 */
package com.ralbetec.jalnoren.account.core

import com.ralbetec.jalnoren.account.base.interfaces.IPasswordDialogListener

object PasswordDialogCallback : IPasswordDialogListener {

    var passwordDialogListeners: MutableList<IPasswordDialogListener> = mutableListOf()

    override fun onPageShow() {
        for (listener in passwordDialogListeners) {
            listener.onPageShow()
        }
    }

    override fun onPageHide() {
        for (listener in passwordDialogListeners) {
            listener.onPageHide()
        }
    }
}
