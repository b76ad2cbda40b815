/*
 * Retrofit service whose single call posts to the album list endpoint with no parameters and emits
 * the full HTTP response, which wraps a list of albums.
 */
package com.ralbetec.jalnoren.main.api;

import com.ralbetec.jalnoren.bbnetwork.BBListResponse;
import com.ralbetec.jalnoren.main.bean.VideoAlbumBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.POST;

public interface VideoAlbumService {
    @POST("v4/Duck/getAlbumList")
    Observable<Response<BBListResponse<VideoAlbumBean>>> getAlbumList();
}
