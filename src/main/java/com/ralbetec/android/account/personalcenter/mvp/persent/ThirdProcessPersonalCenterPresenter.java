/*
 * Binds, unbinds and lists third-party logins for the signed-in account. Each bind method packs
 * its fields into a JsonObject with BaseModel.params and goes through the private bind method.
 * bind posts the object via LoginModel.bindLogin and, on success, echoes the provider number and
 * display name to bindLoginByThirdSuccess. Unbinding passes the provider number straight through,
 * and the listing returns the server's provider-to-name map unchanged.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IThirdProcessCallBack;
import com.ralbetec.android.account.personalcenter.mvp.model.LoginModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

import java.util.Map;

/**
 * 第三方账号（华为 7 / 小米 11）的绑定、解绑与绑定信息
 */
public class ThirdProcessPersonalCenterPresenter extends BasePersonalCenterPresenter {
    /**
     * Provider numbers are sent as OAuthProvider and echoed to the callback; removeBindLogin takes
     * the same numbers.
     */
    private static final int PROVIDER_HMS = 7;
    private static final int PROVIDER_MI = 11;

    private final LoginModel mLoginModel;

    public ThirdProcessPersonalCenterPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        mLoginModel = new LoginModel();
    }

    public void getBindLoginDetailInfo(final IThirdProcessCallBack callBack) {
        subscribe(mLoginModel.getBindLoginDetailInfo(), new AccountCenterBaseObserver<Map<String, String>>() {
            @Override
            public void onAfter() {
                onAfterCallBack(callBack);
            }

            @Override
            public void onData(BaseResponse<Map<String, String>> response) {
                if (callBack != null) {
                    // The data is passed on as is and may be null; per
                    // LoginModel.getBindLoginDetailInfo, its keys are providers and its values are
                    // display names.
                    callBack.getBindLoginDetailInfoSuccess(response.getData());
                }
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, callBack);
            }
        });
    }

    public void bindLoginByHms(String openId, String disPlayName, String photoUrl, String accessToken, String unionId, IThirdProcessCallBack callBack) {
        // This body adds OpenID alongside UnionId; disPlayName is also kept aside so the callback
        // can show it without another request.
        bind(PROVIDER_HMS, disPlayName, BaseModel.params("OAuthProvider", PROVIDER_HMS, "OpenID", openId, "UnionId", unionId, "AccessToken", accessToken, "DisPlayName", disPlayName, "PhotoUrl", photoUrl), callBack);
    }

    public void bindOpenLoginMi(String unionId, String accessToken, String disPlayName, String photoUrl, IThirdProcessCallBack callBack) {
        // This body has the same keys as the one above, except OpenID.
        bind(PROVIDER_MI, disPlayName, BaseModel.params("OAuthProvider", PROVIDER_MI, "UnionId", unionId, "AccessToken", accessToken, "DisPlayName", disPlayName, "PhotoUrl", photoUrl), callBack);
    }

    /**
     * provider and disPlayName are not read from the response. They are captured so the success
     * callback reports what was sent, for example 11 and the given name for bindOpenLoginMi.
     */
    private void bind(final int provider, final String disPlayName, JsonObject json, final IThirdProcessCallBack callBack) {
        onShowLoadingDialogCallBack(callBack);
        subscribe(mLoginModel.bindLogin(json), new AccountCenterBaseObserver<Object>() {
            @Override
            public void onAfter() {
                onAfterCallBack(callBack);
            }

            @Override
            public void onData(BaseResponse<Object> response) {
                if (callBack != null) {
                    callBack.bindLoginByThirdSuccess(provider, disPlayName);
                }
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, callBack);
            }
        });
    }

    /**
     * oAuthProvider is echoed to removeBindLoginSuccess so the caller learns which binding was
     * removed.
     */
    public void removeBindLogin(final int oAuthProvider, final IThirdProcessCallBack callBack) {
        onShowLoadingDialogCallBack(callBack);
        subscribe(mLoginModel.removeBindLogin(oAuthProvider), new AccountCenterBaseObserver<Object>() {
            @Override
            public void onAfter() {
                onAfterCallBack(callBack);
            }

            @Override
            public void onData(BaseResponse<Object> response) {
                if (callBack != null) {
                    callBack.removeBindLoginSuccess(oAuthProvider);
                }
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, callBack);
            }
        });
    }
}
