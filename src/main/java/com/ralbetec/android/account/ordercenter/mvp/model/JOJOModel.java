package com.ralbetec.android.account.ordercenter.mvp.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.bean.PayChannelBean;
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
public class JOJOModel extends BaseModel {
    private static final Gson GSON = new Gson();
    private final Service service = BBNetwork.getInstance().create(Service.class);

    public Observable<BaseResponse<OrderBean>> createAppOrder(int appId, int idValue, int payType) {
        JsonObject json = new JsonObject();
        json.addProperty("appId", appId);
        json.addProperty("idValue", idValue);
        json.addProperty("payType", payType);
        return service.postOrderBean(getPayHost() + "PayApi/CreateAppOrder", json);
    }

    public Observable<BaseResponse<PayChannelBean>> getPayChannelList() {
        JsonObject json = new JsonObject();
        return service.postPayChannelBean(getPayHost() + "PayApi/GetPayChannelList", json);
    }

    public Observable<BaseResponse<OrderStatusBean>> searchOrder(String tradeNo) {
        JsonObject json = new JsonObject();
        json.addProperty("tradeNo", tradeNo);
        return service.postOrderStatusBean(getPayHost() + "PayApi/SearchOrder", json);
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
        Observable<BaseResponse<OrderStatusBean>> postOrderStatusBean(@Url String url, @Body JsonObject json);

    }
}
