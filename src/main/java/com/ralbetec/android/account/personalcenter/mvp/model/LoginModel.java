package com.ralbetec.android.account.personalcenter.mvp.model;

import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.bean.CourseUserBean;
import com.ralbetec.android.account.base.bean.LoginQRCodeBean;
import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.android.account.personalcenter.bean.LoginReq;
import com.ralbetec.android.account.personalcenter.bean.ModifyPwdBean;
import com.ralbetec.android.account.personalcenter.bean.QRLoginReq;
import com.ralbetec.android.account.personalcenter.bean.ThirdLoginReq;
import com.ralbetec.jalnoren.network.BBNetwork;
import com.ralbetec.jalnoren.network.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 登录接口：密码或验证码、手机号登录/注册、第三方、一键登录、扫码登录与单设备检查
 */
public class LoginModel extends BaseModel {
    private final LoginService loginService;

    public LoginModel() {
        loginService = BBNetwork.getInstance().create(LoginService.class);
    }

    /** 密码或验证码登录（LoginReq 中 Password 为 MD5 值） */
    public Observable<BaseResponse<UserBean>> loginByPwdOrSms(LoginReq loginReq) {
        return loginService.loginReq(getHost() + "OAuthApi/Login", loginReq);
    }

    /** 以当前登录信息（请求头）自动登录 */
    public Observable<BaseResponse<UserBean>> loginAuto() {
        return loginService.login(getHost() + "OAuthApi/LoginAuto", new JsonObject());
    }

    /** 手机号+验证码登录，未注册则注册 */
    public Observable<BaseResponse<UserBean>> phoneLoginOrRegister(LoginReq loginReq) {
        return loginService.loginReq(getHost() + "OAuthApi/PhoneLoginOrRegister", loginReq);
    }

    public Observable<BaseResponse<UserBean>> loginByThirdAutoRegister(ThirdLoginReq thirdLoginReq) {
        return loginService.thirdLogin(getHost() + "OAuthApi/LoginByThirdAutoRegister", thirdLoginReq);
    }

    public Observable<BaseResponse<UserBean>> loginByHms(int oAuthProvider, String token, String accessToken, String openId, String uuid, String signToken) {
        JsonObject json = new JsonObject();
        json.addProperty("OAuthProvider", oAuthProvider);
        json.addProperty("Token", token);
        json.addProperty("AccessToken", accessToken);
        json.addProperty("OpenID", openId);
        json.addProperty("UUID", uuid);
        json.addProperty("SignToken", signToken);
        return loginService.login(getHost() + "OAuthApi/LoginByHms", json);
    }

    public Observable<BaseResponse<UserBean>> loginByMi(String token, String id, String ssecurity, String nonce) {
        JsonObject json = new JsonObject();
        json.addProperty("Token", token);
        json.addProperty("MiID", id);
        json.addProperty("Ssecurity", ssecurity);
        json.addProperty("Nonce", nonce);
        return loginService.login(getHost() + "OAuthApi/LoginByMi", json);
    }

    public Observable<BaseResponse<UserBean>> loginShareSign(String guidId, String token, String signToken) {
        JsonObject json = new JsonObject();
        json.addProperty("ShareID", guidId);
        json.addProperty("Token", token);
        json.addProperty("SignToken", signToken);
        return loginService.login(getHost() + "OAuthApi/LoginShareSign", json);
    }

    public Observable<BaseResponse<CourseUserBean>> loginOrUpdateUser(String guidId, String cropGuidId, String cropId, int cropType, String headerUrl) {
        JsonObject json = new JsonObject();
        json.addProperty("GuidID", guidId);
        json.addProperty("CropGuidID", cropGuidId);
        json.addProperty("CropID", cropId);
        json.addProperty("CropType", cropType);
        json.addProperty("HeaderUrl", headerUrl);
        return loginService.courseLogin(getHost() + "OAuthApi/LoginOrUpdateUser", json);
    }

    /** 邮箱登录（密码为 MD5 值，或验证码） */
    public Observable<BaseResponse<UserBean>> loginByEmail(String email, String password, String captchaNo) {
        JsonObject json = new JsonObject();
        json.addProperty("Email", email);
        json.addProperty("Password", password);
        json.addProperty("CaptchaNo", captchaNo);
        return loginService.login(getHost() + "OAuthApi/LoginByEmail", json);
    }

    /** 运营商一键登录 */
    public Observable<BaseResponse<UserBean>> openOne235Login(String token, int type, String userNo) {
        JsonObject json = new JsonObject();
        json.addProperty("Token", token);
        json.addProperty("LoginType", type);
        json.addProperty("UserNo", userNo);
        return loginService.login(getHost() + "OAuthApi/OneKeyLogin", json);
    }

    public Observable<BaseResponse<UserBean>> loginByTokenSign(String tokenSign) {
        JsonObject json = new JsonObject();
        json.addProperty("TokenSign", tokenSign);
        return loginService.login(getHost() + "OAuthApi/LoginByTokenSign", json);
    }

