/*
 * Builds the account service's login, password, phone and third-party binding requests as RxJava
 * Observables that emit a BaseResponse typed to the expected payload. Each method only assembles a
 * request. It either posts a request bean or JsonObject to getHost() plus a path, or hands a path
 * to postAccount with alternating key and value arguments. Presenters such as
 * LogoutPersonalCenterPresenter, ModifyPersonalCenterPresenter, RefreshPersonalCenterPresenter and
 * ThirdProcessPersonalCenterPresenter pass these Observables to subscribe and update the stored
 * user from the results. Password arguments must already be MD5 hashes, because no method in this
 * class hashes anything.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.android.account.base.bean.CourseUserBean;
import com.ralbetec.android.account.base.bean.LoginQRCodeBean;
import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.android.account.personalcenter.bean.LoginReq;
import com.ralbetec.android.account.personalcenter.bean.ModifyPwdBean;
import com.ralbetec.android.account.personalcenter.bean.QRLoginReq;
import com.ralbetec.android.account.personalcenter.bean.ThirdLoginReq;
import com.ralbetec.jalnoren.network.BaseResponse;

import io.reactivex.Observable;


/**
 * 登录接口：密码或验证码、手机号登录/注册、第三方、一键登录、扫码登录与单设备检查
 */
public class LoginModel extends BaseModel {
    /** 密码或验证码登录（LoginReq 中 Password 为 MD5 值） */
    public Observable<BaseResponse<UserBean>> loginByPwdOrSms(LoginReq loginReq) {
        // The whole LoginReq is posted as the body; phoneLoginOrRegister posts the same bean type
        // to a different path.
        return post(getHost() + "OAuthApi/Login", loginReq, UserBean.class);
    }

    /** 以当前登录信息（请求头）自动登录 */
    public Observable<BaseResponse<UserBean>> loginAuto() {
        // No fields are passed, so the account to log in is not named in this call.
        return postAccount("OAuthApi/LoginAuto", UserBean.class);
    }

    /** 手机号+验证码登录，未注册则注册 */
    public Observable<BaseResponse<UserBean>> phoneLoginOrRegister(LoginReq loginReq) {
        return post(getHost() + "OAuthApi/PhoneLoginOrRegister", loginReq, UserBean.class);
    }

    public Observable<BaseResponse<UserBean>> loginByThirdAutoRegister(ThirdLoginReq thirdLoginReq) {
        return post(getHost() + "OAuthApi/LoginByThirdAutoRegister", thirdLoginReq, UserBean.class);
    }

    public Observable<BaseResponse<UserBean>> loginByHms(int oAuthProvider, String token, String accessToken, String openId, String uuid, String signToken) {
        // Arguments follow postAccount's key, value, key, value order; dropping a key or a value
        // shifts every later pair onto the wrong key.
        return postAccount("OAuthApi/LoginByHms", UserBean.class, "OAuthProvider", oAuthProvider, "Token", token, "AccessToken", accessToken, "OpenID", openId, "UUID", uuid, "SignToken", signToken);
    }

    public Observable<BaseResponse<UserBean>> loginByMi(String token, String id, String ssecurity, String nonce) {
        // The id argument is sent under the key MiID, not ID.
        return postAccount("OAuthApi/LoginByMi", UserBean.class, "Token", token, "MiID", id, "Ssecurity", ssecurity, "Nonce", nonce);
    }

    public Observable<BaseResponse<UserBean>> loginShareSign(String guidId, String token, String signToken) {
        return postAccount("OAuthApi/LoginShareSign", UserBean.class, "ShareID", guidId, "Token", token, "SignToken", signToken);
    }

    public Observable<BaseResponse<CourseUserBean>> loginOrUpdateUser(String guidId, String cropGuidId, String cropId, int cropType, String headerUrl) {
        // Unlike the other logins here, the payload type is CourseUserBean rather than UserBean.
        return postAccount("OAuthApi/LoginOrUpdateUser", CourseUserBean.class, "GuidID", guidId, "CropGuidID", cropGuidId, "CropID", cropId, "CropType", cropType, "HeaderUrl", headerUrl);
    }

    /** 邮箱登录（密码为 MD5 值，或验证码） */
    public Observable<BaseResponse<UserBean>> loginByEmail(String email, String password, String captchaNo) {
        return postAccount("OAuthApi/LoginByEmail", UserBean.class, "Email", email, "Password", password, "CaptchaNo", captchaNo);
    }

    /** 运营商一键登录 */
    public Observable<BaseResponse<UserBean>> openOne235Login(String token, int type, String userNo) {
        // The type argument is sent under the key LoginType.
        return postAccount("OAuthApi/OneKeyLogin", UserBean.class, "Token", token, "LoginType", type, "UserNo", userNo);
    }

