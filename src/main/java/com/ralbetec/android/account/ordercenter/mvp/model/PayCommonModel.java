/*
 * Builds Observable requests for payment operations shared by several products: three pay-channel
 * list variants, listing and cancelling auto-renew contracts, searching orders, and submitting an
 * in-app receipt. Each method hands BaseModel.postPay a path, the response type, and field names
 * alternating with values. IPayCommonModelOrder mirrors every method with a callback.
 */
package com.ralbetec.android.account.ordercenter.mvp.model;

import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.android.account.ordercenter.bean.AccountProductContractList;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.bean.PayChannelBean;
import com.ralbetec.jalnoren.network.BaseResponse;
import io.reactivex.Observable;

/**
 * 订单中心接口（支付服务）：下单、支付渠道、套餐与订单查询
 */
public class PayCommonModel extends BaseModel {
    /**
     * Uses the same path as the parameterless getPayChannelList in JOJOModel, but this call adds
     * packageId.
     */
    public Observable<BaseResponse<PayChannelBean>> getPayChannelList(int packageId) {
        return postPay("PayApi/GetPayChannelList", PayChannelBean.class, "packageId", packageId);
    }

    public Observable<BaseResponse<PayChannelBean>> appGetPayChannelList(int packageId) {
        return postPay("PayApi/AppGetPayChannelList", PayChannelBean.class, "packageId", packageId);
    }

    /**
     * The three channel-list variants differ only in path. All of them send packageId and expect a
     * PayChannelBean.
     */
    public Observable<BaseResponse<PayChannelBean>> getMatrixPayChannelList(int packageId) {
        return postPay("PayApi/GetMatrixPayChannelList", PayChannelBean.class, "packageId", packageId);
    }

    public Observable<BaseResponse<AccountProductContractList>> getAccountProductContract(int packageId, int packageType) {
        return postPay("PayApi/GetAccountProductContract", AccountProductContractList.class, "packageId", packageId, "packageType", packageType);
    }

    public Observable<BaseResponse<Object>> subscribeContractUnSign(String contractCode) {
        return postPay("PayApi/SubscribeContractUnSign", Object.class, "contractCode", contractCode);
    }

    public Observable<BaseResponse<OrderStatusBean>> searchOrder(String tradeNo) {
        return postPay("PayApi/SearchOrder", OrderStatusBean.class, "tradeNo", tradeNo);
    }

    /**
     * The eight fields go out in this order. quantity and type are ints, the rest are strings, and
     * the response is typed as Object.
     */
    public Observable<BaseResponse<Object>> createInAppReceiptData(String orderNo, String receipt, String productId, String reason, String handlerId, int quantity, String bundleId, int type) {
        return postPay("PayApi/CreateInAppReceiptData", Object.class, "orderNo", orderNo, "receipt", receipt, "productId", productId, "reason", reason, "handlerId", handlerId, "quantity", quantity, "bundleId", bundleId, "type", type);
    }
}
