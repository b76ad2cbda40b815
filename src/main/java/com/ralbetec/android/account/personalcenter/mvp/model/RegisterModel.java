/*
 * Builds the registration requests as Observables of BaseResponse; each one passes its path to
 * postAccount with alternating key and value arguments.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.encrypt.MD5;

import io.reactivex.Observable;

/**
 * 注册接口：手机号、邮箱与活动注册
 */
public class RegisterModel extends BaseModel {
    /** 手机号注册（密码以 MD5 值提交） */
    public Observable<BaseResponse<UserBean>> registerPhone(String phone, String pwd, String code) {
        // Hashes the plain pwd with MD5 here, unlike registerEmail, so callers must pass the raw
        // password or it will be hashed twice.
        return postAccount("OAuthApi/RegisterPhone", UserBean.class, "Phone", phone, "Password", MD5.md5(pwd), "CaptchaNo", code);
    }

    /** 邮箱注册（密码已是 MD5 值） */
    public Observable<BaseResponse<UserBean>> registerEmail(String email, String pwdMd5, String inviteCode) {
        return postAccount("OAuthApi/RegisterEmail", UserBean.class, "Email", email, "Password", pwdMd5, "InviteCode", inviteCode);
    }

    /** 活动注册 */
    public Observable<BaseResponse<String>> registerActivity(String key) {
        // The payload here is a String rather than a user bean.
        return postAccount("OAuthApi/RegisterActivity", String.class, "Key", key);
    }
}
