/*
 * Re-fetches the signed-in user's data and saves it. Without a stored user it refuses to run and
 * reports a local Login error instead. Otherwise it shows loading, calls loginRefresh and hands
 * the result to refreshVipSuccess.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.personalcenter.BBAccountPersonalCenter;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IRefreshCallBack;
import com.ralbetec.android.account.personalcenter.mvp.model.LoginModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/**
 * 刷新登录用户的信息（VIP 状态等）
 */
public class RefreshPersonalCenterPresenter extends BasePersonalCenterPresenter {
    private final LoginModel mLoginModel;

    public RefreshPersonalCenterPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        mLoginModel = new LoginModel();
    }

    public void loginRefresh(final IRefreshCallBack callBack) {
        // When signed out, nothing is sent and loading is never shown on this path.
        if (BBAccountPersonalCenter.getDefault().getUserBean() == null) {
            onErrorProcess(new ErrorEntity("Login", "未登录", ""), callBack);
            return;
        }
        onShowLoadingDialogCallBack(callBack);
        subscribe(mLoginModel.loginRefresh(), new AccountCenterBaseObserver<UserBean>() {
            @Override
            public void onAfter() {
                // Pairs with the onShowLoadingDialogCallBack call above.
                onAfterCallBack(callBack);
            }

            @Override
            public void onData(BaseResponse<UserBean> response) {
                UserBean userBean = response.getData();
                // A null payload leaves the stored user unchanged, but refreshVipSuccess is still
                // called with null, so the callback must handle that.
                if (userBean != null) {
                    BBAccountPersonalCenter.getDefault().updateUserInfo(userBean);
                }
                if (callBack != null) {
                    callBack.refreshVipSuccess(userBean);
                }
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                // On failure the stored user is left as it was.
                onErrorProcess(errorEntity, callBack);
            }
        });
    }
}