    /** 微信扫码登录二维码 */
    public Observable<BaseResponse<LoginQRCodeBean>> getQRCode() {
        return loginService.qrCode(getHost() + "OAuthApi/GetLoginQRCode", new JsonObject());
    }

    /**
     * 微信扫码登录二维码（小程序码）
     *
     * @param page       小程序页面
     * @param appType    小程序类型
     * @param clientType 0 正式 2 测试
     * @param appVersion 测试版本标记
     * @param attach     附加信息（JSON）
     */
    public Observable<BaseResponse<LoginQRCodeBean>> getQRCode(String page, int appType, int clientType, String appVersion, String attach) {
        JsonObject json = new JsonObject();
        json.addProperty("Page", page);
        json.addProperty("AppType", appType);
        json.addProperty("ClientType", clientType);
        json.addProperty("AppVersion", appVersion);
        json.addProperty("Attach", attach);
        return loginService.qrCode(getHost() + "OAuthApi/GetLoginQRCode", json);
    }

    /** 扫码登录结果：未确认时为失败状态，确认后为用户信息 */
    public Observable<BaseResponse<UserBean>> getQRCodeLoginResult(String id) {
        QRLoginReq req = new QRLoginReq();
        req.setID(id);
        return loginService.qrLogin(getHost() + "OAuthApi/GetQRCodeLoginResult", req);
    }

    /** 单设备登录检查：已在其他设备登录时返回 Login */
    public Observable<BaseResponse<Object>> loginOnlyDevice() {
        return loginService.onlyDevice(getHost() + "OAuthApi/CheckOnlyDevice", new JsonObject());
    }

    /** 退出登录 */
    public Observable<BaseResponse<Object>> logout() {
        return loginService.onlyDevice(getHost() + "OAuthApi/Logout", new JsonObject());
    }

    /** 刷新登录信息（VIP 等） */
    public Observable<BaseResponse<UserBean>> loginRefresh() {
        return loginService.login(getHost() + "OAuthApi/LoginRefresh", new JsonObject());
    }

    /** 通过手机验证码重设密码（密码为 MD5 值） */
    public Observable<BaseResponse<Object>> forgetPassword(String phone, String pwdMd5, String captchaNo) {
        JsonObject json = new JsonObject();
        json.addProperty("Phone", phone);
        json.addProperty("Password", pwdMd5);
        json.addProperty("CaptchaNo", captchaNo);
        return loginService.onlyDevice(getHost() + "OAuthApi/ForgetPassword", json);
    }

    /** 修改密码（密码为 MD5 值），返回新的登录签名 */
    public Observable<BaseResponse<ModifyPwdBean>> changePwd(String oldPwdMd5, String newPwdMd5) {
        JsonObject json = new JsonObject();
        json.addProperty("OldPassword", oldPwdMd5);
        json.addProperty("NewPassword", newPwdMd5);
        return loginService.changePwd(getHost() + "OAuthApi/ChangePassword", json);
    }

    /**
     * 换绑手机号
     *
     * @param token     旧手机号的验证码
     * @param captchaNo 新手机号的验证码
     */
    public Observable<BaseResponse<Object>> changeAccountPhone(String phone, String token, String captchaNo) {
        JsonObject json = new JsonObject();
        json.addProperty("Phone", phone);
        json.addProperty("Token", token);
        json.addProperty("CaptchaNo", captchaNo);
        return loginService.onlyDevice(getHost() + "OAuthApi/ChangeAccountPhone", json);
    }

    /** 已绑定的第三方账号：OAuthProvider → 显示名 */
    public Observable<BaseResponse<java.util.Map<String, String>>> getBindLoginDetailInfo() {
        return loginService.bindInfo(getHost() + "OAuthApi/GetBindLoginDetailInfo", new JsonObject());
    }

    /** 绑定第三方账号 */
    public Observable<BaseResponse<Object>> bindLogin(JsonObject json) {
        return loginService.onlyDevice(getHost() + "OAuthApi/BindLogin", json);
    }

    /** 解绑第三方账号 */
    public Observable<BaseResponse<Object>> removeBindLogin(int oAuthProvider) {
        JsonObject json = new JsonObject();
        json.addProperty("OAuthProvider", oAuthProvider);
        return loginService.onlyDevice(getHost() + "OAuthApi/RemoveBindLogin", json);
    }

    public interface LoginService {
        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<UserBean>> loginReq(@Url String url, @Body LoginReq loginReq);

        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<UserBean>> thirdLogin(@Url String url, @Body ThirdLoginReq req);

        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<UserBean>> qrLogin(@Url String url, @Body QRLoginReq req);

        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<UserBean>> login(@Url String url, @Body JsonObject json);

        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<CourseUserBean>> courseLogin(@Url String url, @Body JsonObject json);

        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<LoginQRCodeBean>> qrCode(@Url String url, @Body JsonObject json);

        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<Object>> onlyDevice(@Url String url, @Body JsonObject json);

        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<ModifyPwdBean>> changePwd(@Url String url, @Body JsonObject json);

        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<java.util.Map<String, String>>> bindInfo(@Url String url, @Body JsonObject json);
    }
}
