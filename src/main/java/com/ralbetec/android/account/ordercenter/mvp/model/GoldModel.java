package com.ralbetec.android.account.ordercenter.mvp.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.android.account.ordercenter.bean.GoldInfo;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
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
public class GoldModel extends BaseModel {
    private static final Gson GSON = new Gson();
    private final Service service = BBNetwork.getInstance().create(Service.class);

    public Observable<BaseResponse<OrderBean>> createPackageOrder(long packageId, int payChannelId) {
        JsonObject json = new JsonObject();
        json.addProperty("packageId", packageId);
        json.addProperty("payChannelId", payChannelId);
        return service.postOrderBean(getPayHost() + "PayApi/CreatePackageOrder", json);
    }

    public Observable<BaseResponse<VipPackageAndPayChannelListBean>> getGoldPackageAndPayChannel() {
        JsonObject json = new JsonObject();
        return service.postVipPackageAndPayChannelListBean(getPayHost() + "PayApi/GetGoldPackageAndPayChannel", json);
    }

    public Observable<BaseResponse<OrderStatusBean>> getGoldOrderStatus(String tradeNo, String payChannelId) {
        JsonObject json = new JsonObject();
        json.addProperty("tradeNo", tradeNo);
        json.addProperty("payChannelId", payChannelId);
        return service.postOrderStatusBean(getPayHost() + "PayApi/GetGoldOrderStatus", json);
    }

    public Observable<BaseResponse<OrderBean>> payGoldOrder(String tradeNo) {
        JsonObject json = new JsonObject();
        json.addProperty("tradeNo", tradeNo);
        return service.postOrderBean(getPayHost() + "PayApi/PayGoldOrder", json);
    }

    public Observable<BaseResponse<GoldInfo>> getGoldInfo() {
        JsonObject json = new JsonObject();
        return service.postGoldInfo(getPayHost() + "PayApi/GetGoldInfo", json);
    }

    public interface Service {
        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<OrderBean>> postOrderBean(@Url String url, @Body JsonObject json);

        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<VipPackageAndPayChannelListBean>> postVipPackageAndPayChannelListBean(@Url String url, @Body JsonObject json);

        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<OrderStatusBean>> postOrderStatusBean(@Url String url, @Body JsonObject json);

        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<GoldInfo>> postGoldInfo(@Url String url, @Body JsonObject json);

    }
}
