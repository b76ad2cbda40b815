package com.ralbetec.android.account.ordercenter.mvp.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.android.account.ordercenter.bean.AccountProductContractList;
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
public class PayCommonModel extends BaseModel {
    private static final Gson GSON = new Gson();
    private final Service service = BBNetwork.getInstance().create(Service.class);

    public Observable<BaseResponse<PayChannelBean>> getPayChannelList(int packageId) {
        JsonObject json = new JsonObject();
        json.addProperty("packageId", packageId);
        return service.postPayChannelBean(getPayHost() + "PayApi/GetPayChannelList", json);
    }

    public Observable<BaseResponse<PayChannelBean>> appGetPayChannelList(int packageId) {
        JsonObject json = new JsonObject();
        json.addProperty("packageId", packageId);
        return service.postPayChannelBean(getPayHost() + "PayApi/AppGetPayChannelList", json);
    }

    public Observable<BaseResponse<PayChannelBean>> getMatrixPayChannelList(int packageId) {
        JsonObject json = new JsonObject();
        json.addProperty("packageId", packageId);
        return service.postPayChannelBean(getPayHost() + "PayApi/GetMatrixPayChannelList", json);
    }

    public Observable<BaseResponse<AccountProductContractList>> getAccountProductContract(int packageId, int packageType) {
        JsonObject json = new JsonObject();
        json.addProperty("packageId", packageId);
        json.addProperty("packageType", packageType);
        return service.postAccountProductContractList(getPayHost() + "PayApi/GetAccountProductContract", json);
    }

    public Observable<BaseResponse<Object>> subscribeContractUnSign(String contractCode) {
        JsonObject json = new JsonObject();
        json.addProperty("contractCode", contractCode);
        return service.postObject(getPayHost() + "PayApi/SubscribeContractUnSign", json);
    }

    public Observable<BaseResponse<OrderStatusBean>> searchOrder(String tradeNo) {
        JsonObject json = new JsonObject();
        json.addProperty("tradeNo", tradeNo);
        return service.postOrderStatusBean(getPayHost() + "PayApi/SearchOrder", json);
    }

    public Observable<BaseResponse<Object>> createInAppReceiptData(String orderNo, String receipt, String productId, String reason, String handlerId, int quantity, String bundleId, int type) {
        JsonObject json = new JsonObject();
        json.addProperty("orderNo", orderNo);
        json.addProperty("receipt", receipt);
        json.addProperty("productId", productId);
        json.addProperty("reason", reason);
        json.addProperty("handlerId", handlerId);
        json.addProperty("quantity", quantity);
        json.addProperty("bundleId", bundleId);
        json.addProperty("type", type);
        return service.postObject(getPayHost() + "PayApi/CreateInAppReceiptData", json);
    }

    public interface Service {
        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<PayChannelBean>> postPayChannelBean(@Url String url, @Body JsonObject json);

        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<AccountProductContractList>> postAccountProductContractList(@Url String url, @Body JsonObject json);

        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<Object>> postObject(@Url String url, @Body JsonObject json);

        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<OrderStatusBean>> postOrderStatusBean(@Url String url, @Body JsonObject json);

    }
}
