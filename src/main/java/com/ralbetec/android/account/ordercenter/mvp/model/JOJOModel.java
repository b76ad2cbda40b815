/*
 * Builds Observable requests for the JOJO flow through BaseModel.postPay: create an app order,
 * list pay channels, and search an order. The paths and keys match EnlightenCourseModel's methods
 * of the same name, and IJOJOModel exposes the same calls with callbacks.
 */
package com.ralbetec.android.account.ordercenter.mvp.model;

import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.bean.PayChannelBean;
import com.ralbetec.jalnoren.network.BaseResponse;
import io.reactivex.Observable;

/**
 * 订单中心接口（支付服务）：下单、支付渠道、套餐与订单查询
 */
public class JOJOModel extends BaseModel {
    /**
     * idValue and payType are sent as integers under those literal keys.
     */
    public Observable<BaseResponse<OrderBean>> createAppOrder(int appId, int idValue, int payType) {
        return postPay("PayApi/CreateAppOrder", OrderBean.class, "appId", appId, "idValue", idValue, "payType", payType);
    }

    public Observable<BaseResponse<PayChannelBean>> getPayChannelList() {
        return postPay("PayApi/GetPayChannelList", PayChannelBean.class);
    }

    public Observable<BaseResponse<OrderStatusBean>> searchOrder(String tradeNo) {
        return postPay("PayApi/SearchOrder", OrderStatusBean.class, "tradeNo", tradeNo);
    }
}
