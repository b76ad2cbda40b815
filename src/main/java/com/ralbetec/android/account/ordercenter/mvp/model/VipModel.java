/*
 * Builds Observable requests for VIP purchases: package and rights catalogs in several variants;
 * plain, voucher and contract orders; order status; and the user's order history. Every method
 * calls BaseModel.postPay with a path, a response type, and field names alternating with their
 * values. Seven of the methods expect the same VipPackageAndPayChannelListBean. IVipModelOrder
 * wraps these requests with callbacks.
 */
package com.ralbetec.android.account.ordercenter.mvp.model;

import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.android.account.ordercenter.bean.OrderInfoList;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.bean.PayChannelBean;
import com.ralbetec.android.account.ordercenter.bean.VipPackageAndPayChannelListBean;
import com.ralbetec.jalnoren.network.BaseResponse;
import io.reactivex.Observable;

/**
 * 订单中心接口（支付服务）：下单、支付渠道、套餐与订单查询
 */
public class VipModel extends BaseModel {
    /**
     * The channel key is spelled payChannelID here, unlike GoldModel's payChannelId, and the
     * server receives the literal string.
     */
    public Observable<BaseResponse<OrderBean>> createVipPackageOrder(int packageId, int payChannelID) {
        return postPay("PayApi/CreateVipPackageOrder", OrderBean.class, "packageId", packageId, "payChannelID", payChannelID);
    }

    public Observable<BaseResponse<PayChannelBean>> getVipPayChannel() {
        return postPay("PayApi/GetVipPayChannel", PayChannelBean.class);
    }

    public Observable<BaseResponse<VipPackageAndPayChannelListBean>> getVipPackageAndPayChannel() {
        return postPay("PayApi/GetVipPackageAndPayChannel", VipPackageAndPayChannelListBean.class);
    }

    /**
     * tradeNo and merchantNo are each sent under their own key.
     */
    public Observable<BaseResponse<OrderStatusBean>> searchVipOrder(String tradeNo, String merchantNo) {
        return postPay("PayApi/SearchVipOrder", OrderStatusBean.class, "tradeNo", tradeNo, "merchantNo", merchantNo);
    }

    /**
     * Sends batchNo and code in addition to the plain order's two fields.
     */
    public Observable<BaseResponse<OrderBean>> createVipPackageOrderVoucher(int packageId, int payChannelID, String batchNo, String code) {
        return postPay("PayApi/CreateVipPackageOrderVoucher", OrderBean.class, "packageId", packageId, "payChannelID", payChannelID, "batchNo", batchNo, "code", code);
    }

    /**
     * The only request that sends a boolean. autoRenew is always included, so IVipModelOrder's
     * overload without it must choose a value.
     */
    public Observable<BaseResponse<OrderBean>> createVipPackageContractOrder(int packageId, int payChannelID, String buyerLogin, boolean autoRenew) {
        return postPay("PayApi/CreateVipPackageContractOrder", OrderBean.class, "packageId", packageId, "payChannelID", payChannelID, "buyerLogin", buyerLogin, "autoRenew", autoRenew);
    }

    /**
     * This and the other package queries send no fields and differ only in path, so the path alone
     * decides which catalog comes back.
     */
    public Observable<BaseResponse<VipPackageAndPayChannelListBean>> getVipSuperPackage() {
        return postPay("PayApi/GetVipSuperPackage", VipPackageAndPayChannelListBean.class);
    }

    public Observable<BaseResponse<VipPackageAndPayChannelListBean>> getVipMatrixSuperPackage() {
        return postPay("PayApi/GetVipMatrixSuperPackage", VipPackageAndPayChannelListBean.class);
    }

    /**
     * Returns the OrderInfoList wrapper, while IOrderInfoListCallBack receives only its nested
     * OrderInfo entries.
     */
    public Observable<BaseResponse<OrderInfoList>> getAppVipOrderList() {
        return postPay("PayApi/GetAppVipOrderList", OrderInfoList.class);
    }

    public Observable<BaseResponse<VipPackageAndPayChannelListBean>> getVipPackageAndRightsInfo() {
        return postPay("PayApi/GetVipPackageAndRightsInfo", VipPackageAndPayChannelListBean.class);
    }

    public Observable<BaseResponse<VipPackageAndPayChannelListBean>> getVipPackageAndRightsInfoWithUserVoucher() {
        return postPay("PayApi/GetVipPackageAndRightsInfoWithUserVoucher", VipPackageAndPayChannelListBean.class);
    }

    public Observable<BaseResponse<VipPackageAndPayChannelListBean>> getVipProductPackage() {
        return postPay("PayApi/GetVipProductPackage", VipPackageAndPayChannelListBean.class);
    }

    public Observable<BaseResponse<VipPackageAndPayChannelListBean>> getVipSuperAndProductPackage() {
        return postPay("PayApi/GetVipSuperAndProductPackage", VipPackageAndPayChannelListBean.class);
    }
}
