/*
 * Runs every account request for the login pages: password, SMS and one-key login, password reset,
 * code sending and third-party login or binding. Each request shows the shared loading dialog,
 * then turns its result into a toast plus either a page switch or the end of the flow. Page
 * switches go through closeDialog, which only hides this window before JalnorenLogin shows the
 * next page. Ending paths call loginSucceed, loginCancel or loginEnd, and the first two route
 * through the overridden dismiss. That dismiss releases SendCodeUtil, reports onPageHide for
 * password pages and finishes in loginEnd.
 */
package com.ralbetec.jalnoren.account.babybusui.login.base

import android.content.Context

import com.ralbetec.jalnoren.account.jalnoren.business.LoginBusiness
import com.ralbetec.jalnoren.account.jalnoren.business.PasswordBusiness
import com.ralbetec.jalnoren.account.jalnoren.business.SmsCodeBusiness
import com.ralbetec.jalnoren.account.jalnoren.business.ThirdAccountBusiness
import com.ralbetec.jalnoren.account.babybusui.JalnorenLogin
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.account.base.bean.ThirdLoginDataBean
import com.ralbetec.jalnoren.account.core.PasswordDialogCallback
import com.ralbetec.jalnoren.account.core.analysis.CommonAnalytics
import com.ralbetec.jalnoren.account.core.base.BaseDialog
import com.ralbetec.jalnoren.account.core.dialog.LoadingDialog
import com.ralbetec.jalnoren.account.core.listener.IShanyanLoginAuthCallback
import com.ralbetec.jalnoren.account.core.manager.ShanyanLoginManager
import com.ralbetec.jalnoren.account.core.utils.SendCodeUtil
import com.ralbetec.jalnoren.account.core.utils.ToastUtil
import com.ralbetec.jalnoren.base.proxy.LogUtil

abstract class BaseAccountDialog(context: Context) : BaseDialog(context) {
    /**
     * Raised before each sendCode request and passed along with it, so the first request sends 1
     * and the second sends 2. Nothing in this class resets it.
     */
    var captchaCount = 0
    /**
     * Subclasses set this. When it is true, show and dismiss report onPageShow and onPageHide to
     * PasswordDialogCallback.
     */
    var isPasswordDialog = false
    /**
     * One loading dialog shared by all requests. Each result callback that follows a show() call
     * dismisses it again.
     */
    val loadingDialog = LoadingDialog(context)

    /** 账号登陆 */
    fun login(phone: String, password: String) {
        loadingDialog.show("登录中")
        // Has three callbacks: success, failure with a message, and a third one that takes the
        // same phone to the SMS check page.
        LoginBusiness.login(phone, password, {
            loadingDialog.dismiss()
            ToastUtil.showToastLong("登录成功")
            loginSucceed()
        }, {
            loadingDialog.dismiss()
            ToastUtil.showToastLong(it)
        }, {
            loadingDialog.dismiss()
            showSmsCheck(phone)
        })
    }

    /** 短信登录 */
    fun smsLogin(phone: String, code: String) {
        loadingDialog.show("登录中")
        LoginBusiness.smsLogin(phone, code, {
            loadingDialog.dismiss()
            ToastUtil.showToastLong("登录成功")
            loginSucceed()
        }, {
            loadingDialog.dismiss()
            ToastUtil.showToastLong(it)
        })
    }

    /** 一键登录 */
    fun onekeyLogin() {
        // No loading dialog is shown here. An auth failure, or autoLogin's second callback with
        // isSuccess false, falls back to the SMS login page. With isSuccess true, the flow ends
        // through loginEnd without calling JalnorenLogin.success.
        ShanyanLoginManager.get().loginAuth(object : IShanyanLoginAuthCallback {
            override fun onSuccess(token: String) {
                CommonAnalytics.sendClickLoginResult(true, "成功")
                //一键登录
                LoginBusiness.autoLogin(token, {
                    ToastUtil.showToastLong("登录成功")
                    loginSucceed()
                }, { isSuccess, msg ->
                    if (isSuccess) {
                        loginEnd()
                    } else {
                        ToastUtil.showToastLong("一键登陆失败，将切换到短信注册")
                        showSmsLogin()
                    }
                })
            }

            override fun onFail(msg: String) {
                CommonAnalytics.sendClickLoginResult(false, msg)
                ToastUtil.showToastLong("一键登陆失败，将切换到短信注册")
                showSmsLogin()
            }
        })
    }

