/*
 * Base for the first step of changing the bound phone, where the user confirms the account's
 * current number. sendCode requests an account captcha, and checkCode verifies the entered code.
 * On success the code is handed to funSuccess and the dialog closes through closeDialog, so the
 * listener is not told of a dismissal. A failure toasts the message, reports fail and keeps the
 * dialog open.
 */
package com.ralbetec.jalnoren.account.babybusui.login.base

import android.content.Context

import com.ralbetec.jalnoren.account.jalnoren.business.ChangePhoneBusiness
import com.ralbetec.jalnoren.account.base.interfaces.IChangePhoneListener
import com.ralbetec.jalnoren.account.core.base.BaseDialog
import com.ralbetec.jalnoren.account.core.dialog.LoadingDialog
import com.ralbetec.jalnoren.account.core.utils.SendCodeUtil
import com.ralbetec.jalnoren.account.core.utils.ToastUtil

/**
 * 类描述： 验证原手机号
 */
abstract class BaseChangePhoneCheckDialog(
    context: Context,
    var listener: IChangePhoneListener?
) : BaseDialog(context) {

    val loadingDialog = LoadingDialog(context)

    fun checkCode(phone: String, code: String, funSuccess: (code: String) -> Unit) {
        loadingDialog.show("校验中")
        ChangePhoneBusiness.checkCaptchaNo(code,
            {
                loadingDialog.dismiss()
                funSuccess(code)
                closeDialog()
            },
            {
                loadingDialog.dismiss()
                ToastUtil.showToastLong(it)
                listener?.fail(it)
            })
    }

    fun sendCode(phone: String) {
        SendCodeUtil.startCountdown(::changeCodeText)
        ChangePhoneBusiness.sendAccountCaptcha(null, {
            ToastUtil.showToastLong(it)
            SendCodeUtil.stopCountdown()
        })
    }

    open fun changeCodeText(isEnabled: Boolean, text: String) {
    }

    /**
     * Releases SendCodeUtil and closes without notifying the listener; dismiss calls this and then
     * adds the listener's dismiss.
     */
    fun closeDialog() {
        SendCodeUtil.release()
        super.dismiss()
    }

    override fun show() {
        super.show()
        listener?.show()
    }

    override fun dismiss() {
        closeDialog()
        listener?.dismiss()
    }

}
