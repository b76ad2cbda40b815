/*
 * Turns server error entities from account requests into callback actions. onErrorProcess picks a
 * branch by errType and chooses the text to show from errMsg, a localized resource or message. It
 * then calls reLogin, showToast or a login-only method on ILoginCallBack. Unknown types fall
 * through to BasePresenter's handling. A Login error also clears the cached user through
 * BBAccountPersonalCenter.
 */
package com.ralbetec.android.account.personalcenter.mvp;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.interfaces.callback.ICallBack;
import com.ralbetec.android.account.base.mvp.BasePresenter;
import com.ralbetec.android.account.personalcenter.BBAccountPersonalCenter;
import com.ralbetec.android.account.personalcenter.R;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ILoginCallBack;
import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.android.util.GsonUtils;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/**
 * 账号模块-Presenter基类(通用错误处理)
 */
public class BasePersonalCenterPresenter extends BasePresenter {

    public BasePersonalCenterPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected void onErrorProcess(ErrorEntity errorEntity, ICallBack callBack) {
        // When either argument is null the method returns at once, and even fullErrorInfo is not
        // called.
        if (callBack == null || errorEntity == null) {
            return;
        }
        // The literal is always the receiver of equals, so a null errType matches no branch and
        // goes to the base handler.
        String errType = errorEntity.errType;
        if ("Login".equals(errType)) {//登录失败
            //清除缓存信息
            BBAccountPersonalCenter.getDefault().updateUserInfo(null);
            callBack.reLogin();
        } else if ("Register".equals(errType)) {//注册失败
            // Register, ApplyDelete and ServiceDeleting reach only an ILoginCallBack; any other
            // callback gets just fullErrorInfo for these types.
            if (callBack instanceof ILoginCallBack) {
                ((ILoginCallBack) callBack).needBindPhone();
            }
        } else if ("ApplyDelete".equals(errType)) {//账号已申请注销
            if (callBack instanceof ILoginCallBack) {
                // Uses errMsg when it is non-empty, else message, which may itself be empty or
                // null.
                String errMsg = !TextUtils.isEmpty(errorEntity.errMsg) ? errorEntity.errMsg : errorEntity.message;
                ((ILoginCallBack) callBack).accountApplyDelete(errMsg);
            }
        } else if ("CaptchaLogin".equals(errType)) {//跳转到验证码登录
            callBack.needSmsCodeCheckLogin();
        } else if ("Phone_Exists".equals(errType)) {
            // Text priority is a non-empty errMsg, then the localized string, and message only if
            // that string is empty. Example: errMsg "" and resource "X" shows "X" even when
            // message is set.
            String errTipsPhoneExists = BBModuleManager.getContext().getString(R.string.personal_center_phone_exists_tip);
            if (!TextUtils.isEmpty(errorEntity.errMsg)) {
                errTipsPhoneExists = errorEntity.errMsg;
            } else if (TextUtils.isEmpty(errTipsPhoneExists)) {
                errTipsPhoneExists = errorEntity.message;
            }
            callBack.showToast(errTipsPhoneExists);
        } else if ("Account_NoPhone".equals(errType)) {
            String errTipsNoRegister = BBModuleManager.getContext().getString(R.string.personal_center_no_register_tip);
            if (!TextUtils.isEmpty(errorEntity.errMsg)) {
                errTipsNoRegister = errorEntity.errMsg;
            } else if (TextUtils.isEmpty(errTipsNoRegister)) {
                errTipsNoRegister = errorEntity.message;
            }
            // Login callbacks get unRegister with the text; other callbacks get a toast.
            if (callBack instanceof ILoginCallBack) {
                ((ILoginCallBack) callBack).unRegister(errTipsNoRegister);
            } else {
                callBack.showToast(errTipsNoRegister);
            }
        } else if ("Email_Not_Registered".equals(errType)) {
            String errTipsNoRegister = BBModuleManager.getContext().getString(R.string.personal_center_no_register_email_tip);
            if (!TextUtils.isEmpty(errorEntity.errMsg)) {
                errTipsNoRegister = errorEntity.errMsg;
            } else if (TextUtils.isEmpty(errTipsNoRegister)) {
                errTipsNoRegister = errorEntity.message;
            }
            if (callBack instanceof ILoginCallBack) {
                ((ILoginCallBack) callBack).unRegister(errTipsNoRegister);
            } else {
                callBack.showToast(errTipsNoRegister);
            }
        } else if ("Password_Failure".equals(errType)) {
            String errTipsPwdFailure = BBModuleManager.getContext().getString(R.string.personal_center_pwd_failure_tip);
            if (!TextUtils.isEmpty(errorEntity.errMsg)) {
                errTipsPwdFailure = errorEntity.errMsg;
            } else if (TextUtils.isEmpty(errTipsPwdFailure)) {
                errTipsPwdFailure = errorEntity.message;
            }
            callBack.showToast(errTipsPwdFailure);
        } else if ("RestrictUser".equals(errType)) {//提示信息
            // Falls back to "" rather than null, so showToast never receives null here.
            String errTipsRestrictUser = !TextUtils.isEmpty(errorEntity.errMsg) ? errorEntity.errMsg
                    :!TextUtils.isEmpty(errorEntity.message) ? errorEntity.message:"";
            callBack.showToast(errTipsRestrictUser);
        } else if ("RedirectDomain".equals(errType)) { // 跳转登录域名
            handleRedirectDomain(errorEntity, callBack);
        } else if ("ServiceDeleting".equals(errType)) { // 停服中
            if (callBack instanceof ILoginCallBack) {
                String errMsg = !TextUtils.isEmpty(errorEntity.errMsg) ? errorEntity.errMsg : errorEntity.message;
                ((ILoginCallBack) callBack).seviceDeleting(errMsg);
            }
        } else {
            super.onErrorProcess(errorEntity, callBack);
        }
        // Runs after every branch, the base handler included, so the callback always receives the
        // raw entity.
        callBack.fullErrorInfo(errorEntity);
    }

    /**
     * Parses message as UserBean JSON to read the domain. A parse failure or null result leaves it
     * "", and redirectDomain is still called with that. Callbacks that are not ILoginCallBack get
     * nothing.
     */
    private void handleRedirectDomain(ErrorEntity errorEntity, ICallBack callBack) {
        if (callBack instanceof ILoginCallBack) {
            String domian = "";
            try {
                UserBean userBean = GsonUtils.fromJson(errorEntity.message, UserBean.class);
                if (userBean != null) {
                    domian = userBean.getDomain();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((ILoginCallBack) callBack).redirectDomain(domian);
        }
    }
}
