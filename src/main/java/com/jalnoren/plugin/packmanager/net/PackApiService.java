/*
 * Retrofit declarations for the pack endpoints: one GET for home page data that takes a resource
 * type, a version and a geUnity2D value as query parameters, and three sticker calls that list all
 * paster items, list the user's own, and post a body to add some. Each returns an RxJava
 * Observable over the full Retrofit Response, so callers see the HTTP status as well as the parsed
 * body.
 */
package com.jalnoren.plugin.packmanager.net;

import com.jalnoren.net.results.ServerResult;
import com.ralbetec.jalnoren.bbnetwork.BBResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PackApiService {

    //获取首页数据
    @GET("PageData/IndexData_V3")
    Observable<Response<ServerResult<NetHomeWrap>>> getWorldMainData(
            @Query("resourceTypeCode") String type,
            @Query("geVerID") String versionCode,
            @Query("geUnity2D") String geUnity2D);


    //获取服务器Paster列表
    @GET("Sticker/All")
    Observable<Response<BBResponse<NetAllPasterWrap>>> getAllPaster();

    //获取玩家的Paster列表
    @GET("User/GetStickers")
    Observable<Response<BBResponse<NetAllPasterWrap>>> getUserObtainPaster();

    //添加服务器Paster列表到玩家的Paster列表中
    @POST("User/AddStickers")
    Observable<Response<BBResponse<NetAllPasterWrap>>> addPasterForUser(@Body RequestBody stickers);

}
