package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ISmsCodeCallBack;

public interface ISmsCode {
    /**
     * 发送验证码
     *
     * @param uiType 界面类型
     */
    void sendSmsCaptcha(String phone, int uiType, ISmsCodeCallBack smsCodeCallBack);

    /**
     * 获取手机语音验证码（验证手机号）
     */
    void sendVoiceCaptcha(String phone, ISmsCodeCallBack smsCodeCallBack);

    /**
     * 发送验证码-账户
     */
    void sendAccountCaptcha(ISmsCodeCallBack callBack);

    /**
     * 校验账号填写的验证码
     */
    void  CheckAccountUseCaptcha(String code,ISmsCodeCallBack smsCodeCallBack);

    /**
     * 检验验证码是否过期
     * @param captchaNo 验证码
     */
    void checkCaptchaNo(String captchaNo, ISmsCodeCallBack smsCodeCallBack);

    /**
     * Sends a captcha for changing the bound phone to the given number.
     */
    void sendUpdatePhoneCaptcha(String phone,ISmsCodeCallBack smsCodeCallBack);

    /**
     * 发送邮箱验证码
     *
     * @param ticket ticket
     * @param type   邮件模板类型
     * @param source source
     */
    void sendEmailCaptcha(String ticket,int type,int source,ISmsCodeCallBack callBack);

    /**
     * 发送验证码-绑定邮箱-对应的账号老邮箱发送验证码
     *
     * @param callBack 回调
     */
    void sendAccountEmailCaptcha(ISmsCodeCallBack callBack);
}
