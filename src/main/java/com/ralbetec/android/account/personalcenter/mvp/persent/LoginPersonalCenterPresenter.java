/*
 * Runs every login flow of the account module. Each public method checks its input, shows a
 * loading dialog through the callback, passes a request to LoginModel and subscribes an
 * AccountCenterBaseObserver to the result through the base presenter's subscribe. On a successful
 * response, the returned user is stored with BBAccountPersonalCenter.updateUserInfo, an explicit
 * broadcast goes to CheckOnlyDeviceReceiver using the module context, and only then is
 * loginSuccess called, so listeners already see the stored user. Input and request errors go
 * through onErrorProcess, and onAfter ends each request through onAfterCallBack. QR-code login
 * instead polls the server every three seconds on a main-looper Handler, whose Runnable is shared
 * state that onDestroy clears.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.bean.CourseUserBean;
import com.ralbetec.android.account.base.bean.LoginQRCodeBean;
import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.base.util.VerifyUtil;
import com.ralbetec.android.account.personalcenter.BBAccountPersonalCenter;
import com.ralbetec.android.account.personalcenter.CheckOnlyDeviceReceiver;
import com.ralbetec.android.account.personalcenter.bean.LoginReq;
import com.ralbetec.android.account.personalcenter.bean.ThirdLoginReq;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.ILogin;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ICourseLoginCallBack;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ILoginCallBack;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.OnGetLoginQRCodeCallback;
import com.ralbetec.android.account.personalcenter.mvp.model.LoginModel;
import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.android.base.util.SpUtil;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;
import com.ralbetec.jalnoren.network.encrypt.MD5;

/**
 * Tied to a LifecycleOwner through the base class, which supplies subscribe, the dialog and error
 * helpers, and the onDestroy hook overridden below.
 */
public class LoginPersonalCenterPresenter extends BasePersonalCenterPresenter implements ILogin {

    /**
     * One model built in the constructor and reused by every request; it is never reassigned, so
     * all methods share it.
     */
    private LoginModel mLoginModel;

