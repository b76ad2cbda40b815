/*
 * Album purchases go through the shared order-center presenter. Each call gets a request
 * Observable from AlbumModel and either hands it to an inherited helper (createOrder,
 * getPayChannelList, doSearchOrder) or subscribes to it here. Only the user pay list is handled in
 * full in this class, where the response becomes either a list or null for the callback. Direct
 * requests open the loading dialog first and finish through onAfterCallBack. Status queries share
 * the inherited retryTime counter, so it is reset before each new query.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.bean.UserMediaPayServerListBean;
import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.IAlbumModel;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICreateOrderCallBack;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IPayChannelCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ISearchOrderStatusCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IUserPayListCallBack;
import com.ralbetec.android.account.ordercenter.mvp.model.AlbumModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

import io.reactivex.Observable;

public class AlbumModelPresenter extends BaseOrderCenterPresenter implements IAlbumModel {
    /**
     * Builds the request Observables. It keeps no per-call result, so one instance serves every
     * call on this presenter.
     */
    private AlbumModel albumModel = new AlbumModel();

    public AlbumModelPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void createOrder(int appId, int albumId, int mediaServerId, int packageId,
                            int payType, int couponNo, ICreateOrderCallBack callBack) {
        createOrder(albumModel.createOrder(appId, albumId, mediaServerId, packageId, payType, couponNo), callBack);
    }

    @Override
    public void getPayChannelList(IPayChannelCallback callback) {
        getPayChannelList(albumModel.getPayChannelList(), callback);
    }

    @Override
    public void getUserPayList(IUserPayListCallBack userPayListCallBack) {
        // Opened before subscribing so the dialog is showing while the request runs. It is paired
        // with onAfterCallBack in onAfter.
        onShowLoadingDialogCallBack(userPayListCallBack);
        subscribe(albumModel.getUserPayList(), new AccountCenterBaseObserver<UserMediaPayServerListBean>(){
            @Override
            public void onData(BaseResponse<UserMediaPayServerListBean> data) {
                // A response that is not successful never calls userPayListCallBack, so the caller
                // only learns of it through onAfter.
                if(data.isSuccess()){
                    // Only a non-empty list is passed on. A missing body or an empty list reaches
                    // the callback as null. For example, a list of size 0 gives null, and a list
                    // of 2 entries passes those 2 entries.
                    if(data != null && data.getData() != null && data.getData().getList() != null && !data.getData().getList().isEmpty()){
                        if(userPayListCallBack != null)
                            userPayListCallBack.userPayListCallBack(data.getData().getList());
                    } else {
                        if(userPayListCallBack != null)
                            userPayListCallBack.userPayListCallBack(null);
                    }

                }
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                // Network errors skip onErrorProcess here, so the caller just receives null, the
                // same as for an empty list.
                if(userPayListCallBack != null)
                    userPayListCallBack.userPayListCallBack(null);
            }

            @Override
            public void onAfter() {
                onAfterCallBack(userPayListCallBack);
            }
        });
    }

    @Override
    public void getOrderStatus(String tradeNo, ISearchOrderStatusCallback searchOrderStatusCallback) {
        // retryTime is shared state on this presenter instance. Zeroing it keeps a count left from
        // an earlier query from carrying into this one.
        retryTime = 0;
        onShowLoadingDialogCallBack(searchOrderStatusCallback);
        doSearchOrder(tradeNo, "", albumModel.getOrderStatus(tradeNo), searchOrderStatusCallback);
    }

    @Override
    protected void searchOrderDisposeProcess(OrderStatusBean orderStatusBean, int payStatus, String tradeNo, String methodType, Observable observable, ISearchOrderStatusCallback searchOrderStatusCallback) {
        // Replaces the payStatus argument with orderStatusBean.getPayStatus(), so the base
        // processing uses the status carried in the bean rather than the value it was handed.
        super.searchOrderDisposeProcess(orderStatusBean, orderStatusBean.getPayStatus(), tradeNo, methodType, observable, searchOrderStatusCallback);
    }
}
