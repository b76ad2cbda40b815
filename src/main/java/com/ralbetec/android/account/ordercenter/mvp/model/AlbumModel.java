/*
 * Builds Observable requests for album purchases on the payment service: create an order, list pay
 * channels, list the user's bought media services, and check an order's status. Each method calls
 * BaseModel.postPay with a path, the response type, and field names alternating with their values.
 */
package com.ralbetec.android.account.ordercenter.mvp.model;

import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.bean.PayChannelBean;
import com.ralbetec.android.account.ordercenter.bean.UserMediaPayServerListBean;
import com.ralbetec.jalnoren.network.BaseResponse;
import io.reactivex.Observable;

/**
 * 订单中心接口（支付服务）：下单、支付渠道、套餐与订单查询
 */
public class AlbumModel extends BaseModel {
    /**
     * The six integer fields are sent under the exact key strings written here, so renaming a Java
     * parameter does not change what the server receives.
     */
    public Observable<BaseResponse<OrderBean>> createOrder(int appId, int albumId, int mediaServerId, int packageId, int payType, int couponNo) {
        return postPay("PayApi/CreateOrder", OrderBean.class, "appId", appId, "albumId", albumId, "mediaServerId", mediaServerId, "packageId", packageId, "payType", payType, "couponNo", couponNo);
    }

    /**
     * Uses the same path as JOJOModel.getPayChannelList and sends no fields.
     */
    public Observable<BaseResponse<PayChannelBean>> getPayChannelList() {
        return postPay("PayApi/GetPayChannelList", PayChannelBean.class);
    }

    public Observable<BaseResponse<UserMediaPayServerListBean>> getUserPayList() {
        return postPay("PayApi/GetUserPayList", UserMediaPayServerListBean.class);
    }

    public Observable<BaseResponse<OrderStatusBean>> getOrderStatus(String tradeNo) {
        return postPay("PayApi/GetOrderStatus", OrderStatusBean.class, "tradeNo", tradeNo);
    }
}
