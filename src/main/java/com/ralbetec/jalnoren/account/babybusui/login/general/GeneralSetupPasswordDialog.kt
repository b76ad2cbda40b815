/*
 * Lets the user set a password from a phone number, a verification code and a new password, built
 * on BaseSetupPasswordDialog. initViews fills the phone field from JalnorenUserData.phone, using
 * an empty string when that is null, and routes the close, code and confirm buttons to onClick.
 * The code button passes the phone field's text to sendCode, and the confirm button gathers all
 * three fields for setupPassword. changeCodeText writes the enabled state and label it is given
 * onto that same code button.
 */
package com.ralbetec.jalnoren.account.babybusui.login.general

import android.content.Context
import android.view.View
import com.ralbetec.jalnoren.account.jalnoren.data.JalnorenUserData
import com.ralbetec.jalnoren.account.babybusui.R
import com.ralbetec.jalnoren.account.babybusui.login.LoginConfig
import com.ralbetec.jalnoren.account.babybusui.login.base.BaseSetupPasswordDialog
import com.ralbetec.jalnoren.account.base.interfaces.ISetupPasswordListener
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import kotlinx.android.synthetic.main.account_dialog_general_setup_password.*

/**
 * 设置密码弹框
 */
class GeneralSetupPasswordDialog(context: Context, listener: ISetupPasswordListener?) :
    BaseSetupPasswordDialog(context, listener), View.OnClickListener {

    override fun setContentViewResID(): Int = R.layout.account_dialog_general_setup_password

    override fun initViews() {
        vTitle.setTitleText(R.string.account_setup_password_title)
        vPhone.initPhoneSetupPassword(JalnorenUserData.phone ?: "")
        vCode.initCode()
        vNewPwd.initNewPwd()
        ivClose.setOnClickListener(this)
        vCode.rightView.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
        LoginConfig.getInstance().initButon(tvConfirm)
    }

    override fun changeCodeText(isEnabled: Boolean, text: String) {
        vCode.rightView.isEnabled = isEnabled
        vCode.rightView.text = text
    }

    // The fields are read when confirm is tapped, so any edits made after the code was sent are
    // used. The fields are read as phone, password, code but passed as phone, code, password.
    private fun resetPassword() {
        val phone = vPhone.getInputText()
        val password = vNewPwd.getInputText()
        val code = vCode.getInputText()
        setupPassword(phone, code, password)
    }

    override fun onClick(v: View?) {
        when {
            v == ivClose -> {
                dismiss()
            }
            else -> {
                // The close button is handled before this guard, so it is never blocked by it.
                // Code and confirm taps that isFastDoubleClick flags are dropped.
                if (CommonUtil.isFastDoubleClick()) return
                when (v) {
                    vCode.rightView -> {
                        // Uses the phone field's current text rather than JalnorenUserData.phone,
                        // so an edited number is the one passed on.
                        sendCode(vPhone.getInputText())
                    }
                    tvConfirm -> {
                        resetPassword()
                    }
                }
            }
        }
    }
}
