package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IRegisterCallBack;

/**
 * 用户注册相关
 */
public interface IRegister {

    /**
     * 注册(手机号)
     *
     * @param phone    手机号
     * @param password 密码
     * @param code     验证码
     */
    void registerPhone(String phone, String password, String code, IRegisterCallBack callBack);

    /**
     * 校验这个活动能不能领取
     * @param grantCode 活动码
     */
    void registerActivity(String grantCode, IRegisterCallBack callBack);

    /**
     * 注册(邮箱)
     *
     * @param email    邮箱账号
     * @param password 密码
     * @param code     验证码
     */
    void registerEmail(String email, String password, String code, IRegisterCallBack callBack);

    /**
     * 注册(邮箱)
     *
     * @param email    邮箱账号
     * @param password 密码
     */
    void registerEmail(String email, String password, IRegisterCallBack callBack);

}
