/*
 * Declares Retrofit GET endpoints that return RxJava Observables of full Retrofit Responses, so
 * callers see the HTTP status as well as the parsed body. Both take the whole address through
 * @Url; getDownloadUrl adds AudioID, Retry and Level query parameters.
 */
package com.jalnoren.plugin.rest.api;

import com.jalnoren.plugin.rest.bean.AudioDownloadUrlBean;
import com.jalnoren.plugin.rest.bean.RestBean;
import com.ralbetec.jalnoren.bbnetwork.BBListResponse;
import com.ralbetec.jalnoren.bbnetwork.BBResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RestApi {
    @GET
    Observable<Response<BBListResponse<RestBean>>> getRestInfo(@Url String url);

    @GET
    Observable<Response<BBResponse<AudioDownloadUrlBean>>> getDownloadUrl(@Url String url, @Query("AudioID") String storyId,
                                                                                 @Query("Retry") int retry, @Query("Level") int level);
}
