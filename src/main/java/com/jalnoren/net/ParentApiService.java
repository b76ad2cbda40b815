/*
 * A Retrofit interface for the parent centre backend; Build.getService asks
 * ApiManager.createParentService for an implementation on each call.
 */
package com.jalnoren.net;

import com.jalnoren.base.net.ApiManager;
import com.jalnoren.bean.MemberCenterTextBean;
import com.ralbetec.jalnoren.bbnetwork.BBListResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 家长中心后台接口
 */
public interface ParentApiService {

    class Build {
        public static ParentApiService getService() {
            // Nothing is cached in this method, so callers that reuse the service keep the
            // returned instance.
            return ApiManager.createParentService(ParentApiService.class);
        }
    }

    /**
     * 会员中心文案
     */
    @POST(ApiManager.PARENT_URL.GET_MEMBER_CENTER_TEXT)
    Observable<Response<BBListResponse<MemberCenterTextBean>>> getMemberCenterText(@Body RequestBody body);
}
