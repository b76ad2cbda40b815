/*
 * Logs the user out on the server and clears the locally stored user only when that request
 * succeeds. A failed request leaves the stored user in place and goes to onErrorProcess.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.personalcenter.BBAccountPersonalCenter;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ILogoutCallBack;
import com.ralbetec.android.account.personalcenter.mvp.model.LoginModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/**
 * 退出登录：服务端退出成功后清除本地用户信息
 */
public class LogoutPersonalCenterPresenter extends BasePersonalCenterPresenter {
    private final LoginModel mLoginModel;

    public LogoutPersonalCenterPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        mLoginModel = new LoginModel();
    }

    public void logout(final ILogoutCallBack callBack) {
        // Loading is shown before subscribing; onAfter hands the callback back to onAfterCallBack.
        onShowLoadingDialogCallBack(callBack);
        subscribe(mLoginModel.logout(), new AccountCenterBaseObserver<Object>() {
            @Override
            public void onAfter() {
                onAfterCallBack(callBack);
            }

            @Override
            public void onData(BaseResponse<Object> response) {
                // Passing null clears the stored user, and it runs before logoutSuccess so the
                // callback already sees the signed-out state.
                BBAccountPersonalCenter.getDefault().updateUserInfo(null);
                if (callBack != null) {
                    callBack.logoutSuccess();
                }
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                // The stored user is kept on failure.
                onErrorProcess(errorEntity, callBack);
            }
        });
    }
}
