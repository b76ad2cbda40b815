package com.ralbetec.android.account.personalcenter.mvp.model;

import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.jalnoren.network.BBNetwork;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.encrypt.MD5;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 注册接口：手机号、邮箱与活动注册
 */
public class RegisterModel extends BaseModel {
    private final RegisterService registerService;

    public RegisterModel() {
        registerService = BBNetwork.getInstance().create(RegisterService.class);
    }

    /** 手机号注册（密码以 MD5 值提交） */
    public Observable<BaseResponse<UserBean>> registerPhone(String phone, String pwd, String code) {
        JsonObject json = new JsonObject();
        json.addProperty("Phone", phone);
        json.addProperty("Password", MD5.md5(pwd));
        json.addProperty("CaptchaNo", code);
        return registerService.register(getHost() + "OAuthApi/RegisterPhone", json);
    }

    /** 邮箱注册（密码已是 MD5 值） */
    public Observable<BaseResponse<UserBean>> registerEmail(String email, String pwdMd5, String inviteCode) {
        JsonObject json = new JsonObject();
        json.addProperty("Email", email);
        json.addProperty("Password", pwdMd5);
        json.addProperty("InviteCode", inviteCode);
        return registerService.register(getHost() + "OAuthApi/RegisterEmail", json);
    }

    /** 活动注册 */
    public Observable<BaseResponse<String>> registerActivity(String key) {
        JsonObject json = new JsonObject();
        json.addProperty("Key", key);
        return registerService.activity(getHost() + "OAuthApi/RegisterActivity", json);
    }

    public interface RegisterService {
        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<UserBean>> register(@Url String url, @Body JsonObject json);

        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<String>> activity(@Url String url, @Body JsonObject json);
    }
}
