/*
 * Sends the shared payment requests (pay-channel lists, product contracts, contract unsigning,
 * order lookup and in-app receipt submission) by pairing PayCommonModel requests with callbacks.
 * The three pay-channel methods differ only in which model request they build, and all of them
 * pass it to getPayChannelList. The contract, unsign and receipt requests show loading through the
 * callback and report success only when the response says so and the callback is non-null. They
 * send errors to onErrorProcess and finish with onAfterCallBack.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.ordercenter.bean.AccountProductContractList;
import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.IPayCommonModelOrder;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICreateInAppReceiptData;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IGetAccountProductContractCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IPayChannelCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ISearchOrderStatusCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IUnSubscribeCallBack;
import com.ralbetec.android.account.ordercenter.mvp.model.PayCommonModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

public class PayCommonModelPresenter extends BaseOrderCenterPresenter implements IPayCommonModelOrder {
    /**
     * Builds every request this presenter subscribes to; one instance is created with the
     * presenter and reused.
     */
    private PayCommonModel payCommonModel = new PayCommonModel();

    public PayCommonModelPresenter(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void getPayChannelList(int packageId, IPayChannelCallback callback) {
        // All three channel-list entry points take the package ID and differ only in the model
        // request passed to the shared getPayChannelList helper.
        getPayChannelList(payCommonModel.getPayChannelList(packageId), callback);
    }

    @Override
    public void appGetPayChannelList(int packageId, IPayChannelCallback callback) {
        getPayChannelList(payCommonModel.appGetPayChannelList(packageId), callback);
    }

    @Override
    public void getMatrixPayChannelList(int packageId, IPayChannelCallback callback) {
        getPayChannelList(payCommonModel.getMatrixPayChannelList(packageId), callback);
    }

    @Override
    public void getAccountProductContract(int packageId, int packageType, IGetAccountProductContractCallback callback) {
        onShowLoadingDialogCallBack(callback);
        subscribe(payCommonModel.getAccountProductContract(packageId, packageType), new AccountCenterBaseObserver<AccountProductContractList>() {
            @Override
            public void onData(BaseResponse<AccountProductContractList> response) {
                if (response.isSuccess() && null != callback) {
                    // Only the contract list's subscribe list is passed on, not the whole
                    // AccountProductContractList, so the data must be non-null whenever the
                    // response is successful.
                    callback.onResult(response.getData().getSubscribeList());
                }
            }

            @Override
            public void onError(ErrorEntity entity) {
                onErrorProcess(entity, callback);
            }

            @Override
            public void onAfter() {
                onAfterCallBack(callback);
            }
        });
    }

    @Override
    public void subscribeContractUnSign(String contractCode, IUnSubscribeCallBack callback) {
        onShowLoadingDialogCallBack(callback);
        subscribe(payCommonModel.subscribeContractUnSign(contractCode), new AccountCenterBaseObserver() {
            @Override
            public void onData(BaseResponse response) {
                // A non-successful unsign response fires no success call, and the caller learns of
                // it only through the onAfter step.
                if (response.isSuccess()) {
                    if (null != callback) {
                        callback.unSubscribeSuccess();
                    }
                }
            }

            @Override
            public void onError(ErrorEntity entity) {
                onErrorProcess(entity, callback);
            }

            @Override
            public void onAfter() {
                onAfterCallBack(callback);
            }
        });
    }

    @Override
    public void searchOrder(String tradeNo, ISearchOrderStatusCallback callback) {
        // retryTime starts at zero for each new search, and an empty string is passed as the
        // merchant number because this lookup uses the trade number alone.
        retryTime = 0;
        onShowLoadingDialogCallBack(callback);
        doSearchOrder(tradeNo, "", payCommonModel.searchOrder(tradeNo), callback);
    }

    @Override
    public void createInAppReceiptData(String orderNo, String receipt, String productId, String reason, String handlerId, int quantity,
                                       String bundleId, int type, ICreateInAppReceiptData callBack) {
        onShowLoadingDialogCallBack(callBack);
        // The eight receipt fields are forwarded to the model in the same order for it to build
        // the request, with quantity and type kept as ints.
        subscribe(payCommonModel.createInAppReceiptData(orderNo, receipt, productId, reason, handlerId, quantity, bundleId, type),
                new AccountCenterBaseObserver<Object>() {
                    @Override
                    public void onData(BaseResponse<Object> response) {
                        // The response body is typed as Object and ignored, so only isSuccess
                        // decides whether submitSuccess is called.
                        if (response.isSuccess() && null != callBack) {
                            callBack.submitSuccess();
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
}
