package com.ralbetec.android.account.ordercenter.mvp.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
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
public class MISubscribeModel extends BaseModel {
    private static final Gson GSON = new Gson();
    private final Service service = BBNetwork.getInstance().create(Service.class);

    public Observable<BaseResponse<Object>> unSubscribe(int subscribePackageID) {
        JsonObject json = new JsonObject();
        json.addProperty("subscribePackageID", subscribePackageID);
        return service.postObject(getPayHost() + "PayApi/UnSubscribe", json);
    }

    public Observable<BaseResponse<OrderStatusBean>> searchSubscribeOrder(int subscribePackageID) {
        JsonObject json = new JsonObject();
        json.addProperty("subscribePackageID", subscribePackageID);
        return service.postOrderStatusBean(getPayHost() + "PayApi/SearchSubscribeOrder", json);
    }

    public interface Service {
        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<Object>> postObject(@Url String url, @Body JsonObject json);

        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<OrderStatusBean>> postOrderStatusBean(@Url String url, @Body JsonObject json);

    }
}
