/*
 * Builds Observable requests for reconciling Google purchases with the payment service. It can
 * sync orders, check a sync, and send consumed orders, subscription order ids and tokens to
 * BackInit.
 */
package com.ralbetec.android.account.ordercenter.mvp.model;

import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.android.account.ordercenter.bean.SyncTradeResultBean;
import com.ralbetec.jalnoren.network.BaseResponse;
import io.reactivex.Observable;
import java.util.List;

/**
 * 订单中心接口（支付服务）：下单、支付渠道、套餐与订单查询
 */
public class GoogleModel extends BaseModel {
    /**
     * Whole lists are passed as field values. The response is typed as a list through listOf,
     * unlike the single-class types used elsewhere.
     */
    public Observable<BaseResponse<List<SyncTradeResultBean>>> syncOrder(List<String> list, String packageName) {
        return postPay("PayApi/SyncOrder", listOf(SyncTradeResultBean.class), "list", list, "packageName", packageName);
    }

    public Observable<BaseResponse<Object>> checkSyncOrder(List<String> list, String packageName) {
        return postPay("PayApi/CheckSyncOrder", Object.class, "list", list, "packageName", packageName);
    }

    public Observable<BaseResponse<Object>> backInit(List<String> consumeOrders, List<String> subscriptionOrderIds, List<String> tokens) {
        return postPay("PayApi/BackInit", Object.class, "consumeOrders", consumeOrders, "subscriptionOrderIds", subscriptionOrderIds, "tokens", tokens);
    }
}
