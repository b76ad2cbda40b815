/*
 * Singleton account implementation that forwards fold changes to ScreenFoldManager and edits the
 * shared listener list that PasswordDialogCallback reads. Adding or removing a listener here
 * changes who PasswordDialogCallback notifies on its next show or hide event.
 */
package com.ralbetec.jalnoren.account.core

import com.ralbetec.jalnoren.account.base.base.BaseAccount
import com.ralbetec.jalnoren.account.base.interfaces.IPasswordDialogListener
import com.ralbetec.jalnoren.account.core.manager.ScreenFoldManager

/**
 * 账号所有可能实现的接口
 */
object AccountImpl : BaseAccount() {
    override fun onFoldChange(isChangeToPad: Boolean) {
        ScreenFoldManager.forEachFoldChage(isChangeToPad)
    }

    override fun addPasswordDialogListener(listener: IPasswordDialogListener) {
        PasswordDialogCallback.passwordDialogListeners.add(listener)
    }

    override fun removePasswordDialogListener(listener: IPasswordDialogListener) {
        PasswordDialogCallback.passwordDialogListeners.remove(listener)
    }

}
