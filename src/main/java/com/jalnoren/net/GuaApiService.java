/*
 * Declares a body-less POST for the corner badge list, returned as a Retrofit Response so both
 * HTTP status and the BBResponse payload are visible; Build.getService obtains the implementation
 * from GuaApiManager.
 */
package com.jalnoren.net;

import com.jalnoren.base.net.GuaApiManager;
import com.jalnoren.bean.ActivityCornerBean;
import com.ralbetec.jalnoren.bbnetwork.BBResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.POST;

public interface GuaApiService {


    /**
     * 获取角标列表
     */
    @POST("v4/duck/getCornerList")
    Observable<Response<BBResponse<ActivityCornerBean>>> getCornerList();

    class Build {
        public static GuaApiService getService() {
            return GuaApiManager.getInstance().create(GuaApiService.class);
        }
    }
}
