/*
 * Contract through which the login flow drives whatever view implements it: the flow asks the view
 * to switch between screens and reports start, end, success and cancellation to it. Every method
 * except onChangeConfig is abstract. onChangeConfig has an empty default body, so an implementer
 * may ignore configuration-change results.
 */
package com.ralbetec.jalnoren.account.babybusui.interfaces

import com.ralbetec.jalnoren.account.base.bean.ThirdLoginDataBean
import com.ralbetec.jalnoren.account.base.interfaces.ILoginListener

/**
 * 类描述： 登录操控显示界面接口管理
 */
interface ILoginControl {

    fun onStart()

    fun onEnd()

    fun showLogin()

    /**
     * 登录成功
     */
    fun success()

    /**
     * 展示第三方绑定界面
     */
    fun showThirdBind(data: ThirdLoginDataBean?)

    /**
     * 展示验证码登录界面
     */
    fun showSmsLogin()

    /**
     * 展示二维码界面
     */
    fun showQrcode()

    /**
     * 展示短信验证码验证界面
     */
    fun showSmsCheck(phone: String?)

    /**
     * 展示忘记密码界面
     */
    fun showForgetPassword()

    /**
     * 展示第三方登录 自动登录界面
     */
    fun showAutoLogin(data: ThirdLoginDataBean?)

    /**
     * 取消登录
     */
    fun cancel()

    /**
     * 配置变更回调，默认不处理
     */
    fun onChangeConfig(@ILoginListener.ConfigType configType: Int, isSuccess: Boolean){

    }
}
