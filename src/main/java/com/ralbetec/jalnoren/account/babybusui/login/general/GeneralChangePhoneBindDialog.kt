/*
 * Dialog for entering a new phone number and its verification code, then passing both, with the
 * token given at construction, to the inherited bindNewPhone. GeneralChangePhoneCheckDialog opens
 * it with the token delivered by its own checkCode callback. Close only dismisses the dialog,
 * unlike the bind and forget-password dialogs, which call loginCancel.
 */
package com.ralbetec.jalnoren.account.babybusui.login.general

import android.content.Context
import android.view.View
import com.ralbetec.jalnoren.account.babybusui.R
import com.ralbetec.jalnoren.account.babybusui.login.LoginConfig
import com.ralbetec.jalnoren.account.babybusui.login.base.BaseChangePhoneBindDialog
import com.ralbetec.jalnoren.account.base.interfaces.IChangePhoneListener
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import kotlinx.android.synthetic.main.account_dialog_general_change_phone_bind.*

class GeneralChangePhoneBindDialog(context: Context, private val token: String, listener: IChangePhoneListener?) : BaseChangePhoneBindDialog(context, listener), View.OnClickListener {
    override fun setContentViewResID() = R.layout.account_dialog_general_change_phone_bind

    override fun initViews() {
        vTitle.setTitleText(R.string.account_bind_new_phone_title)
        vPhone.initPhone()
        vCode.initCode()

        ivClose.setOnClickListener(this)
        vCode.rightView.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
        LoginConfig.getInstance().initButon(tvConfirm)
    }

    // Sets the enabled state and label of the code button from the given values; this class never
    // calls it itself.
    override fun changeCodeText(isEnabled: Boolean, text: String) {
        vCode.rightView.isEnabled = isEnabled
        vCode.rightView.text = text
    }

    override fun onClick(v: View) {
        when (v) {
            ivClose -> dismiss()
            else -> {
                // Only code and confirm clicks reach this guard; a rapid repeat returns early
                // without reading any input.
                if (CommonUtil.isFastDoubleClick()) return
                when (v) {
                    vCode.rightView -> {
                        val phone = vPhone.getInputText()
                        sendCode(phone)
                    }
                    tvConfirm -> {
                        val phone = vPhone.getInputText()
                        val code = vCode.getInputText()
                        bindNewPhone(phone, code, token)
                    }
                }
            }
        }
    }
}
