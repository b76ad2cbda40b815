/*
 * Verifies a login by SMS code for one phone number given to the constructor. initViews calls
 * sendCode(phone) itself, so a code is requested without any tap. After that, the code button
 * resends to the same number. The confirm button passes that number and the typed code to
 * smsLogin. The close button shows a long toast and calls loginCancel. changeCodeText sets the
 * code button's enabled state and label.
 */
package com.ralbetec.jalnoren.account.babybusui.login.general

import android.content.Context
import android.view.View
import com.ralbetec.jalnoren.account.babybusui.R
import com.ralbetec.jalnoren.account.babybusui.login.LoginConfig
import com.ralbetec.jalnoren.account.babybusui.login.base.BaseAccountDialog
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.ralbetec.jalnoren.account.core.utils.ToastUtil
import kotlinx.android.synthetic.main.account_dialog_general_sms_check.*

/**
 * 短信校验弹框
 */
open class GeneralSmsCheckDialog(context: Context, var phone: String) : BaseAccountDialog(context),
    View.OnClickListener {


    override fun setContentViewResID(): Int = R.layout.account_dialog_general_sms_check

    override fun initViews() {
        vTitle.setTitleText(R.string.account_sms_check_title)
        vCode.initCode()
        // Runs before any click listener is attached, on each initViews call.
        sendCode(phone)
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
        when {
            v == ivClose -> {
                // Closing counts as a failed login: the toast says verification was not completed.
                // Unlike the setup-password dialog, this branch calls loginCancel instead of
                // dismiss.
                ToastUtil.showToastLong("未完成验证，登录失败")
                loginCancel()
            }
            else -> {
                // Close is matched earlier, so only the code and confirm taps pass through this
                // guard.
                if (CommonUtil.isFastDoubleClick()) return
                when (v) {
                    vCode.rightView -> {
                        sendCode(phone)
                    }
                    tvConfirm -> {
                        // phone is a var, so a value assigned after construction is the one used
                        // here and in resends. The code is read at the moment confirm is tapped.
                        smsLogin(phone, vCode.getInputText())
                    }
                }
            }
        }
    }
}
