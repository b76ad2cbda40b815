/*
 * Builds Observable requests for the gold currency: load gold packages with pay channels, order a
 * package, check that order, pay an order with gold, and read the balance. Each call passes
 * BaseModel.postPay a path, a response type, and alternating keys and values.
 */
package com.ralbetec.android.account.ordercenter.mvp.model;

import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.android.account.ordercenter.bean.GoldInfo;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.bean.VipPackageAndPayChannelListBean;
import com.ralbetec.jalnoren.network.BaseResponse;
import io.reactivex.Observable;

/**
 * 订单中心接口（支付服务）：下单、支付渠道、套餐与订单查询
 */
public class GoldModel extends BaseModel {
    /**
     * Here packageId is a long and the channel key is spelled payChannelId, whereas VipModel uses
     * payChannelID. Keys go out as literal strings, so they must stay exactly as written.
     */
    public Observable<BaseResponse<OrderBean>> createPackageOrder(long packageId, int payChannelId) {
        return postPay("PayApi/CreatePackageOrder", OrderBean.class, "packageId", packageId, "payChannelId", payChannelId);
    }

    public Observable<BaseResponse<VipPackageAndPayChannelListBean>> getGoldPackageAndPayChannel() {
        return postPay("PayApi/GetGoldPackageAndPayChannel", VipPackageAndPayChannelListBean.class);
    }

    /**
     * payChannelId is passed as a String here, although createPackageOrder sends it as an int.
     */
    public Observable<BaseResponse<OrderStatusBean>> getGoldOrderStatus(String tradeNo, String payChannelId) {
        return postPay("PayApi/GetGoldOrderStatus", OrderStatusBean.class, "tradeNo", tradeNo, "payChannelId", payChannelId);
    }

    public Observable<BaseResponse<OrderBean>> payGoldOrder(String tradeNo) {
        return postPay("PayApi/PayGoldOrder", OrderBean.class, "tradeNo", tradeNo);
    }

    public Observable<BaseResponse<GoldInfo>> getGoldInfo() {
        return postPay("PayApi/GetGoldInfo", GoldInfo.class);
    }
}
