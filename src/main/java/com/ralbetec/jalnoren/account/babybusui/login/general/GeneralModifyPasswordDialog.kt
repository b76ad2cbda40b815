/*
 * Shows a change-password dialog built on BaseModifyPasswordDialog, which receives the optional
 * listener and sends the request. Confirm reads the old and new password fields and passes them,
 * together with the stored phone, to the inherited updatePassword overload. Close, or a tap on the
 * content area, dismisses the dialog.
 */
package com.ralbetec.jalnoren.account.babybusui.login.general

import android.content.Context
import android.view.View

import com.ralbetec.jalnoren.account.jalnoren.data.JalnorenUserData
import com.ralbetec.jalnoren.account.babybusui.R
import com.ralbetec.jalnoren.account.babybusui.login.LoginConfig
import com.ralbetec.jalnoren.account.babybusui.login.base.BaseModifyPasswordDialog
import com.ralbetec.jalnoren.account.base.interfaces.IModifyPasswordListener
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import kotlinx.android.synthetic.main.account_dialog_general_modify_password.*

class GeneralModifyPasswordDialog(context: Context,listener:IModifyPasswordListener?) :BaseModifyPasswordDialog(context,listener),View.OnClickListener{
    override fun setContentViewResID(): Int {
        return R.layout.account_dialog_general_modify_password
    }

    override fun initViews() {
        vTitle.setTitleText(R.string.account_modify_password_title)
        vPwd.initOldPwd()
        vNewPwd.initNewPwd()

        ivClose.setOnClickListener(this)
        layContent.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)

        LoginConfig.getInstance().initButon(tvConfirm)
    }
    // The request needs the stored phone. When JalnorenUserData has no phone, nothing is sent and
    // no error is shown.
    private fun updatePassword(){
        var phone=JalnorenUserData.getPhone()

        var oldPwd=vPwd.getInputText()
        var newPwd=vNewPwd.getInputText()

        phone?.let {
            // This call has three arguments, so it resolves to the inherited overload and not to
            // the private no-argument updatePassword around it.
            updatePassword(it,oldPwd,newPwd)
        }

    }
    override fun onClick(v: View?) {
        // Both dismiss paths skip the double-click guard, and only the confirm tap is throttled.
        // Taps on any other view fall through and do nothing.
        if(v==ivClose){
            dismiss()
        }else if(v==layContent){
            dismiss()
        }else{
            if (CommonUtil.isFastDoubleClick()) {
                return
            }
            if(v==tvConfirm){
                updatePassword()
            }
        }
    }
}
