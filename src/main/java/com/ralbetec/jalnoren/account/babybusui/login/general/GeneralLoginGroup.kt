/*
 * Maps each login step of ILoginDialogGroup to a concrete general-style dialog and builds a fresh
 * instance on JalnorenLogin's current activity for every call. showAutoLogin is the only method
 * that chooses between steps. It bases the choice on the one-key login info from
 * ShanyanLoginManager and on whether Huawei or Xiaomi login is available.
 */
package com.ralbetec.jalnoren.account.babybusui.login.general

import com.ralbetec.jalnoren.account.babybusui.JalnorenLogin
import com.ralbetec.jalnoren.account.babybusui.interfaces.ILoginDialogGroup
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.account.base.bean.ThirdLoginDataBean
import com.ralbetec.jalnoren.account.core.manager.ShanyanLoginManager

/**
 * Routes each login step to its general-style dialog. Every show method does nothing when
 * JalnorenLogin has no current activity.
 */
class GeneralLoginGroup :ILoginDialogGroup{
    override fun showQrcode() {
        JalnorenLogin.getActivity()?.let {
            LoginQrWechatDialog(it).show()
        }
    }

    override fun showAutoLogin(bindData: ThirdLoginDataBean?) {
        val shanyanLoginInfoBean = ShanyanLoginManager.get().getAutoLoginInfo()
        // With no one-key info, the fallback order is as follows. A non-null bindData goes to
        // third-party binding and returns. Otherwise SMS login is shown if either vendor login is
        // available, else the QR code. When the info exists, bindData is passed on to
        // OneKeyLoginDialog even if it is null.
        if (shanyanLoginInfoBean == null) {
            bindData?.let {
                showThirdBind(it)
                return
            }
            if (AccountManager.getHuaweiLogin().isAvailable() ||
                AccountManager.getXiaomiLogin().isAvailable()
            ) {
                showSmsLogin()
            } else {
                showQrcode()
            }
        } else {
            JalnorenLogin.getActivity()?.let {
                OneKeyLoginDialog(it, bindData, shanyanLoginInfoBean).show()
            }
        }
    }

    override fun showThirdBind(data: ThirdLoginDataBean) {
        JalnorenLogin.getActivity()?.let {
            GeneralBindThirdAccountDialog(it,data).show()
        }
    }

    override fun showSmsCheck(phone: String) {
        JalnorenLogin.getActivity()?.let {
            GeneralSmsCheckDialog(it,phone).show()
        }
    }

    override fun showLogin() {
        JalnorenLogin.getActivity()?.let {
            GeneralLoginDialog(it).show()
        }
    }

    override fun showForgetPassword() {
        JalnorenLogin.getActivity()?.let {
            GeneralForgetPasswordDialog(it).show()
        }
    }

    override fun showSmsLogin() {
        JalnorenLogin.getActivity()?.let {
            GeneralLoginSmsDialog(it).show()
        }
    }
}