    public LoginPersonalCenterPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        mLoginModel = new LoginModel();
    }

    /**
     * Rejects the call with error 3001 only when both pwdOrSms and captchaNo are empty; phone is
     * not checked here. A non-empty secret is sent as its MD5 digest in the password field and a
     * non-empty captchaNo in the captcha field, so both can be sent together. For example,
     * pwdOrSms "abc" with captchaNo "" sets only the hashed password and leaves the captcha unset.
     */
    @Override
    public void loginByPwdOrSms(String phone, String pwdOrSms, String captchaNo, ILoginCallBack loginCallBack) {
        if (TextUtils.isEmpty(pwdOrSms) && TextUtils.isEmpty(captchaNo)) {
            onErrorProcess(new ErrorEntity("3001", "参数不能为空，请检查", ""), loginCallBack);
            return;
        }
        // Raised only after validation passes, so a rejected call returns without this method ever
        // showing the dialog.
        onShowLoadingDialogCallBack(loginCallBack);
        LoginReq loginReq = new LoginReq();
        loginReq.setPhone(phone);
        if (!TextUtils.isEmpty(pwdOrSms)) {
            loginReq.setPassword(MD5.md5(pwdOrSms));
        }
        if (!TextUtils.isEmpty(captchaNo)) {
            loginReq.setCaptchaNo(captchaNo);
        }
        subscribe(mLoginModel.loginByPwdOrSms(loginReq), new AccountCenterBaseObserver<UserBean>() {
            @Override
            public void onAfter() {
                onAfterCallBack(loginCallBack);
            }

            @Override
            public void onData(BaseResponse<UserBean> response) {
                // A response whose isSuccess is false does nothing inside onData, so no success or
                // fail callback comes from this branch.
                if (response.isSuccess()) {
                    UserBean userBean = response.getData();
                    // The user is stored before the broadcast and the callback, so anything that
                    // reacts to either one reads the newly logged-in user.
                    BBAccountPersonalCenter.getDefault().updateUserInfo(userBean);
                    Context mContext = BBModuleManager.getContext();
                    // An explicit-component Intent, delivered only to CheckOnlyDeviceReceiver,
                    // built on the module-wide context from BBModuleManager rather than on any
                    // view's context.
                    mContext.sendBroadcast(new Intent(mContext, CheckOnlyDeviceReceiver.class));
                    if (loginCallBack != null) {
                        loginCallBack.loginSuccess(userBean);
                    }
                }
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, loginCallBack);
            }
        });
    }

    /**
     * Needs a user already stored in BBAccountPersonalCenter. When there is none, it makes no
     * request, shows no dialog and calls only onAfter on the callback, never fail. The request
     * itself takes no arguments from this method.
     */
    @Override
    public void loginAuto(ILoginCallBack loginCallBack) {
        UserBean userBean = BBAccountPersonalCenter.getDefault().getUserBean();
        if (userBean == null) {
            if (loginCallBack != null) loginCallBack.onAfter();
            return;
        }
        onShowLoadingDialogCallBack(loginCallBack);
        subscribe(mLoginModel.loginAuto(), new AccountCenterBaseObserver<UserBean>() {
            @Override
            public void onAfter() {
                onAfterCallBack(loginCallBack);
            }

            @Override
            public void onData(BaseResponse<UserBean> response) {
                if (response.isSuccess()) {
                    UserBean userBean = response.getData();
                    BBAccountPersonalCenter.getDefault().updateUserInfo(userBean);
                    Context mContext = BBModuleManager.getContext();
                    mContext.sendBroadcast(new Intent(mContext, CheckOnlyDeviceReceiver.class));
                    if (loginCallBack != null) {
                        loginCallBack.loginSuccess(userBean);
                    }
                }
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, loginCallBack);
            }
        });
    }

    /**
     * Unlike the password path, this one requires both phone and captchaNo. For example, phone ""
     * with captchaNo "1234" gives error 3001 and sends nothing. It builds a LoginReq and hands it
     * to the overload below, so both entry points share one success path.
     */
    @Override
    public void phoneLoginOrRegister(String phone, String captchaNo, ILoginCallBack loginCallBack) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(captchaNo)) {
            onErrorProcess(new ErrorEntity("3001", "参数不能为空，请检查", ""), loginCallBack);
            return;
        }
        LoginReq req = new LoginReq();
        req.setPhone(phone);
        req.setCaptchaNo(captchaNo);
        phoneLoginOrRegister(req, loginCallBack);
    }

    /**
     * Takes a ready-made LoginReq and does no validation of its own, so callers who come here
     * directly must fill in the request themselves.
     */
    @Override
    public void phoneLoginOrRegister(LoginReq req, ILoginCallBack loginCallBack) {
        onShowLoadingDialogCallBack(loginCallBack);
        subscribe(mLoginModel.phoneLoginOrRegister(req), new AccountCenterBaseObserver<UserBean>() {
            @Override
            public void onAfter() {
                onAfterCallBack(loginCallBack);
            }

            @Override
            public void onData(BaseResponse<UserBean> response) {
                if (response.isSuccess()) {
                    UserBean userBean = response.getData();
                    BBAccountPersonalCenter.getDefault().updateUserInfo(userBean);
                    Context mContext = BBModuleManager.getContext();
                    mContext.sendBroadcast(new Intent(mContext, CheckOnlyDeviceReceiver.class));
                    if (loginCallBack != null) {
                        loginCallBack.loginSuccess(userBean);
                    }
                }
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, loginCallBack);
            }
        });
    }

    /**
     * Same flow without input checks. On success it also saves the request's OAuth provider under
     * "login_third_type" in SpUtil, after storing the user and before notifying the callback.
     */
    @Override
    public void loginByThirdAutoRegister(ThirdLoginReq thirdLoginReq, ILoginCallBack loginCallBack) {
        onShowLoadingDialogCallBack(loginCallBack);
        subscribe(mLoginModel.loginByThirdAutoRegister(thirdLoginReq), new AccountCenterBaseObserver<UserBean>() {
            @Override
            public void onAfter() {
                onAfterCallBack(loginCallBack);
            }

            @Override
            public void onData(BaseResponse<UserBean> response) {
                if (response.isSuccess()) {
                    UserBean userBean = response.getData();
                    BBAccountPersonalCenter.getDefault().updateUserInfo(userBean);
                    Context mContext = BBModuleManager.getContext();
                    mContext.sendBroadcast(new Intent(mContext, CheckOnlyDeviceReceiver.class));
                    // Written only on success, so a failed third-party attempt leaves the earlier
                    // recorded value in place.
                    SpUtil.getInstance().set("login_third_type", thirdLoginReq.getOAuthProvider());
                    if (loginCallBack != null) {
                        loginCallBack.loginSuccess(userBean);
                    }
                }
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, loginCallBack);
            }
        });
    }

    /**
     * Passes the fixed type value 7 with the tokens to loginByHms and, on success, saves the same
     * 7 under "login_third_type", so the stored value matches what was sent. No input is validated
     * before the request.
     */
    @Override
    public void loginHsm(String token, String accessToken, String openId, String uuid, String signToken, ILoginCallBack loginCallBack) {
        onShowLoadingDialogCallBack(loginCallBack);
        subscribe(mLoginModel.loginByHms(7, token, accessToken, openId, uuid, signToken), new AccountCenterBaseObserver<UserBean>() {
            @Override
            public void onAfter() {
                onAfterCallBack(loginCallBack);
            }

            @Override
            public void onData(BaseResponse<UserBean> response) {
                if (response.isSuccess()) {
                    UserBean userBean = response.getData();
                    BBAccountPersonalCenter.getDefault().updateUserInfo(userBean);
                    Context mContext = BBModuleManager.getContext();
                    mContext.sendBroadcast(new Intent(mContext, CheckOnlyDeviceReceiver.class));
                    SpUtil.getInstance().set("login_third_type", 7);
                    if (loginCallBack != null) {
                        loginCallBack.loginSuccess(userBean);
                    }
                }
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, loginCallBack);
            }
        });
    }

    /**
     * Same flow as the other token logins, with no input checks. On success, the value 11 is saved
     * under "login_third_type" after the user is stored.
     */
    @Override
    public void loginMi(String token, String id, String ssecurity, String nonce, ILoginCallBack loginCallBack) {
        onShowLoadingDialogCallBack(loginCallBack);
        subscribe(mLoginModel.loginByMi(token, id, ssecurity, nonce), new AccountCenterBaseObserver<UserBean>() {
            @Override
            public void onAfter() {
                onAfterCallBack(loginCallBack);
            }

            @Override
            public void onData(BaseResponse<UserBean> response) {
                if (response.isSuccess()) {
                    UserBean userBean = response.getData();
                    BBAccountPersonalCenter.getDefault().updateUserInfo(userBean);
                    Context mContext = BBModuleManager.getContext();
                    mContext.sendBroadcast(new Intent(mContext, CheckOnlyDeviceReceiver.class));
                    SpUtil.getInstance().set("login_third_type", 11);
                    if (loginCallBack != null) {
                        loginCallBack.loginSuccess(userBean);
                    }
                }
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, loginCallBack);
            }
        });
    }

    /**
     * Returns error 3001 without a request when guidId or token is empty; otherwise all three
     * values go to the model unchanged.
     */
    @Override
    public void loginShareSign(String guidId, String token, String signToken, ILoginCallBack loginCallBack) {
        if (TextUtils.isEmpty(guidId) || TextUtils.isEmpty(token) || TextUtils.isEmpty(token)) {
            onErrorProcess(new ErrorEntity("3001", "参数不能为空，请检查", ""), loginCallBack);
            return;
        }
        onShowLoadingDialogCallBack(loginCallBack);
        subscribe(mLoginModel.loginShareSign(guidId, token, signToken), new AccountCenterBaseObserver<UserBean>() {
            @Override
            public void onAfter() {
                onAfterCallBack(loginCallBack);
            }

            @Override
            public void onData(BaseResponse<UserBean> response) {
                if (response.isSuccess()) {
                    UserBean userBean = response.getData();
                    BBAccountPersonalCenter.getDefault().updateUserInfo(userBean);
                    Context mContext = BBModuleManager.getContext();
                    mContext.sendBroadcast(new Intent(mContext, CheckOnlyDeviceReceiver.class));
                    if (loginCallBack != null) {
                        loginCallBack.loginSuccess(userBean);
                    }
                }
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, loginCallBack);
            }
        });
    }

    /**
     * Only headerUrl is checked. The result is a CourseUserBean handed to an ICourseLoginCallBack.
     * Unlike the other flows, it is not stored in BBAccountPersonalCenter, but the
     * CheckOnlyDeviceReceiver broadcast is still sent.
     */
    @Override
    public void loginOrUpdateUser(String guidId, String cropGuidId, String cropId, int cropType, String headerUrl, ICourseLoginCallBack loginCallBack) {
        if (TextUtils.isEmpty(headerUrl)) {
            onErrorProcess(new ErrorEntity("3001", "参数不能为空，请检查", ""), loginCallBack);
            return;
        }
        onShowLoadingDialogCallBack(loginCallBack);
        subscribe(mLoginModel.loginOrUpdateUser(guidId, cropGuidId, cropId, cropType, headerUrl), new AccountCenterBaseObserver<CourseUserBean>() {
            @Override
            public void onAfter() {
                onAfterCallBack(loginCallBack);
            }

            @Override
            public void onData(BaseResponse<CourseUserBean> response) {
                if (response.isSuccess()) {
                    Context mContext = BBModuleManager.getContext();
                    mContext.sendBroadcast(new Intent(mContext, CheckOnlyDeviceReceiver.class));
                    if (loginCallBack != null) {
                        // The data is read only when there is a callback to receive it.
                        CourseUserBean bean = response.getData();
                        loginCallBack.loginSuccess(bean);
                    }
                }
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, loginCallBack);
            }
        });
    }

    /**
     * The email format check through VerifyUtil runs first and reports error 3003 straight to
     * loginCallBack.fail, without going through onErrorProcess. After that, either a password or a
     * captcha must be present, otherwise error 3001.
     */
    @Override
    public void loginByEmail(String email, String password, String captchaNo, ILoginCallBack loginCallBack) {
        if (!VerifyUtil.isEmail(email)) {
            if (loginCallBack != null)
                loginCallBack.fail(new ErrorEntity("3003", "请检查邮箱是否正常", ""));
            return;
        }
        if (TextUtils.isEmpty(email) || (TextUtils.isEmpty(password) && TextUtils.isEmpty(captchaNo))) {
            onErrorProcess(new ErrorEntity("3001", "参数不能为空，请检查", ""), loginCallBack);
            return;
        }
        onShowLoadingDialogCallBack(loginCallBack);
        // Empty inputs become "" so the model never gets null, and the password is hashed only
        // when present. For example, password null with captchaNo "1234" sends ("", "1234"), while
        // password "abc" with captchaNo null sends (md5 of "abc", "").
        password = TextUtils.isEmpty(password) ? "" : MD5.md5(password);
        captchaNo = TextUtils.isEmpty(captchaNo) ? "" : captchaNo;
        subscribe(mLoginModel.loginByEmail(email, password, captchaNo), new AccountCenterBaseObserver<UserBean>() {
            @Override
            public void onAfter() {
                onAfterCallBack(loginCallBack);
            }

            @Override
            public void onData(BaseResponse<UserBean> response) {
                if (response.isSuccess()) {
                    UserBean userBean = response.getData();
                    BBAccountPersonalCenter.getDefault().updateUserInfo(userBean);
                    Context mContext = BBModuleManager.getContext();
                    mContext.sendBroadcast(new Intent(mContext, CheckOnlyDeviceReceiver.class));
                    if (loginCallBack != null) {
                        loginCallBack.loginSuccess(userBean);
                    }
                }
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, loginCallBack);
            }
        });
    }

    /**
     * Only token is required; type and userNo go to the model exactly as given, and success
     * follows the shared store, broadcast and notify order.
     */
    @Override
    public void openOne235Login(String token, int type, String userNo, ILoginCallBack loginCallBack) {
        if (TextUtils.isEmpty(token)) {
            onErrorProcess(new ErrorEntity("3001", "参数不能为空，请检查", ""), loginCallBack);
            return;
        }
        onShowLoadingDialogCallBack(loginCallBack);
        subscribe(mLoginModel.openOne235Login(token, type, userNo), new AccountCenterBaseObserver<UserBean>() {
            @Override
            public void onAfter() {
                onAfterCallBack(loginCallBack);
            }

            @Override
            public void onData(BaseResponse<UserBean> response) {
                if (response.isSuccess()) {
                    UserBean userBean = response.getData();
                    BBAccountPersonalCenter.getDefault().updateUserInfo(userBean);
                    Context mContext = BBModuleManager.getContext();
                    mContext.sendBroadcast(new Intent(mContext, CheckOnlyDeviceReceiver.class));
                    if (loginCallBack != null) {
                        loginCallBack.loginSuccess(userBean);
                    }
                }
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, loginCallBack);
            }
        });
    }

    /**
     * A single signed token is the whole credential; an empty value gives error 3001 before any
     * dialog or request.
     */
    @Override
    public void loginByTokenSign(String tokenSign, ILoginCallBack loginCallBack) {
        if (TextUtils.isEmpty(tokenSign)) {
            onErrorProcess(new ErrorEntity("3001", "参数不能为空，请检查", ""), loginCallBack);
            return;
        }
        onShowLoadingDialogCallBack(loginCallBack);
        subscribe(mLoginModel.loginByTokenSign(tokenSign), new AccountCenterBaseObserver<UserBean>() {
            @Override
            public void onAfter() {
                onAfterCallBack(loginCallBack);
            }

            @Override
            public void onData(BaseResponse<UserBean> response) {
                if (response.isSuccess()) {
                    UserBean userBean = response.getData();
                    BBAccountPersonalCenter.getDefault().updateUserInfo(userBean);
                    Context mContext = BBModuleManager.getContext();
                    mContext.sendBroadcast(new Intent(mContext, CheckOnlyDeviceReceiver.class));
                    if (loginCallBack != null) {
                        loginCallBack.loginSuccess(userBean);
                    }
                }
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, loginCallBack);
            }
        });
    }

    /**
     * Returns at once when there is no callback, because the result would have nowhere to go. No
     * loading dialog is shown and onAfter does nothing. A non-success response is reported as
     * onFail, the same as a request error, and the user store is not touched.
     */
    @Override
    public void getWeChatLoginQrCode(OnGetLoginQRCodeCallback loginQRCodeCallback) {
        if (loginQRCodeCallback == null) return;
        subscribe(mLoginModel.getQRCode(), new AccountCenterBaseObserver<LoginQRCodeBean>() {

            @Override
            public void onAfter() {

            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                loginQRCodeCallback.onFail();
            }

            @Override
            public void onData(BaseResponse<LoginQRCodeBean> response) {
                if (response.isSuccess())
                    loginQRCodeCallback.onSuccess(response.getData());
                else
                    loginQRCodeCallback.onFail();
            }
        });
    }

    /**
     * Same result handling as the no-argument version; the app and device identifiers go to the
     * model unchanged to request the code.
     */
    @Override
    public void getWeChatLoginQrCode(String appId, int appType, int clientType, String attachInfo, String deviceId, OnGetLoginQRCodeCallback loginQRCodeCallback) {
        if (loginQRCodeCallback == null) return;
        subscribe(mLoginModel.getQRCode(appId,appType,clientType,attachInfo,deviceId), new AccountCenterBaseObserver<LoginQRCodeBean>() {

            @Override
            public void onAfter() {

            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                loginQRCodeCallback.onFail();
            }

            @Override
            public void onData(BaseResponse<LoginQRCodeBean> response) {
                if (response.isSuccess())
                    loginQRCodeCallback.onSuccess(response.getData());
                else
                    loginQRCodeCallback.onFail();
            }
        });
    }

    /**
     * Created lazily on the main looper at the first QR poll and reused afterwards. Every
     * scheduled retry goes through it, which is why onDestroy can cancel them all.
     */
    private Handler mHandler;
    /**
     * The current polling task, posted again after every unsuccessful poll. Setting it to null in
     * onDestroy stops responses that arrive late from scheduling more polls.
     */
    private Runnable mGetLoginResultRunnable;

    /**
     * Starts polling for the result of a scanned QR code. Clearing the handler queue first cancels
     * any retry left from an earlier call, so only one polling chain runs at a time. The first
     * poll runs at once on the calling thread; later polls run on the main looper three seconds
     * apart.
     */
    @Override
    public void getQRCodeLoginResult(String code, ILoginCallBack loginCallback) {
        onShowLoadingDialogCallBack(loginCallback);
        // Polling needs a callback, because the success path below calls it without a null check.
        if (loginCallback == null) return;
        if (mHandler == null) mHandler = new Handler(Looper.getMainLooper());
        mHandler.removeCallbacksAndMessages(null);
        // The Runnable captures code and loginCallback, so every retry asks about the same code
        // and reports to the same callback until the chain stops.
        mGetLoginResultRunnable = new Runnable() {
            @Override
            public void run() {
                realGetQRCodeLoginResult(code, loginCallback);
            }
        };
        mGetLoginResultRunnable.run();
    }

    /**
     * Makes one poll. On success, it stores the user, broadcasts and notifies, and the chain ends.
     * A non-success response schedules another try. An error of type "ServiceDeleting" stops
     * polling and goes through onErrorProcess. Any other error schedules another try and also
     * calls fail, so a waiting caller can receive fail many times while polling goes on.
     */
    private void realGetQRCodeLoginResult(String code, ILoginCallBack loginCallback) {
        subscribe(mLoginModel.getQRCodeLoginResult(code), new AccountCenterBaseObserver<UserBean>() {

            // Left empty, so the end of a single poll does not call onAfterCallBack; the caller
            // gets no after-notification between polls.
            @Override
            public void onAfter() {

            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                if ("ServiceDeleting".equals(errorEntity.errType)) {
                    onErrorProcess(errorEntity,loginCallback);
                } else {
                    // poll the scan result again after 3 seconds
                    if (mGetLoginResultRunnable != null)
                        mHandler.postDelayed(mGetLoginResultRunnable, 3000);
                    // Reported after the retry is scheduled, so the chain keeps running whatever
                    // the callback does with this error.
                    if (loginCallback != null) loginCallback.fail(errorEntity);
                }
            }

            @Override
            public void onData(BaseResponse<UserBean> response) {
                if (response.isSuccess()) {
                    UserBean userBean = response.getData();
                    BBAccountPersonalCenter.getDefault().updateUserInfo(userBean);
                    Context mContext = BBModuleManager.getContext();
                    mContext.sendBroadcast(new Intent(mContext, CheckOnlyDeviceReceiver.class));
                    // Safe without a null check because getQRCodeLoginResult returns early when
                    // the callback is null.
                    loginCallback.loginSuccess(userBean);
                } else {
                    // The null check means nothing is scheduled once onDestroy has cleared the
                    // Runnable, even if this response arrives after destruction.
                    if (mGetLoginResultRunnable != null)
                        mHandler.postDelayed(mGetLoginResultRunnable, 3000);
                }
            }
        });
    }

    /**
     * Runs the base teardown first, then removes the known polling task and every other pending
     * callback or message. Nulling the field as well stops an in-flight poll from posting a new
     * retry when its response arrives.
     */
    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        if (mHandler != null) {
            if (mGetLoginResultRunnable != null) {
                mHandler.removeCallbacks(mGetLoginResultRunnable);
                mGetLoginResultRunnable = null;
            }
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
