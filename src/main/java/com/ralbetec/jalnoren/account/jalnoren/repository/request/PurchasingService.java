/*
 * Declares one Retrofit GET endpoint that lists VIP goods as InAppOrderBean items, built on the
 * user network manager rather than the account one.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.request;

import com.ralbetec.jalnoren.account.base.bean.InAppOrderBean;
import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;
import com.ralbetec.jalnoren.bbnetwork.BBListResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;

public interface PurchasingService {

    /**
     * 获取会员体系商品列表
     */
    @GET("user/vip_goods_list")
    Observable<Response<BBListResponse<InAppOrderBean>>> getVipGoodsList();

    class Build {
        /**
         * Nothing is cached here, so each call creates a new service proxy.
         */
        public static PurchasingService getService() {
            return BBNetWorkHelper.getUserNetWorkManager().create(PurchasingService.class);
        }
    }
}
