/*
 * Retrofit declarations for parent-center requests. Each is a form-encoded POST that returns an
 * RxJava Observable of the raw Response, so callers can read the HTTP status as well as the
 * BaseRespBean body.
 */
package com.jalnoren.plugin.parentcenter.api;

import com.jalnoren.bean.BaseRespBean;
import com.jalnoren.plugin.parentcenter.bean.InsertPictureBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ParentCenterApi {

    @POST
    @FormUrlEncoded
    Observable<Response<BaseRespBean<List<InsertPictureBean>>>> fetchInsertPictures(@Url String url, @Field("type") String type);


    /**
     * The relative path is resolved against the base URL of the service ApiManager creates. Form
     * names differ from parameter names; for example, contact is sent as "tel" and userRemark as
     * "contact".
     */
    @FormUrlEncoded
    @POST("V2/Feedback/add")
    Observable<Response<BaseRespBean>> submitFeedback(
            @Field("equip_id") String deviceId,
            @Field("tel") String contact,
            @Field("equip_name") String deviceName,
            @Field("contact") String userRemark,
            @Field("wrong_type") String feedbackType,
            @Field("suggest_discrib") String feedbackContent,
            @Field("app_name") String appName,
            @Field("version") String versionName,
            @Field("system_version") String systemVersion,
            @Field("date") String deviceCreateTime,
            @Field("directory") String appCategory);

}
