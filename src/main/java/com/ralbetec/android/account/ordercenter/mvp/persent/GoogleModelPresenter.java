/*
 * Reconciles Google Play purchases with the server. syncOrder sends purchase identifiers with a
 * package name and returns one result bean per trade. checkOrder sends the same kind of inputs and
 * reduces the answer to true or false. backInit reports consumed orders, subscription ids and
 * tokens. Each call opens the loading dialog before subscribing and finishes in onAfterCallBack.
 * Two error types are kept out of the generic onErrorProcess: "SyncOrder" in checkOrder and
 * "No_Account" in backInit. The callbacks are called without null checks, so callers must supply
 * one.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.ordercenter.bean.SyncTradeResultBean;
import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.IGoogleModel;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IBackInitGoogleCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICheckGoogleOrderCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ISyncGoogleOrderCallBack;
import com.ralbetec.android.account.ordercenter.mvp.model.GoogleModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

import java.util.List;

/**
 * <pre>
 * 功   能: google play model presenter
 * </pre>
 */
public class GoogleModelPresenter extends BaseOrderCenterPresenter implements IGoogleModel {

    /**
     * Final and free of result state, so every request on this presenter uses the same model.
     */
    private final GoogleModel googleModel = new GoogleModel();

    public GoogleModelPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void syncOrder(List<String> list, String packageName, ISyncGoogleOrderCallBack callBack) {
        onShowLoadingDialogCallBack(callBack);
        subscribe(googleModel.syncOrder(list, packageName), new AccountCenterBaseObserver<List<SyncTradeResultBean>>() {
            @Override
            public void onData(BaseResponse<List<SyncTradeResultBean>> data) {
                if (data.isSuccess()) {
                    // The server's list goes straight to the caller. A non-success response calls
                    // no result method.
                    callBack.syncSuccess(data.getData());
                }
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, callBack);
            }

            @Override
            public void onAfter() {
                onAfterCallBack(callBack);
            }
        });
    }

    @Override
    public void checkOrder(List<String> list, String packageName, ICheckGoogleOrderCallback callBack) {
        onShowLoadingDialogCallBack(callBack);
        subscribe(googleModel.checkSyncOrder(list, packageName), new AccountCenterBaseObserver<Object>() {
            @Override
            public void onData(BaseResponse<Object> data) {
                if (data.isSuccess()) {
                    // Only the success flag matters, and the body is ignored.
                    callBack.onResult(true);
                }
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                // "SyncOrder" is handled as a normal false answer rather than a failure. The
                // callback gets false and the dialog is hidden at once, and onErrorProcess is
                // skipped.
                if (TextUtils.equals("SyncOrder", errorEntity.errType)) {
                    callBack.onResult(false);
                    onHideLoadingDialogCallBack(callBack);
                } else {
                    // Any other error type, or a differently cased one, takes the generic error
                    // path.
                    onErrorProcess(errorEntity, callBack);
                }
            }

            @Override
            public void onAfter() {
                onAfterCallBack(callBack);
            }
        });
    }

    @Override
    public void backInit(List<String> consumeOrders, List<String> subscriptionOrderIds, List<String> tokens,
                         IBackInitGoogleCallback backInitGoogleCallback) {
        onShowLoadingDialogCallBack(backInitGoogleCallback);
        subscribe(googleModel.backInit(consumeOrders, subscriptionOrderIds, tokens), new AccountCenterBaseObserver<Object>() {
            @Override
            public void onData(BaseResponse<Object> data) {
                if (data.isSuccess()) {
                    // On success the caller is told through onBindSelf. A non-success response
                    // calls nothing.
                    backInitGoogleCallback.onBindSelf();
                }
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                // "No_Account" gets its own callback. Every other errType goes to onErrorProcess.
                if (TextUtils.equals(errorEntity.errType, "No_Account")) {
                    backInitGoogleCallback.onNoAccount();
                } else {
                    onErrorProcess(errorEntity, backInitGoogleCallback);
                }
            }

            @Override
            public void onAfter() {
                onAfterCallBack(backInitGoogleCallback);
            }
        });
    }

}
