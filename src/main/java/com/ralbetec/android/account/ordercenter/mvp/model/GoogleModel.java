package com.ralbetec.android.account.ordercenter.mvp.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.android.account.ordercenter.bean.SyncTradeResultBean;
import com.ralbetec.jalnoren.network.BBNetwork;
import com.ralbetec.jalnoren.network.BaseResponse;
import io.reactivex.Observable;
import java.util.List;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 订单中心接口（支付服务）：下单、支付渠道、套餐与订单查询
 */
public class GoogleModel extends BaseModel {
    private static final Gson GSON = new Gson();
    private final Service service = BBNetwork.getInstance().create(Service.class);

    public Observable<BaseResponse<List<SyncTradeResultBean>>> syncOrder(List<String> list, String packageName) {
        JsonObject json = new JsonObject();
        json.add("list", GSON.toJsonTree(list));
        json.addProperty("packageName", packageName);
        return service.postListSyncTradeResultBean(getPayHost() + "PayApi/SyncOrder", json);
    }

    public Observable<BaseResponse<Object>> checkSyncOrder(List<String> list, String packageName) {
        JsonObject json = new JsonObject();
        json.add("list", GSON.toJsonTree(list));
        json.addProperty("packageName", packageName);
        return service.postObject(getPayHost() + "PayApi/CheckSyncOrder", json);
    }

    public Observable<BaseResponse<Object>> backInit(List<String> consumeOrders, List<String> subscriptionOrderIds, List<String> tokens) {
        JsonObject json = new JsonObject();
        json.add("consumeOrders", GSON.toJsonTree(consumeOrders));
        json.add("subscriptionOrderIds", GSON.toJsonTree(subscriptionOrderIds));
        json.add("tokens", GSON.toJsonTree(tokens));
        return service.postObject(getPayHost() + "PayApi/BackInit", json);
    }

    public interface Service {
        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<List<SyncTradeResultBean>>> postListSyncTradeResultBean(@Url String url, @Body JsonObject json);

        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<Object>> postObject(@Url String url, @Body JsonObject json);

    }
}
