package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.personalcenter.bean.LoginReq;
import com.ralbetec.android.account.personalcenter.bean.ThirdLoginReq;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ICourseLoginCallBack;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ILoginCallBack;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.OnGetLoginQRCodeCallback;

/**
 * Login entry points. Outcomes, including server error types such as Login, Password_Failure and
 * CaptchaLogin, are delivered through the callbacks rather than return values.
 */
public interface ILogin {
    /**
     * 登录(手机登录或账号登录)（返回错误类型：Login失败 Password_Failure密码错误 CaptchaLogin快捷验证码登录）
     *
     * @param phoneOrAccount 手机号或账号
     * @param pwd            密码
     * @param appId          channelCode
     * @param loginCallBack  回调
     */
    void loginByPwdOrSms(String phoneOrAccount, String pwd, String appId, ILoginCallBack loginCallBack);

    /**
     * 邮箱登录
     *
     * @param email         邮箱账户
     * @param pwd           密码
     * @param appId         channelCode
     * @param callBack  回调
     */
    void loginByEmail(String email, String pwd, String appId, ILoginCallBack callBack);

    /**
     * 微信登录
     *
     * @param shareID   shareID
     * @param sign      -
     * @param appId     APP唯一标识
     * @param callBack 回调
     */
    void loginShareSign(String shareID, String sign, String appId, ILoginCallBack callBack);

    /**
     * 一加登录
     *
     * @param oAuthCode           授权码
     * @param loginType           登录类型
     * @param productCode         产品ID
     * @param loginCallBack       回调
     */
    void openOne235Login(String oAuthCode, int loginType, String productCode, ILoginCallBack loginCallBack);

    /**
     * 小米登录
     *
     * @param miId          小米ID
     * @param miAccessToken 小米令牌
     * @param appId         应用标识
     * @param channelCode   channelCode
     * @param callBack      回调
     */
    void loginMi(String miId, String miAccessToken, String appId, String channelCode, ILoginCallBack callBack);

    /**
     * 海数智联登录
     *
     * @param hsmId              海数智联ID
     * @param hsmAccessToken     海数智联令牌
     * @param platform           海数智联登录平台
     * @param channelCode        channelCode
     * @param appId              应用标识
     * @param callBack          回调
     */
    void loginHsm(String hsmId, String hsmAccessToken, String platform, String channelCode, String appId, ILoginCallBack callBack);

    /**
     * 自动登录
     * 直接登录验签SN
     *
     * @param token    token
     * @param callBack 回调
     */
    void loginByTokenSign(String token, ILoginCallBack callBack);

    /**
     * 手机号登录/注册
     *
     * @param phone    手机号
     * @param code     验证码
     * @param callBack 回调
     */
    void phoneLoginOrRegister(String phone, String code, ILoginCallBack callBack);

    /**
     * 手机号登录/注册
     *
     * @param loginReq 登录实体
     * @param callBack 回调
     */
    void phoneLoginOrRegister(LoginReq loginReq, ILoginCallBack callBack);

    /**
     * 自动登录
     *
     * @param loginCallBack 回调
     */
    void loginAuto(ILoginCallBack loginCallBack);

    /**
     * 服务方调用,校验手机号是否存在，自动登录（自动注册）
     *
     * @param thirdLoginReq 登录实体
     */
    void loginByThirdAutoRegister(ThirdLoginReq thirdLoginReq, ILoginCallBack loginCallBack);

    /**
     * @param localId    localId
     * @param token      CheckUserToken
     * @param nickName   token nickName（更新用户昵称(不为空字符串)）
     * @param headImgUrl token headImgUrl（更新用户头像(不为空字符串)）
     * @param source     业务渠道
     * @param callBack   回调
     */
    void loginOrUpdateUser(String localId, String token, String nickName, int source, String headImgUrl, ICourseLoginCallBack callBack);

    /**
     * 获取二维码登录结果
     *
     * @param loginQRCodeId loginQRCodeId
     * @param callback      callback
     */
    void getQRCodeLoginResult(String loginQRCodeId, ILoginCallBack callback);

    /**
     * 获取微信登录二维码
     *
     * @param callback callback
     */
    void getWeChatLoginQrCode(OnGetLoginQRCodeCallback callback);

    /**
     * 微信登录二维码
     * @param appId appId
     * @param timestamp timestamp
     * @param nonce nonce
     * @param signature signature
     * @param scope scope
     */
    default void getWeChatLoginQrCode(String appId, int timestamp, int nonce, String signature, String scope, OnGetLoginQRCodeCallback callback) {};
}
