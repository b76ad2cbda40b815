/*
 * Builds Observable requests for in-app goods: fetch the goods list, and create an order for one
 * good under an app id. IInAppPurchase offers the same two operations with callbacks.
 */
package com.ralbetec.android.account.ordercenter.mvp.model;

import com.ralbetec.android.account.base.bean.InAppGoodsListBean;
import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import io.reactivex.Observable;

/**
 * 订单中心接口（支付服务）：下单、支付渠道、套餐与订单查询
 */
public class InAppPurchaseModel extends BaseModel {
    public Observable<BaseResponse<InAppGoodsListBean>> getInAppGoods() {
        return postPay("PayApi/GetInAppGoods", InAppGoodsListBean.class);
    }

    /**
     * Sends extraParam under its own key alongside the two integer ids.
     */
    public Observable<BaseResponse<OrderBean>> createInAppPurchaseOrder(int appId, int inAppGoodsId, String extraParam) {
        return postPay("PayApi/CreateInAppPurchaseOrder", OrderBean.class, "appId", appId, "inAppGoodsId", inAppGoodsId, "extraParam", extraParam);
    }
}
