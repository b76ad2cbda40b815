/*
 * Reads and writes rest settings through a RestSettingModel, using the same request pattern as the
 * other personal-center presenters. Each request shows loading, subscribes, forwards errors to
 * onErrorProcess and reports completion with onAfterCallBack. Only a successful response reaches
 * the callback's onSuccess, typed as RestSettingResult for the read and untyped for the write.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.personalcenter.bean.RestSettingReq;
import com.ralbetec.android.account.personalcenter.bean.RestSettingResult;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.IRestSetting;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IRestSettingsCallback;
import com.ralbetec.android.account.personalcenter.mvp.model.RestSettingModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

public class RestSettingPresenter extends BasePersonalCenterPresenter implements IRestSetting<RestSettingResult> {
    /**
     * Created once in the constructor and shared by both requests.
     */
    private RestSettingModel restSettingModel;

    public RestSettingPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        restSettingModel = new RestSettingModel();
    }

    @Override
    public void getRestSettings(IRestSettingsCallback<RestSettingResult> callback) {
        onShowLoadingDialogCallBack(callback);
        subscribe(restSettingModel.getRestSettings(), new AccountCenterBaseObserver<RestSettingResult>() {
            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, callback);
            }

            @Override
            public void onAfter() {
                onAfterCallBack(callback);
            }

            @Override
            public void onData(BaseResponse<RestSettingResult> baseResponse) {
                // Non-successful responses produce no callback. callback must be non-null, since
                // onSuccess is called on it without a check.
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                }
            }
        });
    }

    @Override
    public void setRestSettings(RestSettingReq restSettingReq, IRestSettingsCallback callback) {
        onShowLoadingDialogCallBack(callback);
        // With the raw observer, getData is passed on untyped, so the callback receives whatever
        // payload the write returns.
        subscribe(restSettingModel.setRestSettings(restSettingReq), new AccountCenterBaseObserver() {
            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, callback);
            }

            @Override
            public void onAfter() {
                onAfterCallBack(callback);
            }

            @Override
            public void onData(BaseResponse baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                }
            }
        });
    }
}