    /** 重置密码 */
    fun resetPassword(phone: String, code: String, new_password: String) {
        loadingDialog.show("重置中")
        PasswordBusiness.resetPassword(phone, code, new_password, {
            loadingDialog.dismiss()
            ToastUtil.showToastLong(it)
            loginSucceed()
        }, {
            loadingDialog.dismiss()
            ToastUtil.showToastLong(it)
        })
    }

    /** 发送验证码接口 */
    fun sendCode(phone: String) {
        // The countdown starts before the request, so changeCodeText gets updates at once. funFail
        // stops it so the user can ask for a new code.
        SendCodeUtil.startCountdown(::changeCodeText)
        // The prefix increment means the count sent already includes this request.
        SmsCodeBusiness.sendCode(
            phone,
            ++captchaCount,
            funSuccess = {
                ToastUtil.showToastLong(it)
            },
            funFail = {
                SendCodeUtil.stopCountdown()
                ToastUtil.showToastLong(it)
            }
        )
    }

    /** 第三方登录 */
    fun thirdLogin() {
        val activity = JalnorenLogin.getActivity()
        // With no activity nothing happens: no loading dialog, no toast, no analytics.
        activity?.let {
            // The loading dialog is shown only when Huawei login is available, but every callback
            // below dismisses it regardless.
            if (AccountManager.getHuaweiLogin().isAvailable()) {
                loadingDialog.show("登录中")
            }
            ThirdAccountBusiness.thirdLogin(
                it,
                {
                    CommonAnalytics.sendThirdLoginAuthorization("成功")
                    loadingDialog.dismiss()
                    ToastUtil.showToastLong("登录成功")
                    loginSucceed()
                },
                {
                    CommonAnalytics.sendThirdLoginAuthorization("失败")
                    loadingDialog.dismiss()
                    ToastUtil.showToastLong(it)
                },
                { thirdLoginDataBean ->
                    CommonAnalytics.sendThirdLoginAuthorization("成功")
                    loadingDialog.dismiss()
                    // showAutoLogin calls closeDialog again, so the window is hidden twice before
                    // the auto-login page opens with the bean.
                    closeDialog()
                    ToastUtil.showToastLong("请先绑定宝宝巴士账号后再购买哦~")
                    showAutoLogin(thirdLoginDataBean)
                })
        }
    }

    /** 第三方绑定登录 */
    fun bindThirdLogin(data: ThirdLoginDataBean) {
        // For a "HuaWei" account no loading dialog is shown, and every later dismiss checks the
        // same flag. For any other value of third, it is shown and later dismissed.
        val isShowDialog = data.third != "HuaWei"
        if (isShowDialog) {
            loadingDialog.show("登录中")
        }
        ShanyanLoginManager.get().loginAuth(object : IShanyanLoginAuthCallback {
            override fun onSuccess(token: String) {
                CommonAnalytics.sendClickLoginResult(true, "成功")
                //一键注册
                LoginBusiness.autoBindThirdLogin(token, data,{
                    if (isShowDialog) {
                        loadingDialog.dismiss()
                    }
                    ToastUtil.showToastLong("登录成功")
                    loginSucceed()
                }, { isSuccess, msg ->
                    if (isShowDialog) {
                        loadingDialog.dismiss()
                    }
                    if (isSuccess) {
                        loginEnd()
                    } else {
                        ToastUtil.showToastLong("一键登陆失败，将切换到短信注册")
                        showBindThirdAccountDialog(data)
                    }
                })
            }

            override fun onFail(msg: String) {
                CommonAnalytics.sendClickLoginResult(false, msg)
                if (isShowDialog) {
                    loadingDialog.dismiss()
                }
                ToastUtil.showToastLong("一键登陆失败，将切换到短信注册")
                showBindThirdAccountDialog(data)
            }
        })
    }

