package com.ralbetec.android.account.ordercenter.mvp.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.bean.InAppGoodsListBean;
import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.base.mvp.BaseModel;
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
public class InAppPurchaseModel extends BaseModel {
    private static final Gson GSON = new Gson();
    private final Service service = BBNetwork.getInstance().create(Service.class);

    public Observable<BaseResponse<InAppGoodsListBean>> getInAppGoods() {
        JsonObject json = new JsonObject();
        return service.postInAppGoodsListBean(getPayHost() + "PayApi/GetInAppGoods", json);
    }

    public Observable<BaseResponse<OrderBean>> createInAppPurchaseOrder(int appId, int inAppGoodsId, String extraParam) {
        JsonObject json = new JsonObject();
        json.addProperty("appId", appId);
        json.addProperty("inAppGoodsId", inAppGoodsId);
        json.addProperty("extraParam", extraParam);
        return service.postOrderBean(getPayHost() + "PayApi/CreateInAppPurchaseOrder", json);
    }

    public interface Service {
        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<InAppGoodsListBean>> postInAppGoodsListBean(@Url String url, @Body JsonObject json);

        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<OrderBean>> postOrderBean(@Url String url, @Body JsonObject json);

    }
}
