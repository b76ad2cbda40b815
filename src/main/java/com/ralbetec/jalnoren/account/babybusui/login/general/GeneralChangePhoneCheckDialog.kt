/*
 * First step of changing the bound phone: shows the stored phone from JalnorenUserData, asks for a
 * verification code and verifies it with the inherited checkCode. When checkCode invokes its
 * callback with a token, a GeneralChangePhoneBindDialog is opened with that token and the same
 * listener, so both steps report to one IChangePhoneListener. Unlike the other dialogs, the
 * code-request button here is the phone view's right view, not the code view's.
 */
package com.ralbetec.jalnoren.account.babybusui.login.general

import android.content.Context
import android.view.View
import com.ralbetec.jalnoren.account.jalnoren.data.JalnorenUserData
import com.ralbetec.jalnoren.account.babybusui.R
import com.ralbetec.jalnoren.account.babybusui.login.LoginConfig
import com.ralbetec.jalnoren.account.babybusui.login.base.BaseChangePhoneCheckDialog
import com.ralbetec.jalnoren.account.base.interfaces.IChangePhoneListener
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import kotlinx.android.synthetic.main.account_dialog_general_change_phone_check.*

class GeneralChangePhoneCheckDialog(context: Context, listener: IChangePhoneListener?) : BaseChangePhoneCheckDialog(context, listener), View.OnClickListener {
    override fun setContentViewResID() = R.layout.account_dialog_general_change_phone_check

    override fun initViews() {
        vTitle.setTitleText(R.string.account_bind_phone_check_title)
        // A null stored phone becomes an empty string, so initPhoneCheck always receives a
        // non-null value.
        vPhone.initPhoneCheck(JalnorenUserData.phone ?: "")
        vCode.initPhoneCheckCode()

        ivClose.setOnClickListener(this)
        vPhone.rightView.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
        LoginConfig.getInstance().initButon(tvConfirm)
    }

    override fun changeCodeText(isEnabled: Boolean, text: String) {
        // The phone view's right view is the code-request button in this dialog, so the countdown
        // state goes there.
        vPhone.rightView.isEnabled = isEnabled
        vPhone.rightView.text = text
    }

    override fun onClick(v: View) {
        when (v) {
            ivClose -> dismiss()
            else -> {
                if (CommonUtil.isFastDoubleClick()) return
                when (v) {
                    vPhone.rightView -> {
                        val phone = vPhone.getInputText()
                        sendCode(phone)
                    }
                    tvConfirm -> {
                        val phone = vPhone.getInputText()
                        val code = vCode.getInputText()
                        // On success, continue with binding the new phone using the returned token
                        checkCode(phone, code) {
                            // The current dialog is not dismissed here before the next one is
                            // shown.
                            GeneralChangePhoneBindDialog(context, it, listener).show()
                        }
                    }
                }
            }
        }
    }
}