    /** 绑定第三方账号 */
    private fun bindThirdAccount(data: ThirdLoginDataBean) {
        loadingDialog.show("绑定中")
        ThirdAccountBusiness.bindThirdAccount(
            data, {
                ToastUtil.showToastLong("绑定成功")
                loadingDialog.dismiss()
                loginSucceed()
            }, {
                ToastUtil.showToastShort("绑定失败，请手动绑定账号")
                loadingDialog.dismiss()
                loginSucceed()
            })
    }

    /** 三方账号绑定新手机号 */
    fun bindThirdAccount(phone: String, code: String, thirdLoginData: ThirdLoginDataBean) {
        loadingDialog.show("登录中")
        LoginBusiness.bindThirdLogin(phone, code, thirdLoginData, {
            loadingDialog.dismiss()
            ToastUtil.showToastLong("登录成功")
            loginSucceed()
        }, {
            loadingDialog.dismiss()
            ToastUtil.showToastLong(it)
        })
    }

    /** 一键登录 */
    fun showAutoLogin(data: ThirdLoginDataBean) {
        closeDialog()
        JalnorenLogin.showAutoLogin(data)
    }

    /** 二维码登录 */
    fun showQrcode() {
        closeDialog()
        JalnorenLogin.showQrcode()
    }

    /** 账号登录 */
    fun showLogin() {
        closeDialog()
        JalnorenLogin.showLogin()
    }

    /** 短信登录 */
    fun showSmsLogin() {
        closeDialog()
        JalnorenLogin.showSmsLogin()
    }

    /** 短信验证 */
    fun showSmsCheck(phone: String) {
        closeDialog()
        JalnorenLogin.showSmsCheck(phone)
    }

    /** 忘记密码 */
    fun showForgetPassword() {
        closeDialog()
        JalnorenLogin.showForgetPassword()
    }

    /** 第三方账号绑定手机号 */
    fun showBindThirdAccountDialog(thirdLoginDataBean: ThirdLoginDataBean) {
        closeDialog()
        JalnorenLogin.showThirdBind(thirdLoginDataBean)
    }

    /**
     * Back press cancels the whole login flow rather than returning to a previous page.
     */
    override fun onBackPressed() {
        LogUtil.e("Account", "onBackPressed")
        loginCancel()
    }

    /**
     * onPageShow is reported before the window actually appears.
     */
    override fun show() {
        LogUtil.e("Account", "show")
        if (isPasswordDialog) {
            PasswordDialogCallback.onPageShow()
        }
        super.show()
    }

    /**
     * super.dismiss is not called here; loginEnd does that. So every dismiss also ends the flow
     * through JalnorenLogin.onEnd.
     */
    override fun dismiss() {
        LogUtil.e("Account", "dismiss")
        SendCodeUtil.release()
        if (isPasswordDialog) {
            PasswordDialogCallback.onPageHide()
        }
        loginEnd()
    }

    /** 取消登录 */
    fun loginCancel() {
        LogUtil.e("Account", "loginCancel")
        // Order of notifications: JalnorenLogin.cancel first, then onEnd through dismiss.
        JalnorenLogin.cancel()
        dismiss()
    }

    /** 登录成功 */
    fun loginSucceed() {
        LogUtil.e("Account", "loginSucceed")
        // Order of notifications: JalnorenLogin.success first, then onEnd through dismiss.
        JalnorenLogin.success()
        dismiss()
    }

    /** 登录结束 */
    fun loginEnd() {
        LogUtil.e("Account", "loginEnd")
        // The window is closed before JalnorenLogin.onEnd runs, so onEnd sees the dialog already
        // gone.
        super.dismiss()
        JalnorenLogin.onEnd()
    }

    /** 关闭对话框 */
    open fun closeDialog() {
        LogUtil.e("Account", "closeDialog")
        SendCodeUtil.release()
        // Calls the base dismiss directly, so switching pages neither fires onPageHide nor
        // JalnorenLogin.onEnd; only dismiss and loginEnd end the flow.
        super.dismiss()
    }

    /** 修改发送验证码按钮文字 */
    open fun changeCodeText(isEnabled: Boolean, text: String) {}

}
