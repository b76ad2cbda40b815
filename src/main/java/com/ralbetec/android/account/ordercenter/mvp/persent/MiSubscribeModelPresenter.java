/*
 * Sends two kinds of subscription request, cancelling a subscription package and looking up its
 * status, and turns the MISubscribeModel responses into calls on the caller's callback. Both
 * public methods first show loading through the callback. They then subscribe to the model's
 * request with an observer whose onData, onError and onAfter route the outcome. The status lookup
 * resets the shared retryTime counter first and reports the counter's value with each success or
 * failure.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.ordercenter.R;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.IMISubscribeModel;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ISearchSubscribeStatusCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IUnSubscribeCallBack;
import com.ralbetec.android.account.ordercenter.mvp.model.MISubscribeModel;
import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

public class MiSubscribeModelPresenter extends BaseOrderCenterPresenter implements IMISubscribeModel {

    /**
     * One model instance builds every request this presenter subscribes to.
     */
    private MISubscribeModel miSubscribeModel = new MISubscribeModel();

    public MiSubscribeModelPresenter(LifecycleOwner owner) {
        super(owner);
    }


    @Override
    public void unSubscribe(int subscribePackageID, IUnSubscribeCallBack callBack) {
        // Loading is shown before the request is subscribed, and the same callback is handed to
        // onAfterCallBack once the observer finishes.
        onShowLoadingDialogCallBack(callBack);
        subscribe(miSubscribeModel.unSubscribe(subscribePackageID), new AccountCenterBaseObserver() {
            @Override
            public void onData(BaseResponse response) {
                // A response that arrives but is not successful triggers neither a success nor a
                // failure call here, so the caller only sees the onAfter step.
                if (response.isSuccess()) {
                    if (null != callBack) {
                        callBack.unSubscribeSuccess();
                    }
                }
            }

            @Override
            public void onError(ErrorEntity entity) {
                onErrorProcess(entity, callBack);
            }

            @Override
            public void onAfter() {
                onAfterCallBack(callBack);
            }
        });
    }

    @Override
    public void searchSubscribeOrder(int subscribePackageID, ISearchSubscribeStatusCallback callback) {
        // Each new lookup resets retryTime to zero, so a fresh search reports 0 with its first
        // result.
        retryTime = 0;
        onShowLoadingDialogCallBack(callback);
        doSearch(subscribePackageID, callback);
    }

    private void doSearch(int subscribePackageID, ISearchSubscribeStatusCallback statusCallback) {
        // retryTime is read when each callback fires rather than captured here, so it reports the
        // counter's value at response time.
        subscribe(miSubscribeModel.searchSubscribeOrder(subscribePackageID), new AccountCenterBaseObserver<OrderStatusBean>() {
            @Override
            public void onData(BaseResponse<OrderStatusBean> response) {
                if (response.isSuccess()) {
                    OrderStatusBean statusBean = response.getData();
                    if (null != statusBean) {
                        if (null != statusCallback) {
                            // The requested package ID is stamped onto the returned bean so the
                            // callback receives the ID together with the status.
                            statusBean.setSubscribePackageID(subscribePackageID);
                            statusCallback.subscribeSearchSuccess(statusBean, retryTime);
                        }
                    } else {
                        // A successful response without data is treated as a failure, reporting
                        // the server message or an empty string when that message is empty.
                        if (null != statusCallback) {
                            String msg = "";
                            if (!TextUtils.isEmpty(response.getMsg())) {
                                msg = response.getMsg();
                            }
                            statusCallback.subscribeSearchFail(subscribePackageID, msg, retryTime);
                        }
                    }
                } else {
                    // Unsuccessful responses fail the same way, so the callback always receives a
                    // non-null message.
                    if (null != statusCallback) {
                        String msg = "";
                        if (!TextUtils.isEmpty(response.getMsg())) {
                            msg = response.getMsg();
                        }
                        statusCallback.subscribeSearchFail(subscribePackageID, msg, retryTime);
                    }
                }
            }

            @Override
            public void onError(ErrorEntity entity) {
                if (null != statusCallback) {
                    // Message priority is errMsg, then message, then the localized default tip; an
                    // entity with an empty errMsg and a message of "timeout" reports "timeout".
                    String msg = BBModuleManager.getContext().getString(R.string.order_center_search_order_tip);
                    if (!TextUtils.isEmpty(entity.errMsg)) {
                        msg = entity.errMsg;
                    } else if (!TextUtils.isEmpty(entity.message)) {
                        msg = entity.message;
                    }
                    statusCallback.subscribeSearchFail(subscribePackageID, msg, retryTime);
                }
            }

            @Override
            public void onAfter() {
                onAfterCallBack(statusCallback);
            }
        });
    }
}
