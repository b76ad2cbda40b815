/*
 * Handles the VIP purchase flow: listing packages and pay channels, creating plain, voucher and
 * contract VIP orders, looking up order status and listing the user's VIP orders. VipModel builds
 * each request, and the presenter hands it to a helper. Order creation goes through createOrder
 * and the seven package queries through the private getPackageInfo. Lookups go through
 * doSearchOrder or doSearchOrderWithPayChannel after retryTime is reset. Searches, the order list
 * and the package queries show loading through the callback before the request is subscribed.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.ordercenter.bean.OrderInfoList;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.bean.VipPackageAndPayChannelListBean;
import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.IVipModelOrder;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICreateOrderCallBack;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IOrderInfoListCallBack;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IPackageAndPayChannelCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IPayChannelCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ISearchOrderStatusCallback;
import com.ralbetec.android.account.ordercenter.mvp.model.VipModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

import io.reactivex.Observable;

public class VipModelPresenter extends BaseOrderCenterPresenter implements IVipModelOrder {
    /**
     * Builds every VIP request, and the presenter only decides which helper and callback receive
     * it.
     */
    private VipModel vipModel = new VipModel();

    public VipModelPresenter(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void createVipPackageOrder(int packageId, int payChannelID, ICreateOrderCallBack callBack) {
        // Plain, voucher and contract orders differ only in the request built here, and all of
        // them share createOrder with the same callback type.
        createOrder(vipModel.createVipPackageOrder(packageId, payChannelID), callBack);
    }

    @Override
    public void getVipPayChannel(IPayChannelCallback callback) {
        getPayChannelList(vipModel.getVipPayChannel(), callback);
    }

    @Override
    public void getVipPackageAndPayChannel(IPackageAndPayChannelCallback callback) {
        getPackageInfo(vipModel.getVipPackageAndPayChannel(), callback);
    }

    @Override
    public void searchVipOrder(String tradeNo, String merchantNo, ISearchOrderStatusCallback callback) {
        // Resetting retryTime before each new lookup makes the reported attempt count start at
        // zero.
        retryTime = 0;
        onShowLoadingDialogCallBack(callback);
        doSearchOrder(tradeNo, merchantNo, vipModel.searchVipOrder(tradeNo, merchantNo), callback);
    }

    @Override
    public void searchVipOrderWithPayChannel(OrderStatusBean orderStatusBean, ISearchOrderStatusCallback callback) {
        retryTime = 0;
        onShowLoadingDialogCallBack(callback);
        // The trade and merchant numbers are read from the bean, so orderStatusBean must be
        // non-null; the whole bean is then passed on with the request.
        doSearchOrderWithPayChannel(orderStatusBean, vipModel.searchVipOrder(orderStatusBean.getTradeNo(), orderStatusBean.getMerchantNo()), callback);
    }

    @Override
    public void createVipPackageOrderVoucher(int packageId, int payChannelID, String batchNo, String code, ICreateOrderCallBack callBack) {
        createOrder(vipModel.createVipPackageOrderVoucher(packageId, payChannelID, batchNo, code), callBack);
    }

    @Override
    public void createVipPackageContractOrder(int packageId, int payChannelID, String buyerLogin, ICreateOrderCallBack callBack) {
        // This shorter overload fixes autoRenew to false, so callers wanting automatic renewal
        // must use the five-argument form.
        createVipPackageContractOrder(packageId, payChannelID, buyerLogin, false, callBack);
    }

    @Override
    public void createVipPackageContractOrder(int packageId, int payChannelID, String buyerLogin, boolean autoRenew, ICreateOrderCallBack callBack) {
        createOrder(vipModel.createVipPackageContractOrder(packageId, payChannelID, buyerLogin, autoRenew), callBack);
    }

    @Override
    public void getVipSuperPackage(final IPackageAndPayChannelCallback callback) {
        getPackageInfo(vipModel.getVipSuperPackage(), callback);
    }

    @Override
    public void getVipMatrixSuperPackage(IPackageAndPayChannelCallback callback) {
        getPackageInfo(vipModel.getVipMatrixSuperPackage(), callback);
    }

    @Override
    public void getAppVipOrderList(final IOrderInfoListCallBack infoListCallBack) {
        onShowLoadingDialogCallBack(infoListCallBack);
        subscribe(vipModel.getAppVipOrderList(), new AccountCenterBaseObserver<OrderInfoList>() {
            @Override
            public void onData(BaseResponse<OrderInfoList> response) {
                if (response.isSuccess()) {
                    if (null != infoListCallBack) {
                        // Only the order list is handed to the callback, so a successful response
                        // must carry non-null data.
                        infoListCallBack.orderInfoCallBack(response.getData().getOrderList());
                    }
                }
            }

            @Override
            public void onError(ErrorEntity entity) {
                onErrorProcess(entity, infoListCallBack);
            }

            @Override
            public void onAfter() {
                onAfterCallBack(infoListCallBack);
            }
        });
    }

    @Override
    public void getVipPackageAndRightsInfo(IPackageAndPayChannelCallback callback) {
        getPackageInfo(vipModel.getVipPackageAndRightsInfo(), callback);
    }

    @Override
    public void getVipPackageAndRightsInfoWithUserVoucher(IPackageAndPayChannelCallback callback) {
        getPackageInfo(vipModel.getVipPackageAndRightsInfoWithUserVoucher(), callback);
    }

    @Override
    public void getVipProductPackage(IPackageAndPayChannelCallback callback) {
        getPackageInfo(vipModel.getVipProductPackage(), callback);
    }

    @Override
    public void getVipSuperAndProductPackage(IPackageAndPayChannelCallback callback) {
        getPackageInfo(vipModel.getVipSuperAndProductPackage(), callback);
    }

    /**
     * All seven package queries share this helper. The raw Observable is not type-checked, so each
     * caller must pass a request whose response data is a VipPackageAndPayChannelListBean, or the
     * implicit cast in onData fails at runtime.
     */
    private void getPackageInfo(Observable observable, final IPackageAndPayChannelCallback callback) {
        onShowLoadingDialogCallBack(callback);
        subscribe(observable, new AccountCenterBaseObserver<VipPackageAndPayChannelListBean>() {
            @Override
            public void onData(BaseResponse<VipPackageAndPayChannelListBean> response) {
                // Every package query reports through getVipPackageAndPayChannel, whatever kind of
                // package was requested, and non-successful responses call nothing here.
                if (response.isSuccess() && null != callback) {
                    callback.getVipPackageAndPayChannel(response.getData());
                }
            }

            @Override
            public void onError(ErrorEntity entity) {
                // Errors from any of the package queries go to onErrorProcess with the same
                // callback.
                onErrorProcess(entity, callback);
            }

            @Override
            public void onAfter() {
                onAfterCallBack(callback);
            }
        });

    }
}
