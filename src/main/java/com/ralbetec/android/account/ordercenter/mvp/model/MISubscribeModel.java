/*
 * Builds Observable requests that cancel a subscription package or query its status, each keyed by
 * subscribePackageID. IMISubscribeModel is the callback-style counterpart.
 */
package com.ralbetec.android.account.ordercenter.mvp.model;

import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.jalnoren.network.BaseResponse;
import io.reactivex.Observable;

/**
 * 订单中心接口（支付服务）：下单、支付渠道、套餐与订单查询
 */
public class MISubscribeModel extends BaseModel {
    /**
     * The response is typed as Object because no particular body shape is declared.
     */
    public Observable<BaseResponse<Object>> unSubscribe(int subscribePackageID) {
        return postPay("PayApi/UnSubscribe", Object.class, "subscribePackageID", subscribePackageID);
    }

    public Observable<BaseResponse<OrderStatusBean>> searchSubscribeOrder(int subscribePackageID) {
        return postPay("PayApi/SearchSubscribeOrder", OrderStatusBean.class, "subscribePackageID", subscribePackageID);
    }
}
