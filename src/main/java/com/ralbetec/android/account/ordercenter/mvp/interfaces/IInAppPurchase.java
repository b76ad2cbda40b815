/*
 * Callback-style contract for loading in-app goods and placing an in-app goods order.
 * InAppPurchaseModel exposes the same two requests as Observables.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces;

import com.ralbetec.android.account.base.bean.InAppGoodsListBean;
import com.ralbetec.android.account.base.interfaces.callback.IGetInAppGoodsCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICreateOrderCallBack;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/**
 * 订单中心：InAppPurchase 的下单与查询
 */
public interface IInAppPurchase {
    void getInAppGoods(IGetInAppGoodsCallback callback);

    /**
     * Takes the same three fields as InAppPurchaseModel.createInAppPurchaseOrder, plus a callback.
     */
    void createInAppGoodsOrder(int appId, int inAppGoodsId, String extraParam, ICreateOrderCallBack callBack);
}
