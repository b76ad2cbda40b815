/*
 * Declares the ad plugin's Retrofit calls. Every method takes a full @Url, so each request picks
 * its own address instead of using the client's base URL. Each call returns an RxJava Observable
 * of the raw Response, so observers can also see HTTP status and error bodies. getIp posts with no
 * body. The other three are form-encoded POSTs whose values travel under the literal @Field keys.
 */
package com.jalnoren.plugin.admanager.dl;

import com.jalnoren.bean.AdConfigBean;
import com.jalnoren.plugin.admanager.bean.IpBean;
import com.jalnoren.plugin.admanager.bean.OpenTypeBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AdApi {

    //获取IP
    @POST
    Observable<Response<IpBean>> getIp(@Url String url);

    //获取广告的配置
    @FormUrlEncoded
    @POST
    Observable<Response<AdConfigBean>> getAdConfig(@Url String url,
                                                   @Field("app_key") String appKey,
                                                   @Field("country") String country,
                                                   @Field("version") String version,
                                                   @Field("platform") String platform);

    //开关
    @FormUrlEncoded
    @POST
    Observable<Response<OpenTypeBean>> getOpenType(@Url String url,
                                                   @Field("platform") String platform,
                                                   @Field("channel") String channel,
                                                   @Field("app_key") String appKey,
                                                   @Field("lang") String lang,
                                                   @Field("manufacturer") String manufacturer,
                                                   @Field("versioncode") String versioncode);

    //获取广告的配置（带渠道、语言和厂商参数）
    @FormUrlEncoded
    @POST
    Observable<Response<AdConfigBean>> getAdConfigExtra(@Url String url,
                                                        @Field("platform") String platform,
                                                        @Field("app_key") String appKey,
                                                        @Field("version") String version,
                                                        @Field("channel") String channel,
                                                        @Field("lang") String lang,
                                                        @Field("manufacturer") String manufacturer);

}
