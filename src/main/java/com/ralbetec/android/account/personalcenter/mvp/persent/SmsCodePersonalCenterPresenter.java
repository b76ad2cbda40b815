/*
 * Sends and checks verification codes by SMS, voice call and email, and reports results to an
 * ISmsCodeCallBack. Send requests validate their input, get an observable from SmsCodeModel and
 * run it through a shared handler that treats a "HintMessage" error as a success carrying the
 * server's text. The two check methods instead turn any non-successful response into error code
 * 1002, so a rejected code reaches the callback as an error. Every request shows the loading
 * callback before subscribing and reports completion through onAfterCallBack.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.base.util.VerifyUtil;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.ISmsCode;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ISmsCodeCallBack;
import com.ralbetec.android.account.personalcenter.mvp.model.SmsCodeModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

import io.reactivex.Observable;

public class SmsCodePersonalCenterPresenter  extends BasePersonalCenterPresenter implements ISmsCode{
    /**
     * Created in the constructor and shared by every send and check call.
     */
    private SmsCodeModel smsCodeModel;
    public SmsCodePersonalCenterPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        smsCodeModel = new SmsCodeModel();
    }

    /**
     * 发送短信验证码（忘记密码）
     *
     * @param phone                短信码发送手机号
     * @param smsCaptchaType       短信验证码类型 (0:登陆注册1:修改密码)
     * @param smsCodeCallBack 回调
     */
    @Override
    public void sendSmsCaptcha(String phone, int smsCaptchaType, ISmsCodeCallBack smsCodeCallBack) {
        // An empty phone fails with code 3001 before any loading callback; smsCaptchaType is
        // passed on unchecked.
        if (TextUtils.isEmpty(phone)) {
            ErrorEntity errorEntity =new ErrorEntity("3001", "参数不能为空，请检查", "");
            onErrorProcess(errorEntity, smsCodeCallBack);
            return;
        }
        Observable<BaseResponse> observable = smsCodeModel.sendSmsCaptcha( phone, smsCaptchaType);
        smsCodeProcess(observable, smsCodeCallBack);
    }

    /**
     * 发送短信验证码（修改手机号）
     *
     * @param phone            手机号
     * @param smsCodeCallBack    回调
     */
    @Override
    public void sendUpdatePhoneCaptcha(String phone, ISmsCodeCallBack smsCodeCallBack) {
        if (TextUtils.isEmpty(phone)) {
            ErrorEntity errorEntity =new ErrorEntity("3001", "参数不能为空，请检查", "");
            onErrorProcess(errorEntity, smsCodeCallBack);
            return;
        }
        Observable<BaseResponse> observable = smsCodeModel.sendUpdatePhoneCaptcha(phone);
        smsCodeProcess(observable, smsCodeCallBack);
    }

    /**
     * 发送短信验证码（注销帐号）
     *
     * @param smsCodeCallBack  回调
     */
    @Override
    public void sendAccountCaptcha(ISmsCodeCallBack smsCodeCallBack) {
        // There is no local validation here because the model call takes no arguments.
        Observable<BaseResponse> observable = smsCodeModel.sendAccountCaptcha();
        smsCodeProcess(observable, smsCodeCallBack);
    }

    /**
     * 简洁模块 验证旧手机号回调
     *
     * @param oldCaptchaNo      验证码
     * @param smsCodeCallBack 回调
     */
    @Override
    public void checkCaptchaNo(String oldCaptchaNo, ISmsCodeCallBack smsCodeCallBack) {
        if (TextUtils.isEmpty(oldCaptchaNo)) {
            ErrorEntity errorEntity =new ErrorEntity("3001", "参数不能为空，请检查", "");
            onErrorProcess(errorEntity, smsCodeCallBack);
            return;
        }

        // Both check methods subscribe directly instead of using the send handlers, so a
        // HintMessage error counts as an ordinary error here.
        onShowLoadingDialogCallBack(smsCodeCallBack);
        subscribe(smsCodeModel.checkAccountCaptcha(oldCaptchaNo),
            new AccountCenterBaseObserver<BaseResponse>() {
                @Override
                public void onAfter() {
                    onAfterCallBack(smsCodeCallBack);
                }

                @Override
                public void onError(ErrorEntity errorEntity) {
                    onErrorProcess(errorEntity, smsCodeCallBack);
                }

                @Override
                public void onData(BaseResponse baseResponse) {
                    if (baseResponse.isSuccess()) {
                        if (smsCodeCallBack != null) {
                            smsCodeCallBack.smsCheckPass();
                        }
                    } else {
                        // A response that arrives but is not successful becomes code 1002 carrying
                        // the server's message, so a rejected code reaches onErrorProcess just
                        // like a transport error.
                        ErrorEntity errorEntity = new ErrorEntity("1002",
                            baseResponse.getMsg());
                        onErrorProcess(errorEntity, smsCodeCallBack);
                    }
                }
            });
    }

    /**
     * 简洁模块 验证账号使用短信验证码回调
     *
     * @param smsCaptcha      验证码
     * @param smsCodeCallBack 回调
     */
    @Override
    public void CheckAccountUseCaptcha(String smsCaptcha, ISmsCodeCallBack smsCodeCallBack) {
        if (TextUtils.isEmpty(smsCaptcha)) {
            ErrorEntity errorEntity =new ErrorEntity("3001", "参数不能为空，请检查", "");
            onErrorProcess(errorEntity, smsCodeCallBack);
            return;
        }
        onShowLoadingDialogCallBack(smsCodeCallBack);
        subscribe(smsCodeModel.checkAccountUseCaptcha(smsCaptcha),
            new AccountCenterBaseObserver<BaseResponse>() {
                @Override
                public void onAfter() {
                    onAfterCallBack(smsCodeCallBack);
                }

                @Override
                public void onError(ErrorEntity errorEntity) {
                    onErrorProcess(errorEntity, smsCodeCallBack);
                }

                @Override
                public void onData(BaseResponse baseResponse) {
                    if (baseResponse.isSuccess()) {
                        if (smsCodeCallBack != null) {
                            smsCodeCallBack.smsCheckPass();
                        }
                    } else {
                        // Same conversion as in checkCaptchaNo: a non-successful response becomes
                        // error 1002 with the server message.
                        ErrorEntity errorEntity = new ErrorEntity("1002",
                            baseResponse.getMsg());
                        onErrorProcess(errorEntity, smsCodeCallBack);
                    }
                }
            });
    }

    /**
     * 发送邮箱验证码
     *
     * @param email               请求邮箱回调
     * @param emailCaptchaType    邮箱验证类型 0:登陆注册 1:修改密码
     * @param emailLanguageType   语言类型 0 表示中文，1 表示英文
     * @param smsCodeCallBack 回调
     */
    @Override
    public void sendEmailCaptcha(String email, int emailCaptchaType, int emailLanguageType,
        ISmsCodeCallBack smsCodeCallBack) {
        // Address format is checked first and reported through fail with code 3003, bypassing
        // onErrorProcess and the loading callback.
        if (!VerifyUtil.isEmail(email)) {
            if (smsCodeCallBack != null) {
                smsCodeCallBack.fail(new ErrorEntity("3003",
                    "请检查邮箱是否正常", ""));
            }
            return;
        }

        if (TextUtils.isEmpty(email)) {
            ErrorEntity errorEntity =new ErrorEntity("3001", "参数不能为空，请检查", "");
            onErrorProcess(errorEntity, smsCodeCallBack);
            return;
        }

        // emailCaptchaType selects the model call: each of 0 through 4 maps to one request, and
        // emailLanguageType is forwarded unchanged to whichever is chosen.
        Observable<BaseResponse> observable = null;
        if (emailCaptchaType == 0) {
            observable = smsCodeModel.sendEmailCaptcha(email, emailLanguageType);
        }else if (emailCaptchaType == 1) {
            observable = smsCodeModel.forgetPasswordEmailCaptcha(email, emailLanguageType);
        }else if (emailCaptchaType == 2) {
            observable = smsCodeModel.applyDeleteAccountEmailCaptcha(email, emailLanguageType);
        }else if (emailCaptchaType == 3) {
            observable = smsCodeModel.sendLoginEmailCaptcha(email, emailLanguageType);
        }else if (emailCaptchaType == 4) {
            observable = smsCodeModel.sendRegisterEmailCaptcha(email, emailLanguageType);
        }
        // Any other type, such as 5 or -1, leaves the observable null and is reported as code
        // 3001, the same code used for empty input.
        if (observable == null) {
            ErrorEntity errorEntity =new ErrorEntity("3001", "参数不能为空，请检查", "");
            onErrorProcess(errorEntity, smsCodeCallBack);
            return;
        }
        smsCodeProcess(observable, smsCodeCallBack);
    }

    /**
     * 注销帐号发送邮箱验证码
     *
     * @param smsCodeCallBack 回调
     */
    @Override
    public void sendAccountEmailCaptcha(ISmsCodeCallBack smsCodeCallBack) {
        Observable<BaseResponse> observable = smsCodeModel.sendAccountEmailCaptcha();
        smsCodeProcess(observable, smsCodeCallBack);
    }

    /**
     * 语音验证码
     *
     * @param accountPhone 手机号
     * @param smsCodeCallBack 回调
     */
    @Override
    public void sendVoiceCaptcha(String accountPhone, ISmsCodeCallBack smsCodeCallBack) {
        if (TextUtils.isEmpty(accountPhone)) {
            ErrorEntity errorEntity =new ErrorEntity("3001", "参数不能为空，请检查", "");
            onErrorProcess(errorEntity, smsCodeCallBack);
            return;
        }
        Observable<BaseResponse> observable = smsCodeModel.sendVoiceCaptcha(accountPhone);
        // Voice sends go through voiceCodeProcess, whose handling matches smsCodeProcess branch
        // for branch.
        voiceCodeProcess(observable, smsCodeCallBack);
    }

    /**
     * Runs a send request and reports success, including the HintMessage case, through
     * sendSmsCodeSuccess, as smsCodeProcess does.
     */
    private void voiceCodeProcess(Observable<BaseResponse> observable, ISmsCodeCallBack smsCodeCallBack) {
        onShowLoadingDialogCallBack(smsCodeCallBack);
        subscribe(observable, new AccountCenterBaseObserver<BaseResponse>() {
            @Override
            public void onAfter() {
                onAfterCallBack(smsCodeCallBack);
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                // errType is compared ignoring case, so "hintmessage" matches too. errType must be
                // non-null here, since equalsIgnoreCase is called on it.
                if (errorEntity.errType.equalsIgnoreCase("HintMessage")) {
                    //如果后台有弹提示信息给用户，需要处理一下弹窗
                    if (smsCodeCallBack != null) {
                        // The message is chosen in order: errMsg, then message, then an empty
                        // string. For example, an empty errMsg with message "x" passes "x".
                        String msg = "";
                        if (!TextUtils.isEmpty(errorEntity.errMsg)) {
                            msg = errorEntity.errMsg;
                        }else if (!TextUtils.isEmpty(errorEntity.message)) {
                            msg = errorEntity.message;
                        }
                        smsCodeCallBack.sendSmsCodeSuccess(msg);
                    }


                }else{
                    onErrorProcess(errorEntity, smsCodeCallBack);
                }
            }

            @Override
            public void onData(BaseResponse baseResponse) {
                // A plain success passes an empty string, so a hint that carries no text looks the
                // same to the callback as a plain success.
                if (baseResponse.isSuccess()) {
                    if (smsCodeCallBack != null) {
                        smsCodeCallBack.sendSmsCodeSuccess("");
                    }
                }
            }
        });
    }

    /**
     * Shared handler for the SMS and email send requests; it takes the observable raw and
     * subscribes it as is.
     */
    private void smsCodeProcess(Observable observable, ISmsCodeCallBack smsCodeCallBack) {
        onShowLoadingDialogCallBack(smsCodeCallBack);
        subscribe(observable, new AccountCenterBaseObserver<BaseResponse>() {
            @Override
            public void onAfter() {
                onAfterCallBack(smsCodeCallBack);
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                // A HintMessage error is reported through sendSmsCodeSuccess instead of as a
                // failure; every other error goes to onErrorProcess.
                if (errorEntity.errType.equalsIgnoreCase("HintMessage")) {
                    //如果后台有弹提示信息给用户，需要处理一下弹窗
                    if (smsCodeCallBack != null) {
                        String msg = "";
                        if (!TextUtils.isEmpty(errorEntity.errMsg)) {
                            msg = errorEntity.errMsg;
                        }else if (!TextUtils.isEmpty(errorEntity.message)) {
                            msg = errorEntity.message;
                        }
                        smsCodeCallBack.sendSmsCodeSuccess(msg);
                    }


                }else{
                    onErrorProcess(errorEntity, smsCodeCallBack);
                }

            }

            @Override
            public void onData(BaseResponse baseResponse) {
                // Non-successful data is ignored here, so neither a success nor a failure reaches
                // the callback.
                if (baseResponse.isSuccess()) {
                    if (smsCodeCallBack != null) {
                        smsCodeCallBack.sendSmsCodeSuccess("");
                    }
                }
            }
        });
    }
}
