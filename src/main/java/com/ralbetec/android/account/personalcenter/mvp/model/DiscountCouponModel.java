/*
 * Wraps the coupon endpoints under VoucherApi. Each method builds getHost() plus a fixed path,
 * puts its arguments into a Gson JsonObject when the endpoint takes a body, and returns the
 * matching Retrofit Observable. Most calls return BaseResponse<DiscountCouponBean>.
 * getProductVoucherList returns a list of DiscountCouponResultBean, and getVouchers returns an
 * untyped BaseResponse. The three fetches without arguments are GETs with no body.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.bean.DiscountCouponBean;
import com.ralbetec.android.account.base.bean.DiscountCouponResultBean;
import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.jalnoren.network.BBNetwork;
import com.ralbetec.jalnoren.network.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 优惠券相关接口
 */
public final class DiscountCouponModel extends BaseModel {

    /**
     * One Retrofit proxy, created in the constructor and shared by every call.
     */
    private DiscountCouponService discountCouponService;

    public DiscountCouponModel() {
        // BBNetwork.getInstance() is called at construction, not per request.
        discountCouponService = BBNetwork.getInstance().create(DiscountCouponService.class);
    }

    /**
     * 兑换优惠券
     * @param code 兑换码
     */
    public Observable<BaseResponse<DiscountCouponBean>> exchangeVoucher(String code) {
        // getHost() is read again on each call rather than stored in the model.
        String url = getHost() + "VoucherApi/ExchangeVoucher";
        JsonObject json = new JsonObject();
        // A null code is sent as JSON null under Code.
        json.addProperty("Code", code);
        return discountCouponService.exchangeVoucher(url, json);
    }

    /**
     * 获取优惠券
     * @param voucherIds 优惠券ID
     */
    public Observable<BaseResponse<DiscountCouponBean>> getVoucher(long voucherIds) {
        String url = getHost() + "VoucherApi/GetVoucher";
        JsonObject json = new JsonObject();
        // VoucherID goes out as a JSON number here, while getVouchers sends the same key as a JSON
        // string.
        json.addProperty("VoucherID", voucherIds);
        return discountCouponService.getVoucher(url, json);
    }
    /**
     * 根据商品ID获取VIP优惠券列表
     * @param packageId 商品ID
     * @param isBase    isBase
     */
    public Observable<BaseResponse<DiscountCouponBean>> vipVoucherList(long packageId,int isBase) {
        String url = getHost() + "VoucherApi/VIPVoucherList";
        JsonObject json = new JsonObject();
        json.addProperty("PackageID", packageId);
        // IsBase is passed through as an int with no range check.
        json.addProperty("IsBase",isBase);
        return discountCouponService.vipVoucherList(url, json);
    }

    /**
     * 获取优惠券结果列表
     */
    public Observable<BaseResponse<DiscountCouponBean>> getVoucherResultList() {
        String url = getHost() + "VoucherApi/GetVoucherResultList";
        // GET with no body; nothing from the caller is sent.
        return discountCouponService.getVoucherResultList(url);
    }
    /**
     * 获取产品优惠券列表
     * @param voucherTypeValues 优惠券类型
     */
    public Observable<BaseResponse<List<DiscountCouponResultBean>>> getProductVoucherList(String voucherTypeValues) {
        String url = getHost() + "VoucherApi/ProductVoucherList";
        JsonObject json = new JsonObject();
        // The string is sent as one value without splitting or validation; for example "1,2" goes
        // out as "VoucherTypeValues":"1,2".
        json.addProperty("VoucherTypeValues", voucherTypeValues);
        return discountCouponService.getProductVoucherList(url, json);
    }

    /**
     * 获取超级VIP优惠券列表
     */
    public Observable<BaseResponse<DiscountCouponBean>> getSuperVIPVoucherList() {
        // The two Super VIP fetches differ only in path and both return DiscountCouponBean.
        String url = getHost() + "VoucherApi/GetSuperVIPVoucherList";
        return discountCouponService.getSuperVIPVoucherList(url);
    }

    /**
     * 获取超级VIP商品优惠券列表
     */
    public Observable<BaseResponse<DiscountCouponBean>> getSuperVIPGoodsVoucherList() {
        String url = getHost() + "VoucherApi/GetSuperVIPGoodsVoucherList";
        return discountCouponService.getSuperVIPGoodsVoucherList(url);
    }

    /**
     * 领券
     * @param voucherId 优惠券ID
     */
    public Observable<BaseResponse> getVouchers(String voucherId) {
        // Posts the ID as a JSON string, for example "12" rather than 12.
        String url = getHost() + "VoucherApi/GetVouchers";
        JsonObject json = new JsonObject();
        json.addProperty("VoucherID", voucherId);
        // The untyped BaseResponse gives callers no typed payload for this call.
        return discountCouponService.getVouchers(url, json);
    }

    /**
     * 获取用户优惠券信息列表
     * @param voucherIds 优惠券ID
     */
    public Observable<BaseResponse<DiscountCouponBean>> getUserVoucherInfoList(String voucherIds) {
        String url = getHost() + "VoucherApi/GetUserVoucherInfoList";
        JsonObject json = new JsonObject();
        // VoucherIDs takes the caller's string unchanged; this method does not join or check IDs.
        json.addProperty("VoucherIDs", voucherIds);
        return discountCouponService.getUserVoucherInfoList(url, json);
    }

    public interface DiscountCouponService{
        /**
         * 兑换优惠券
         */
        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<DiscountCouponBean>> exchangeVoucher(@Url String url, @Body JsonObject json);

        /**
         * 获取优惠券
         */
        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<DiscountCouponBean>> getVoucher(@Url String url, @Body JsonObject json);

        /**
         * 根据商品ID获取VIP优惠券列表
         */
        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<DiscountCouponBean>> vipVoucherList(@Url String url, @Body JsonObject json);

        /**
         * 获取优惠券结果列表
         */
        @GET
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<DiscountCouponBean>> getVoucherResultList(@Url String url);


        /**
         * 获取产品优惠券列表
         */
        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<List<DiscountCouponResultBean>>> getProductVoucherList(@Url String url, @Body JsonObject json);

        /**
         * 获取超级VIP优惠券列表
         */
        @GET
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<DiscountCouponBean>> getSuperVIPVoucherList(@Url String url);

        /**
         * 获取超级VIP商品优惠券列表
         */
        @GET
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<DiscountCouponBean>> getSuperVIPGoodsVoucherList(@Url String url);

        /**
         * 领券
         */
        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse> getVouchers(@Url String url, @Body JsonObject json);

        /**
         * 获取用户优惠券信息列表
         */
        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<DiscountCouponBean>> getUserVoucherInfoList(@Url String url, @Body JsonObject json);
    }
}
