/*
 * Shared base for set-password dialogs that need an SMS code. sendCode requests a code and drives
 * a SendCodeUtil countdown that feeds changeCodeText. setupPassword submits the phone, code and
 * new password through PasswordBusiness behind a loading dialog. show and dismiss add
 * PasswordDialogCallback hooks and listener calls, and dismiss also releases the countdown.
 */
package com.ralbetec.jalnoren.account.babybusui.login.base

import android.content.Context
import com.ralbetec.jalnoren.account.jalnoren.business.PasswordBusiness
import com.ralbetec.jalnoren.account.jalnoren.business.SmsCodeBusiness
import com.ralbetec.jalnoren.account.base.interfaces.ISetupPasswordListener
import com.ralbetec.jalnoren.account.core.PasswordDialogCallback
import com.ralbetec.jalnoren.account.core.base.BaseDialog
import com.ralbetec.jalnoren.account.core.dialog.LoadingDialog
import com.ralbetec.jalnoren.account.core.utils.SendCodeUtil
import com.ralbetec.jalnoren.account.core.utils.ToastUtil

/**
 * <pre>
 *     desc   : 设置密码的基类
 * </pre>
 */
abstract class BaseSetupPasswordDialog(context: Context, var listener: ISetupPasswordListener?) : BaseDialog(context) {
    val loadingDialog: LoadingDialog = LoadingDialog(context)

    /**
     * 验证码发送次数
     */
    var captchaCount = 0

    /**
     * 设置密码
     * @param phone
     * @param code
     * @param new_password
     */
    fun setupPassword(phone: String, code: String, new_password: String) {
        loadingDialog.show("设置中")
        // The success text returned by PasswordBusiness becomes the toast, and the dialog then
        // closes through the overridden dismiss, which notifies the listener.
        PasswordBusiness.setupPassword(phone, code, new_password, { text ->
            loadingDialog.dismiss()
            ToastUtil.showToastLong(text)
            listener?.success()
            dismiss()
        },{ text ->
            loadingDialog.dismiss()
            listener?.fail(text)
            ToastUtil.showToastLong(text)
            })
    }

    fun sendCode(phone: String) {
        // The countdown starts before the request is made. Only the second callback stops it,
        // while the first just shows its text.
        SendCodeUtil.startCountdown(::changeCodeText)
        SmsCodeBusiness.sendCode(phone, ++captchaCount,
            { text ->
                ToastUtil.showToastLong(text)
            }, { code: String ->
                SendCodeUtil.stopCountdown()
                ToastUtil.showToastLong(code)
            })
    }

    override fun show() {
        PasswordDialogCallback.onPageShow()
        super.show()
        listener?.show()
    }

    override fun dismiss() {
        // Released before the base dialog closes, ending the countdown that sendCode started.
        SendCodeUtil.release()
        super.dismiss()
        PasswordDialogCallback.onPageHide()
        listener?.dismiss()
    }

    /**
     * 倒计时回调，子类用于更新验证码按钮
     */
    open fun changeCodeText(isEnabled: Boolean, text: String) {
    }

}
