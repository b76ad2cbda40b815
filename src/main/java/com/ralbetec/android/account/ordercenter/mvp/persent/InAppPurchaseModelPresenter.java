/*
 * Lists in-app goods and creates in-app goods orders through the shared order-center presenter.
 * getInAppGoods subscribes here and passes the goods list on only when the response succeeds and
 * has a body. Errors go to onErrorProcess, and the dialog opened first is handled through
 * onAfterCallBack. Order creation is handed to the inherited createOrder with a request built by
 * InAppPurchaseModel.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.bean.InAppGoodsListBean;
import com.ralbetec.android.account.base.interfaces.callback.IGetInAppGoodsCallback;
import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.IInAppPurchase;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICreateOrderCallBack;
import com.ralbetec.android.account.ordercenter.mvp.model.InAppPurchaseModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/**
 * 功能：内购
 */
public class InAppPurchaseModelPresenter extends BaseOrderCenterPresenter implements IInAppPurchase {

    private InAppPurchaseModel mInAppPurchaseModel = new InAppPurchaseModel();

    public InAppPurchaseModelPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void getInAppGoods(IGetInAppGoodsCallback callback) {
        onShowLoadingDialogCallBack(callback);
        subscribe(mInAppPurchaseModel.getInAppGoods(), new AccountCenterBaseObserver<InAppGoodsListBean>() {
            @Override
            public void onData(BaseResponse<InAppGoodsListBean> data) {
                // Both checks are needed. A success with no body, or a failed response, calls no
                // success method, and onAfter still runs.
                if (data.isSuccess() && data.getData() != null) {
                    callback.onGetInAppGoodsSuccess(data.getData().getInAppGoodsInfoList());
                }
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, callback);
            }

            @Override
            public void onAfter() {
                onAfterCallBack(callback);
            }
        });
    }

    @Override
    public void createInAppGoodsOrder(int appId, int inAppGoodsId, String extraParam, ICreateOrderCallBack callBack) {
        // extraParam goes to the model unchanged, alongside the app id and goods id.
        createOrder(mInAppPurchaseModel.createInAppPurchaseOrder(appId, inAppGoodsId, extraParam), callBack);
    }
}
