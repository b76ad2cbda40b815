package com.ralbetec.android.account.ordercenter.mvp.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.android.account.ordercenter.bean.OrderInfoList;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.bean.PayChannelBean;
import com.ralbetec.android.account.ordercenter.bean.VipPackageAndPayChannelListBean;
import com.ralbetec.jalnoren.network.BBNetwork;
import com.ralbetec.jalnoren.network.BaseResponse;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 订单中心接口（支付服务）：下单、支付渠道、套餐与订单查询
 */
public class VipModel extends BaseModel {
    private static final Gson GSON = new Gson();
    private final Service service = BBNetwork.getInstance().create(Service.class);

    public Observable<BaseResponse<OrderBean>> createVipPackageOrder(int packageId, int payChannelID) {
        JsonObject json = new JsonObject();
        json.addProperty("packageId", packageId);
        json.addProperty("payChannelID", payChannelID);
        return service.postOrderBean(getPayHost() + "PayApi/CreateVipPackageOrder", json);
    }

    public Observable<BaseResponse<PayChannelBean>> getVipPayChannel() {
        JsonObject json = new JsonObject();
        return service.postPayChannelBean(getPayHost() + "PayApi/GetVipPayChannel", json);
    }

    public Observable<BaseResponse<VipPackageAndPayChannelListBean>> getVipPackageAndPayChannel() {
        JsonObject json = new JsonObject();
        return service.postVipPackageAndPayChannelListBean(getPayHost() + "PayApi/GetVipPackageAndPayChannel", json);
    }

    public Observable<BaseResponse<OrderStatusBean>> searchVipOrder(String tradeNo, String merchantNo) {
        JsonObject json = new JsonObject();
        json.addProperty("tradeNo", tradeNo);
        json.addProperty("merchantNo", merchantNo);
        return service.postOrderStatusBean(getPayHost() + "PayApi/SearchVipOrder", json);
    }

    public Observable<BaseResponse<OrderBean>> createVipPackageOrderVoucher(int packageId, int payChannelID, String batchNo, String code) {
        JsonObject json = new JsonObject();
        json.addProperty("packageId", packageId);
        json.addProperty("payChannelID", payChannelID);
        json.addProperty("batchNo", batchNo);
        json.addProperty("code", code);
        return service.postOrderBean(getPayHost() + "PayApi/CreateVipPackageOrderVoucher", json);
    }

    public Observable<BaseResponse<OrderBean>> createVipPackageContractOrder(int packageId, int payChannelID, String buyerLogin, boolean autoRenew) {
        JsonObject json = new JsonObject();
        json.addProperty("packageId", packageId);
        json.addProperty("payChannelID", payChannelID);
        json.addProperty("buyerLogin", buyerLogin);
        json.addProperty("autoRenew", autoRenew);
        return service.postOrderBean(getPayHost() + "PayApi/CreateVipPackageContractOrder", json);
    }

    public Observable<BaseResponse<VipPackageAndPayChannelListBean>> getVipSuperPackage() {
        JsonObject json = new JsonObject();
        return service.postVipPackageAndPayChannelListBean(getPayHost() + "PayApi/GetVipSuperPackage", json);
    }

    public Observable<BaseResponse<VipPackageAndPayChannelListBean>> getVipMatrixSuperPackage() {
        JsonObject json = new JsonObject();
        return service.postVipPackageAndPayChannelListBean(getPayHost() + "PayApi/GetVipMatrixSuperPackage", json);
    }

    public Observable<BaseResponse<OrderInfoList>> getAppVipOrderList() {
        JsonObject json = new JsonObject();
        return service.postOrderInfoList(getPayHost() + "PayApi/GetAppVipOrderList", json);
    }

    public Observable<BaseResponse<VipPackageAndPayChannelListBean>> getVipPackageAndRightsInfo() {
        JsonObject json = new JsonObject();
        return service.postVipPackageAndPayChannelListBean(getPayHost() + "PayApi/GetVipPackageAndRightsInfo", json);
    }

    public Observable<BaseResponse<VipPackageAndPayChannelListBean>> getVipPackageAndRightsInfoWithUserVoucher() {
        JsonObject json = new JsonObject();
        return service.postVipPackageAndPayChannelListBean(getPayHost() + "PayApi/GetVipPackageAndRightsInfoWithUserVoucher", json);
    }

    public Observable<BaseResponse<VipPackageAndPayChannelListBean>> getVipProductPackage() {
        JsonObject json = new JsonObject();
        return service.postVipPackageAndPayChannelListBean(getPayHost() + "PayApi/GetVipProductPackage", json);
    }

    public Observable<BaseResponse<VipPackageAndPayChannelListBean>> getVipSuperAndProductPackage() {
        JsonObject json = new JsonObject();
        return service.postVipPackageAndPayChannelListBean(getPayHost() + "PayApi/GetVipSuperAndProductPackage", json);
    }

    public interface Service {
        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<OrderBean>> postOrderBean(@Url String url, @Body JsonObject json);

        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<PayChannelBean>> postPayChannelBean(@Url String url, @Body JsonObject json);

        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<VipPackageAndPayChannelListBean>> postVipPackageAndPayChannelListBean(@Url String url, @Body JsonObject json);

        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<OrderStatusBean>> postOrderStatusBean(@Url String url, @Body JsonObject json);

        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<OrderInfoList>> postOrderInfoList(@Url String url, @Body JsonObject json);

    }
}
