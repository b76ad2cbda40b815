/*
 * Dialog that collects a phone number and a verification code and hands them, with the
 * ThirdLoginDataBean given at construction, to the inherited bindThirdAccount. initViews sets up
 * the layout's views and makes this object the click listener for the close, code and confirm
 * views. onClick then sends each click to loginCancel, sendCode or bindThirdAccount. Fields are
 * read only at click time, so whatever is typed when confirm is pressed is what gets sent.
 */
package com.ralbetec.jalnoren.account.babybusui.login.general

import android.content.Context
import android.view.View
import com.ralbetec.jalnoren.account.babybusui.R
import com.ralbetec.jalnoren.account.babybusui.login.LoginConfig
import com.ralbetec.jalnoren.account.babybusui.login.base.BaseAccountDialog
import com.ralbetec.jalnoren.account.base.bean.ThirdLoginDataBean
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import kotlinx.android.synthetic.main.account_dialog_general_bind_third_account.*

class GeneralBindThirdAccountDialog(context: Context, val thirdLoginData: ThirdLoginDataBean) : BaseAccountDialog(context), View.OnClickListener {
    override fun setContentViewResID() = R.layout.account_dialog_general_bind_third_account

    override fun initViews() {
        vTitle.setTitleText(R.string.account_bind_title)
        vPhone.initPhone()
        vCode.initCode()

        ivClose.setOnClickListener(this)
        vCode.rightView.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
        LoginConfig.getInstance().initButon(tvConfirm)
    }

    override fun changeCodeText(isEnabled: Boolean, text: String) {
        vCode.rightView.isEnabled = isEnabled
        vCode.rightView.text = text
    }

    override fun onClick(v: View) {
        // The close view is matched before the fast-double-click guard, so a close click is never
        // swallowed by that guard.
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
                        val phone = vPhone.getInputText()
                        val code = vCode.getInputText()
                        bindThirdAccount(phone, code, thirdLoginData)
                    }
                }
            }
        }
    }
}
