/*
 * Sends and checks verification codes by phone, by voice and by email. Every call goes through the
 * one Retrofit SmsCodeService made in the constructor. Each call posts a JsonObject from
 * params(...) to getHost() plus a CaptchaApi path. The email senders share the private email
 * helper, which adds the address and a language type. Results are raw BaseResponse with no payload
 * type, so callers get no typed data back.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.jalnoren.network.BBNetwork;
import com.ralbetec.jalnoren.network.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 验证码接口：短信、语音与邮箱验证码，以及账号验证码的校验
 */
public class SmsCodeModel extends BaseModel {
    /**
     * One Retrofit proxy per model instance, shared by every request method below.
     */
    private final SmsCodeService smsCodeService;

    public SmsCodeModel() {
        // Retrofit builds the proxy from the annotations on the nested SmsCodeService interface.
        smsCodeService = BBNetwork.getInstance().create(SmsCodeService.class);
    }

    /**
     * @param type 0 登录注册 1 修改密码
     */
    public Observable<BaseResponse> sendSmsCaptcha(String phone, int type) {
        // Type goes in the body next to Phone; for example, a password change sends Phone with
        // Type 1.
        return smsCodeService.post(getHost() + "CaptchaApi/SendSmsCaptcha", params("Phone", phone, "Type", type));
    }

    /** 给新手机号发送验证码（换绑手机号） */
    public Observable<BaseResponse> sendUpdatePhoneCaptcha(String phone) {
        return smsCodeService.post(getHost() + "CaptchaApi/SendUpdatePhoneCaptcha", params("Phone", phone));
    }

    /** 给当前账号绑定的手机号发送验证码 */
    public Observable<BaseResponse> sendAccountCaptcha() {
        // params() with no pairs, so the body names no phone number.
        return smsCodeService.post(getHost() + "CaptchaApi/SendAccountCaptcha", params());
    }

    /** 校验账号手机号收到的验证码（换绑手机号第一步） */
    public Observable<BaseResponse> checkAccountCaptcha(String captchaNo) {
        return smsCodeService.post(getHost() + "CaptchaApi/CheckAccountCaptcha", params("CaptchaNo", captchaNo));
    }

    /** 校验账号使用的验证码 */
    public Observable<BaseResponse> checkAccountUseCaptcha(String captchaNo) {
        return smsCodeService.post(getHost() + "CaptchaApi/CheckAccountUseCaptcha", params("CaptchaNo", captchaNo));
    }

    public Observable<BaseResponse> sendVoiceCaptcha(String phone) {
        return smsCodeService.post(getHost() + "CaptchaApi/SendVoiceCaptcha", params("Phone", phone));
    }

    public Observable<BaseResponse> sendEmailCaptcha(String email, int languageType) {
        // The five email senders differ only in their path; each one goes through email with the
        // address and languageType.
        return email("CaptchaApi/SendEmailCaptcha", email, languageType);
    }

    public Observable<BaseResponse> forgetPasswordEmailCaptcha(String email, int languageType) {
        return email("CaptchaApi/ForgetPasswordEmailCaptcha", email, languageType);
    }

    public Observable<BaseResponse> applyDeleteAccountEmailCaptcha(String email, int languageType) {
        return email("CaptchaApi/ApplyDeleteAccountEmailCaptcha", email, languageType);
    }

    public Observable<BaseResponse> sendLoginEmailCaptcha(String email, int languageType) {
        return email("CaptchaApi/SendLoginEmailCaptcha", email, languageType);
    }

    public Observable<BaseResponse> sendRegisterEmailCaptcha(String email, int languageType) {
        return email("CaptchaApi/SendRegisterEmailCaptcha", email, languageType);
    }

    public Observable<BaseResponse> sendAccountEmailCaptcha() {
        return smsCodeService.post(getHost() + "CaptchaApi/SendAccountEmailCaptcha", params());
    }

    /**
     * Shared by the email senders: it puts Email and LanguageType in the body and prefixes the
     * path with getHost(), so a path passed in must not already start with the host.
     */
    private Observable<BaseResponse> email(String path, String email, int languageType) {
        return smsCodeService.post(getHost() + path, params("Email", email, "LanguageType", languageType));
    }

    public interface SmsCodeService {
        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse> post(@Url String url, @Body JsonObject json);
    }
}
