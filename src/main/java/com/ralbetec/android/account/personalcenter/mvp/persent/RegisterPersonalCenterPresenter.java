/*
 * Registers accounts in three ways: by phone number with a verification code, by activation key,
 * and by email with an optional invite code. Each path checks its inputs locally, then subscribes
 * to a RegisterModel request and routes the outcome to an IRegisterCallBack. A request shows the
 * loading callback first, sends onAfter to onAfterCallBack, and only a response whose isSuccess is
 * true triggers success callbacks. Successful phone and email registrations store the returned
 * UserBean through BBAccountPersonalCenter before notifying the callback.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.base.util.VerifyUtil;
import com.ralbetec.android.account.personalcenter.BBAccountPersonalCenter;
import com.ralbetec.android.account.personalcenter.CheckOnlyDeviceReceiver;
import com.ralbetec.android.account.personalcenter.R;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.IRegister;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IRegisterCallBack;
import com.ralbetec.android.account.personalcenter.mvp.model.RegisterModel;
import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.android.util.NetworkUtils;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;
import com.ralbetec.jalnoren.network.encrypt.MD5;

public class RegisterPersonalCenterPresenter  extends BasePersonalCenterPresenter implements IRegister {
    /**
     * One model per presenter, created in the constructor and reused by every registration request
     * to build the observables that subscribe runs.
     */
    private RegisterModel registerModel;
    public RegisterPersonalCenterPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        registerModel = new RegisterModel();
    }

    /**
     * 手机号 + 验证码注册
     *
     * @param phone        手机号
     * @param pwd          密码
     * @param code         验证码
     * @param registerCallBack 回调
     */
    @Override
    public void registerPhone(
        String phone, String pwd, String code, IRegisterCallBack registerCallBack) {
        // Any empty field stops here with error code 3001 through onErrorProcess, so no loading
        // callback is shown and no request is made.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(code)) {
            ErrorEntity errorEntity =new ErrorEntity("3001", "参数不能为空，请检查",
                "注册失败");
            onErrorProcess(errorEntity, registerCallBack);
        }else {
            onShowLoadingDialogCallBack(registerCallBack);
            // The password and code are passed to the model as given; only registerEmail runs the
            // password through MD5 first.
            subscribe(registerModel.registerPhone(phone, pwd,  code),
                new AccountCenterBaseObserver<UserBean>() {
                    @Override
                    public void onAfter() {
                        onAfterCallBack(registerCallBack);
                    }

                    @Override
                    public void onError(ErrorEntity errorEntity) {
                        onErrorProcess(errorEntity, registerCallBack);
                    }

                    @Override
                    public void onData(BaseResponse<UserBean> baseBean) {
                        // A response that arrives but is not successful is dropped here: neither a
                        // success nor an error callback fires.
                        if (baseBean.isSuccess()) {
                            // Only phone registration sends this explicit broadcast to
                            // CheckOnlyDeviceReceiver, and it goes out before the user info is
                            // stored and before registerSuccess fires.
                            BBModuleManager.getContext()
                                .sendBroadcast(new Intent(BBModuleManager.getContext(),
                                    CheckOnlyDeviceReceiver.class));
                            BBAccountPersonalCenter.getDefault().updateUserInfo(baseBean.getData());
                            // The callback may be null; the broadcast is still sent and the user
                            // info still stored.
                            if (registerCallBack!=null) {
                                registerCallBack.registerSuccess();
                            }
                        }
                    }
                });
        }
    }

    /**
     * 激活码注册
     *
     * @param key          激活码
     * @param registerCallBack 回调
     */
    @Override
    public void registerActivity(String key, IRegisterCallBack registerCallBack) {
        // An empty key reports code 3001 with an empty third field, whereas the phone and email
        // paths pass "注册失败" there.
        if (TextUtils.isEmpty(key)) {
            ErrorEntity errorEntity = new ErrorEntity("3001",
                    "参数不能为空，请检查", "");
            onErrorProcess(errorEntity, registerCallBack);
        }
        else {
            onShowLoadingDialogCallBack(registerCallBack);
            subscribe(registerModel.registerActivity(key),
                new AccountCenterBaseObserver<String>() {
                    @Override
                    public void onAfter() {
                        onAfterCallBack(registerCallBack);
                    }

                    @Override
                    public void onError(ErrorEntity errorEntity) {
                        // Unlike the other paths, this handler never calls onErrorProcess; it
                        // chooses the UI reactions itself, and with a null callback nothing
                        // happens at all.
                        if (registerCallBack == null) {
                            return;
                        }
                        // Three cases: a non-empty message without "网络" hides the activation
                        // entry; otherwise, with no connection, the fixed no-network tip is shown;
                        // otherwise the server message is shown if there is one. For example, an
                        // empty errMsg while online shows no toast at all.
                        if (!TextUtils.isEmpty(errorEntity.errMsg) && !errorEntity.errMsg.contains(
                            "网络")) {
                            if (registerCallBack != null) {
                                registerCallBack.hideActivityEnter();
                            }
                        } else if (!NetworkUtils.isConnected(BBModuleManager.getContext())) {
                            // This call and those below rely on the null check at the top of
                            // onError.
                            registerCallBack.showToast(BBModuleManager.getContext().getString(
                                R.string.account_center_no_net_tip));
                        } else {
                            if (!TextUtils.isEmpty(errorEntity.errMsg)) {
                                registerCallBack.showToast(errorEntity.errMsg);
                            }
                        }
                        // Runs after every branch above, so getActivityFail and then fullErrorInfo
                        // always follow any hide or toast.
                        registerCallBack.getActivityFail();

                        // 补充提供了错误DTO对象给业务层使用
                        registerCallBack.fullErrorInfo(errorEntity);
                    }

                    @Override
                    public void onData(BaseResponse<String> baseBean) {
                        // Success hides the activation entry before reporting getActivitySuccess;
                        // the String payload is not used.
                        if (baseBean.isSuccess()) {
                            if (registerCallBack!=null) {
                                registerCallBack.hideActivityEnter();
                                registerCallBack.getActivitySuccess();
                            }
                        }
                    }
                });
        }
    }

    /**
     * 邮箱注册
     *
     * @param email        邮箱
     * @param pwd          密码
     * @param inviteCode   邀请码（选填）
     * @param registerCallBack 回调
     */
    @Override
    public void registerEmail(String email, String pwd, String inviteCode, IRegisterCallBack registerCallBack) {
        // Format is checked before emptiness, and a bad address goes straight to fail with code
        // 3003 instead of through onErrorProcess, so no loading callback is shown.
        if (!VerifyUtil.isEmail(email)) {
            if (registerCallBack != null) {
                registerCallBack.fail(new ErrorEntity("3003",
                        "请检查邮箱是否正常", ""));
            }
            return;
        }
        
        // pwd can still be empty after the address check passes; inviteCode is never checked, so a
        // null reaches the model.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(pwd)) {
            ErrorEntity errorEntity =new ErrorEntity("3001", "参数不能为空，请检查",
                "注册失败");
            onErrorProcess(errorEntity, registerCallBack);
        }else {
            onShowLoadingDialogCallBack(registerCallBack);
            // The password is MD5-hashed here before it reaches the model.
            subscribe(registerModel.registerEmail(email, MD5.md5(pwd), inviteCode),
                new AccountCenterBaseObserver<UserBean>() {
                    @Override
                    public void onAfter() {
                        onAfterCallBack(registerCallBack);
                    }

                    @Override
                    public void onError(ErrorEntity errorEntity) {
                        onErrorProcess(errorEntity, registerCallBack);
                    }

                    @Override
                    public void onData(BaseResponse<UserBean> baseBean) {
                        if (baseBean.isSuccess()) {
                            // No device broadcast is sent on this path, unlike registerPhone.
                            BBAccountPersonalCenter.getDefault().updateUserInfo(baseBean.getData());
                            if (registerCallBack!=null) {
                                registerCallBack.registerSuccess();
                            }
                        }
                    }
                });
        }
    }

    /**
     * 邮箱注册
     *
     * @param email 邮箱
     * @param pwd   密码
     * @param registerCallBack 回调
     */
    @Override
    public void registerEmail(String email, String pwd, IRegisterCallBack registerCallBack) {
        // Delegates to the four-argument form with a null invite code.
        registerEmail(email, pwd, null, registerCallBack);
    }
}
