package com.ralbetec.android.account.personalcenter.mvp.model;

import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.android.account.personalcenter.bean.RestSettingReq;
import com.ralbetec.android.account.personalcenter.bean.RestSettingResult;
import com.ralbetec.jalnoren.network.BBNetwork;
import com.ralbetec.jalnoren.network.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 休息设置接口（使用时长、夜间休息、提醒）
 */
public class RestSettingModel extends BaseModel {
    private final RestSettingService restSettingService;

    public RestSettingModel() {
        restSettingService = BBNetwork.getInstance().create(RestSettingService.class);
    }

    public Observable<BaseResponse<RestSettingResult>> getRestSettings() {
        return restSettingService.getRestSettings(getHost() + "RestSettings/GetRestSettings", new JsonObject());
    }

    public Observable<BaseResponse<Object>> setRestSettings(RestSettingReq restSettingReq) {
        return restSettingService.setRestSettings(getHost() + "RestSettings/SetRestSettings", restSettingReq);
    }

    public interface RestSettingService {
        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<RestSettingResult>> getRestSettings(@Url String url, @Body JsonObject json);

        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<Object>> setRestSettings(@Url String url, @Body RestSettingReq req);
    }
}
