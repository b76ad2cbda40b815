package com.ralbetec.jalnoren.account.babybusui.interfaces;

import com.ralbetec.jalnoren.account.base.bean.ThirdLoginDataBean;

/**
 * 登录Dialog的界面分组接口
 */

public interface ILoginDialogGroup {
    /**
     * 显示自动登录的对应UI界面
     */
    void showAutoLogin(ThirdLoginDataBean thirdLoginDataBean);

    /**
     * 显示登录对应的UI界面
     */
    void showLogin();

    /**
     * 显示三方绑定对应的UI界面
     */
    void showThirdBind(ThirdLoginDataBean thirdLoginDataBean);

    /**
     * 显示二维码登录对应的UI界面
     */
    void showQrcode();

    /**
     * 短信登录界面
     */
    void showSmsLogin();

    /**
     * 忘记密码
     */
    void showForgetPassword();

    /**
     * 短信验证码校验
     */
    void showSmsCheck(String phone);
}
