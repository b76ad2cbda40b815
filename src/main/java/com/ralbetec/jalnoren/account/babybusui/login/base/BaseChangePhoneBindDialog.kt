/*
 * Base for the second step of changing the bound phone. Subclasses call sendCode with the new
 * number, then bindNewPhone with that number, the SMS code and a token. A successful change toasts
 * the returned message, tells the listener and closes. A failure toasts the message and reports
 * fail, but leaves the dialog open for another try.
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
 * 类描述： 手机号换绑
 */
abstract class BaseChangePhoneBindDialog(
    context: Context,
    var listener: IChangePhoneListener?
) : BaseDialog(context) {

    val loadingDialog = LoadingDialog(context)

    fun bindNewPhone(phone: String, code: String, token: String) {
        loadingDialog.show("更改中")
        ChangePhoneBusiness.changeAccountPhone(phone, code, token,
            {
                ToastUtil.showToastLong(it)
                loadingDialog.dismiss()
                listener?.success()
                dismiss()
            },
            {
                loadingDialog.dismiss()
                ToastUtil.showToastLong(it)
                listener?.fail(it)
            })
    }

    fun sendCode(phone: String){
        // The countdown starts before the request and drives changeCodeText. Only a failure
        // callback is passed; it toasts the message and stops the countdown.
        SendCodeUtil.startCountdown(::changeCodeText)
        ChangePhoneBusiness.sendUpdatePhoneCaptcha(phone,null, {
            ToastUtil.showToastLong(it)
            SendCodeUtil.stopCountdown()
        })
    }

    /**
     * Empty by default; subclasses override it to show the countdown state on their send-code
     * control.
     */
    open fun changeCodeText(isEnabled: Boolean, text: String) {
    }

    override fun dismiss() {
        // SendCodeUtil is released on every dismissal, including the one after a successful
        // change.
        SendCodeUtil.release()
        super.dismiss()
        listener?.dismiss()
    }

}