    public Observable<BaseResponse<UserBean>> loginByTokenSign(String tokenSign) {
        return postAccount("OAuthApi/LoginByTokenSign", UserBean.class, "TokenSign", tokenSign);
    }

    /** 微信扫码登录二维码 */
    public Observable<BaseResponse<LoginQRCodeBean>> getQRCode() {
        // Shares its path with the overload below, but this form sends no fields at all.
        return postAccount("OAuthApi/GetLoginQRCode", LoginQRCodeBean.class);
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
        return postAccount("OAuthApi/GetLoginQRCode", LoginQRCodeBean.class, "Page", page, "AppType", appType, "ClientType", clientType, "AppVersion", appVersion, "Attach", attach);
    }

    /** 扫码登录结果：未确认时为失败状态，确认后为用户信息 */
    public Observable<BaseResponse<UserBean>> getQRCodeLoginResult(String id) {
        // Unlike its neighbours, this method wraps the id in a QRLoginReq and posts it as the body
        // instead of passing a key and a value.
        QRLoginReq req = new QRLoginReq();
        req.setID(id);
        return post(getHost() + "OAuthApi/GetQRCodeLoginResult", req, UserBean.class);
    }

    /** 单设备登录检查：已在其他设备登录时返回 Login */
    public Observable<BaseResponse<Object>> loginOnlyDevice() {
        // The payload type is Object, so nothing typed is parsed from the response data.
        return postAccount("OAuthApi/CheckOnlyDevice", Object.class);
    }

    /** 退出登录 */
    public Observable<BaseResponse<Object>> logout() {
        // LogoutPersonalCenterPresenter clears the stored user only after this call succeeds.
        return postAccount("OAuthApi/Logout", Object.class);
    }

    /** 刷新登录信息（VIP 等） */
    public Observable<BaseResponse<UserBean>> loginRefresh() {
        // RefreshPersonalCenterPresenter calls this only when a user is stored, and it writes back
        // only a non-null result.
        return postAccount("OAuthApi/LoginRefresh", UserBean.class);
    }

    /** 通过手机验证码重设密码（密码为 MD5 值） */
    public Observable<BaseResponse<Object>> forgetPassword(String phone, String pwdMd5, String captchaNo) {
        // ModifyPersonalCenterPresenter.forgetPassword hashes the plain password before calling,
        // so pwdMd5 must not be hashed a second time.
        return postAccount("OAuthApi/ForgetPassword", Object.class, "Phone", phone, "Password", pwdMd5, "CaptchaNo", captchaNo);
    }

    /** 修改密码（密码为 MD5 值），返回新的登录签名 */
    public Observable<BaseResponse<ModifyPwdBean>> changePwd(String oldPwdMd5, String newPwdMd5) {
        // ModifyPersonalCenterPresenter hashes both passwords first, then copies loginSignature
        // from the returned ModifyPwdBean into the stored user.
        return postAccount("OAuthApi/ChangePassword", ModifyPwdBean.class, "OldPassword", oldPwdMd5, "NewPassword", newPwdMd5);
    }

    /**
     * 换绑手机号
     *
     * @param token     旧手机号的验证码
     * @param captchaNo 新手机号的验证码
     */
    public Observable<BaseResponse<Object>> changeAccountPhone(String phone, String token, String captchaNo) {
        return postAccount("OAuthApi/ChangeAccountPhone", Object.class, "Phone", phone, "Token", token, "CaptchaNo", captchaNo);
    }

    /** 已绑定的第三方账号：OAuthProvider → 显示名 */
    public Observable<BaseResponse<java.util.Map<String, String>>> getBindLoginDetailInfo() {
        // A Class literal can't carry type arguments, so TypeToken.getParameterized builds the
        // Map<String, String> type used to parse the data.
        return postAccount("OAuthApi/GetBindLoginDetailInfo", TypeToken.getParameterized(java.util.Map.class, String.class, String.class).getType());
    }

    /** 绑定第三方账号 */
    public Observable<BaseResponse<Object>> bindLogin(JsonObject json) {
        // ThirdProcessPersonalCenterPresenter builds the JsonObject, which is posted as the whole
        // body, so every provider field it holds is sent unchanged.
        return post(getHost() + "OAuthApi/BindLogin", json, Object.class);
    }

    /** 解绑第三方账号 */
    public Observable<BaseResponse<Object>> removeBindLogin(int oAuthProvider) {
        // oAuthProvider uses the same numbers as binding, for example 7 or 11 as
        // ThirdProcessPersonalCenterPresenter defines them.
        return postAccount("OAuthApi/RemoveBindLogin", Object.class, "OAuthProvider", oAuthProvider);
    }
}
