/*
 * Confirmation dialog for signing out. Cancel just closes it. Confirm shows a loading dialog and
 * calls LoginBusiness.logout; on either outcome it hides the loader, reports success or fail to
 * the listener and closes. The listener is also told when the dialog is shown and dismissed.
 */
package com.ralbetec.jalnoren.account.babybusui.login

import android.content.Context
import android.view.View

import com.ralbetec.jalnoren.account.jalnoren.business.LoginBusiness
import com.ralbetec.jalnoren.account.babybusui.R
import com.ralbetec.jalnoren.account.base.interfaces.ILogoutListener
import com.ralbetec.jalnoren.account.core.base.BaseDialog
import com.ralbetec.jalnoren.account.core.dialog.LoadingDialog
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import kotlinx.android.synthetic.main.account_dialog_logout.*

/**
 * 类描述：登出弹窗
 */
class LogoutDialog(
    context: Context,
    var listener: ILogoutListener?
) : BaseDialog(context), View.OnClickListener {

    val loadingDialog = LoadingDialog(context)

    override fun setContentViewResID(): Int {
        return R.layout.account_dialog_logout
    }

    override fun initViews() {
        tv_cancel.setOnClickListener(this)
        tv_confirm.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Returns early when CommonUtil.isFastDoubleClick reports a repeat tap, so a quick second
        // tap on either button does nothing.
        if (CommonUtil.isFastDoubleClick()) return
        when (v) {
            tv_cancel -> {
                dismiss()
            }

            tv_confirm -> {
                loadingDialog.show("退出中")
                LoginBusiness.logout({
                    loadingDialog.dismiss()
                    listener?.success()
                    // Because dismiss is overridden, the listener gets dismiss right after success
                    // here, and right after fail in the other branch.
                    dismiss()
                }, {
                    loadingDialog.dismiss()
                    listener?.fail(it)
                    dismiss()
                })
            }
        }
    }

    override fun show() {
        super.show()
        listener?.show()
    }

    override fun dismiss() {
        super.dismiss()
        listener?.dismiss()
    }

}
