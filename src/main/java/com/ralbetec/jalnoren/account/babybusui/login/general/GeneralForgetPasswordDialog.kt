/*
 * Dialog for resetting a password from a phone number, a verification code and a new password, all
 * sent through the inherited resetPassword(phone, code, password). Two paths reach the private
 * resetPassword helper: the confirm click and the keyboard's done action on the new-password
 * field. Both paths therefore read the three fields the same way. The fast-double-click guard
 * covers only the click path, not the done action.
 */
package com.ralbetec.jalnoren.account.babybusui.login.general

import android.content.Context
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.EditorInfo
import com.ralbetec.jalnoren.account.babybusui.R
import com.ralbetec.jalnoren.account.babybusui.login.LoginConfig
import com.ralbetec.jalnoren.account.babybusui.login.base.BaseAccountDialog
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.ralbetec.jalnoren.account.core.utils.EditTextInputFilterUtil
import kotlinx.android.synthetic.main.account_dialog_general_forget_password.*

class GeneralForgetPasswordDialog(context: Context) : BaseAccountDialog(context), View.OnClickListener {
    override fun setContentViewResID() = R.layout.account_dialog_general_forget_password

    override fun initViews() {
        isPasswordDialog = true
        vTitle.setTitleText(R.string.account_forget_password_title)
        vPhone.initPhone()
        vCode.initCode()
        vNewPwd.initNewPwd()
        loadingDialog.setTitle("请稍后")

        // Replaces any existing filters on the new-password field with the single length filter
        // from EditTextInputFilterUtil.
        vNewPwd.contentView.filters = arrayOf<InputFilter>(EditTextInputFilterUtil.getLengthFilter())
        vNewPwd.contentView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                resetPassword()
            }
            // Returning false leaves the action unconsumed, so the default handling of the done
            // action still runs after the reset request.
            false
        }

        ivClose.setOnClickListener(this)
        vCode.rightView.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
        LoginConfig.getInstance().initButon(tvConfirm)
    }

    // Overload with no arguments that reads phone, new password and code from the views and
    // forwards them in the order phone, code, password.
    private fun resetPassword() {
        val phone = vPhone.getInputText()
        val password = vNewPwd.getInputText()
        val code = vCode.getInputText()
        resetPassword(phone, code, password)
    }

    override fun changeCodeText(isEnabled: Boolean, text: String) {
        vCode.rightView.isEnabled = isEnabled
        vCode.rightView.text = text
    }

    override fun onClick(v: View) {
        when (v) {
            ivClose -> {
                loginCancel()
            }
            else -> {
                if (CommonUtil.isFastDoubleClick()) return
                when (v) {
                    vCode.rightView -> {
                        val phone = vPhone.getInputText()
                        sendCode(phone)
                    }
                    tvConfirm -> {
                        resetPassword()
                    }
                }
            }
        }
    }
}
