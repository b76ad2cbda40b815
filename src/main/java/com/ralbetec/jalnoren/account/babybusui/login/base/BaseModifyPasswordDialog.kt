/*
 * Shared base for password-change dialogs: subclasses call updatePassword, which shows a loading
 * dialog while PasswordBusiness runs and reports the result to the optional listener. show and
 * dismiss wrap the base dialog with PasswordDialogCallback page hooks and listener calls.
 */
package com.ralbetec.jalnoren.account.babybusui.login.base

import android.content.Context
import com.ralbetec.jalnoren.account.jalnoren.business.PasswordBusiness
import com.ralbetec.jalnoren.account.base.interfaces.IModifyPasswordListener
import com.ralbetec.jalnoren.account.core.PasswordDialogCallback
import com.ralbetec.jalnoren.account.core.base.BaseDialog
import com.ralbetec.jalnoren.account.core.dialog.LoadingDialog
import com.ralbetec.jalnoren.account.core.utils.ToastUtil

/**
 * <pre>
 *     desc   : 修改密码的基类
 * </pre>
 */
abstract class BaseModifyPasswordDialog : BaseDialog {
    var listener: IModifyPasswordListener? = null
    val loadingDialog: LoadingDialog

    constructor(context: Context, listener: IModifyPasswordListener?) : super(context) {
        this.listener = listener
        loadingDialog = LoadingDialog(context)
    }

    /**
     * 修改密码
     * @param phone
     * @param oldPwd
     * @param newPwd
     */
    fun updatePassword(phone: String, oldPwd: String, newPwd: String) {
        loadingDialog.show("修改中")
        // On success the dialog closes through the overridden dismiss, so the listener gets
        // success and then dismiss. On failure the dialog stays open for another try, and only
        // fail is reported.
        PasswordBusiness.updatePassword(phone, oldPwd, newPwd, {
            ToastUtil.showToastLong("修改成功")
            loadingDialog.dismiss()
            listener?.success()
            dismiss()
        }, { text ->
            ToastUtil.showToastLong(text)
            listener?.fail(text)
            loadingDialog.dismiss()
        })
    }

    /**
     * The page-show hook runs before the dialog appears, and the listener is told after it.
     */
    override fun show() {
        PasswordDialogCallback.onPageShow()
        super.show()
        listener?.show()
    }

    /**
     * The page-hide hook and listener run only after the base dialog has closed.
     */
    override fun dismiss() {
        super.dismiss()
        PasswordDialogCallback.onPageHide()
        listener?.dismiss()
    }
}
