/*
 * Handles gold packages. It builds package orders, fetches packages with their pay channels,
 * queries order status, pays an existing order by trade number, and reads the gold figure from
 * GoldInfo. Direct requests open the loading dialog first and finish in onAfterCallBack. Errors go
 * to the generic onErrorProcess, except for payment, where onErrorPayGoldProcess pulls out three
 * error types for their own callback. Status queries reset the inherited retryTime counter before
 * doSearchOrder.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.ordercenter.bean.GoldInfo;
import com.ralbetec.android.account.ordercenter.bean.VipPackageAndPayChannelListBean;
import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.IGoldModel;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICreateOrderCallBack;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IGoldInfoCallBack;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IPackageAndPayChannelCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IPayGoldOrderCallBack;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ISearchOrderStatusCallback;
import com.ralbetec.android.account.ordercenter.mvp.model.GoldModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

public class GoldModelPresenter extends BaseOrderCenterPresenter implements IGoldModel {

    private GoldModel goldModel = new GoldModel();

    public GoldModelPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void createPackageOrder(long packageId, int payChannelId, ICreateOrderCallBack callBack) {
        // packageId is a long here, while the pay channel id is an int.
        createOrder(goldModel.createPackageOrder(packageId, payChannelId), callBack);
    }

    @Override
    public void GetPackageAndPayChannel(IPackageAndPayChannelCallback packageAndPayChannelCallback) {
        onShowLoadingDialogCallBack(packageAndPayChannelCallback);
        subscribe(goldModel.getGoldPackageAndPayChannel(), new AccountCenterBaseObserver<VipPackageAndPayChannelListBean>() {
            @Override
            public void onData(BaseResponse<VipPackageAndPayChannelListBean> data) {
                // A non-success response calls no callback method, but onAfter still runs.
                if (data.isSuccess()) {
                    // The data is passed on as received, with no null check on the body.
                    if (packageAndPayChannelCallback != null)
                        packageAndPayChannelCallback.getVipPackageAndPayChannel(data.getData());
                }
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, packageAndPayChannelCallback);
            }

            @Override
            public void onAfter() {
                onAfterCallBack(packageAndPayChannelCallback);
            }
        });
    }


    @Override
    public void getGoldOrderStatus(String tradeNo, String payChannelId, ISearchOrderStatusCallback searchOrderStatusCallback) {
        // Reset so a retry count from an earlier query does not carry into this one.
        retryTime = 0;
        onShowLoadingDialogCallBack(searchOrderStatusCallback);
        // Unlike the other presenters in this package, the gold query passes a real pay channel id
        // both to doSearchOrder and to the model request.
        doSearchOrder(tradeNo, payChannelId, goldModel.getGoldOrderStatus(tradeNo, payChannelId), searchOrderStatusCallback);
    }

    @Override
    public void payGoldOrder(String tradeNo, IPayGoldOrderCallBack payGoldOrderCallBack) {
        onShowLoadingDialogCallBack(payGoldOrderCallBack);
        subscribe(goldModel.payGoldOrder(tradeNo), new AccountCenterBaseObserver<OrderBean>() {
            @Override
            public void onData(BaseResponse<OrderBean> data) {
                if (data.isSuccess()) {
                    if (payGoldOrderCallBack != null) {
                        OrderBean orderBean = data.getData();
                        // Only the trade number and merchant number of the returned order reach
                        // the callback.
                        payGoldOrderCallBack.payGoldOrderSuccess(orderBean.getTradeNo(), orderBean.getMerchantNo());
                    }
                }
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                // Payment errors go through onErrorPayGoldProcess rather than straight to
                // onErrorProcess.
                onErrorPayGoldProcess(errorEntity, payGoldOrderCallBack);
            }

            @Override
            public void onAfter() {
                onAfterCallBack(payGoldOrderCallBack);
            }
        });
    }

    @Override
    public void getGoldInfo(IGoldInfoCallBack goldInfoCallBack) {
        onShowLoadingDialogCallBack(goldInfoCallBack);
        subscribe(goldModel.getGoldInfo(), new AccountCenterBaseObserver<GoldInfo>() {
            @Override
            public void onData(BaseResponse<GoldInfo> data) {
                if (data.isSuccess()) {
                    // Only the gold value from GoldInfo is passed on, not the whole bean.
                    if (goldInfoCallBack != null)
                        goldInfoCallBack.goldInfo(data.getData().getGold());
                }
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, goldInfoCallBack);
            }

            @Override
            public void onAfter() {
                onAfterCallBack(goldInfoCallBack);
            }
        });
    }

    /**
     * Sends errType "Join_Activity", "Activity_Use" or "Help_Low" to payGoldOrderFail with the
     * message and type. For example, "Help_Low" leads to payGoldOrderFail(errMsg, "Help_Low"). Any
     * other errType falls back to the generic onErrorProcess. A null callback or a null error does
     * nothing.
     */
    private void onErrorPayGoldProcess(ErrorEntity errorEntity, IPayGoldOrderCallBack callBack) {
        if (callBack != null && errorEntity != null) {
            String errorCode = errorEntity.errType;
            if (!"Join_Activity".equals(errorCode) && !"Activity_Use".equals(errorCode)
                    && !"Help_Low".equals(errorCode)) {
                super.onErrorProcess(errorEntity, callBack);
            } else {
                callBack.payGoldOrderFail(errorEntity.errMsg, errorEntity.errType);
            }
        }
    }
}
