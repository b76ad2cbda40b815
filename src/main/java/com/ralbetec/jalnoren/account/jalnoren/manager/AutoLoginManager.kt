/*
 * Runs a one-tap login through ShanyanLoginManager and turns its outcomes into the caller's
 * callbacks. swithLogin is called when the service is unavailable, when the token request errors
 * or fails, when the server login fails without an account error, and when the user asks to
 * switch, so the caller can move to another login method. When a token arrives, a loading dialog
 * is shown and the token goes to LoginBusiness.autoLogin. Its result dismisses the dialog, and the
 * caller's callbacks run 100 ms later through HandlerUtil. loginEnd runs after success, an account
 * error or a cancel, but never on a path that calls swithLogin.
 */
package com.ralbetec.jalnoren.account.jalnoren.manager

import android.content.Context
import com.ralbetec.jalnoren.account.jalnoren.business.LoginBusiness
import com.ralbetec.jalnoren.account.core.dialog.LoadingDialog
import com.ralbetec.jalnoren.account.core.interfaces.IShanyanLoginListener
import com.ralbetec.jalnoren.account.core.manager.ShanyanLoginManager
import com.ralbetec.jalnoren.account.core.utils.ToastUtil
import com.ralbetec.jalnoren.utils.HandlerUtil

object AutoLoginManager {
    /**
     * type and isBind are passed unchanged to ShanyanLoginManager.autoLogin and are not read here.
     */
    fun autoLogin(context: Context, type: Int, isBind: Boolean, loginSucceed: () -> Unit, loginEnd: () -> Unit, loginCancel: () -> Unit, swithLogin: () -> Unit) {
        if (ShanyanLoginManager.isAvailable()) {
            ShanyanLoginManager.get()
                .autoLogin(
                    context,
                    type,
                    isBind,
                    object : IShanyanLoginListener {
                        // Keeps the dialog shown in succeed so the success and failure lambdas,
                        // which run later, can dismiss it and drop the reference.
                        var loadingDialog: LoadingDialog? = null

                        override fun succeed(token: String) {
                            //一键登录成功
                            val loadingDialog = LoadingDialog(context)
                            loadingDialog.show()
                            this.loadingDialog = loadingDialog
                            // This is the server success callback given to
                            // LoginBusiness.autoLogin. It dismisses the dialog first, then runs
                            // loginSucceed and loginEnd, in that order, 100 ms later.
                            val funSuccess = {
                                //登录成功
                                try {
                                    this.loadingDialog?.dismiss()
                                    this.loadingDialog = null
                                } catch (e: Exception) {
                                    e.toString()
                                }
                                HandlerUtil.postTaskDelay(Runnable {
                                    loginSucceed.invoke()
                                    loginEnd.invoke()
                                }, 100L)

                            }
                            // When isAccountError is true, only loginEnd runs. When it is false, a
                            // toast is shown and swithLogin runs, and loginEnd is not called.
                            val funFail = { isAccountError: Boolean, error: String ->
                                //登录失败
                                try {
                                    this.loadingDialog?.dismiss()
                                    this.loadingDialog = null
                                } catch (e: Exception) {
                                    e.toString()
                                }
                                HandlerUtil.postTaskDelay(Runnable {
                                    if (isAccountError) {
                                        //登录失败，账号内部错误
                                        loginEnd.invoke()
                                    } else {
                                        //登录失败，非账号内部错误，应该登录出现异常
                                        //一键登陆失败，将切换到短信注册
                                        ToastUtil.showToastLong("一键登陆失败，将切换到短信注册")
                                        swithLogin.invoke()
                                    }
                                }, 100L)
                            }
                            //使用Token请求自有服务器
                            LoginBusiness.autoLogin(token, funSuccess, funFail)
                        }

                        // A failure to get a token shows the fallback toast and switches method
                        // without calling loginEnd.
                        override fun fail(msg: String) {
                            //一键登录失败时
                            //一键登陆失败，将切换到短信注册
                            ToastUtil.showToastLong("一键登陆失败，将切换到短信注册")
                            swithLogin.invoke()
                        }

                        override fun swith() {
                            //切换登录方式
                            swithLogin.invoke()
                        }

                        // Cancel is the only path that calls loginCancel, and loginEnd always
                        // follows it here.
                        override fun cancel() {
                            //取消登录
                            loginCancel.invoke()
                            loginEnd.invoke()
                        }

                        // Unlike fail, a token error switches login method without showing a
                        // toast.
                        override fun error(msg: String) {
                            //GET TOKEN ERROR
                            swithLogin.invoke()
                        }
                    },
                )
        } else {
            //一键登录不可用，切换登录方式
            swithLogin.invoke()
        }
    }
}
