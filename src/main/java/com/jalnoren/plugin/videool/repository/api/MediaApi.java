/*
 * Retrofit interface for the media data service: fetching a media play URL and paging through an
 * album's media. Each call returns an RxJava Observable of the full HTTP Response around a
 * BBResponse body, so callers can read the status as well as the payload. The nested factory gets
 * the implementation from MediaDataApiManager.
 */
package com.jalnoren.plugin.videool.repository.api;

import com.jalnoren.base.net.MediaDataApiManager;
import com.jalnoren.plugin.videool.bean.AlbumVideoItemBean;
import com.jalnoren.plugin.videool.bean.ZTVideoTagInfoBean;
import com.ralbetec.jalnoren.bbnetwork.BBResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MediaApi {

    @GET("MediaInfo/GetPlayUrl")
    Observable<Response<BBResponse<ZTVideoTagInfoBean>>> getPlayUrl(@Query("MediaID") String mediaId,
                                                                    @Query("Retry") int retry,
                                                                    @Query("level") int quality,
                                                                    @Query("lang") String lang);

    @GET("AlbumInfo/GetAlbumMediaInfoPage")
    Observable<Response<BBResponse<AlbumVideoItemBean>>> getAlbumMediaInfoPage(@Query("AlbumID") String albumId,
                                                                               @Query("PageIndex") int pageIndex,
                                                                               @Query("PageSize") int pageSize,
                                                                               @Query("SupportPublishTypes") String supportPublishTypes);

    class MediaApiFactory {
        public static MediaApi createApi() {
            return MediaDataApiManager.getInstance().create(MediaApi.class);
        }
    }
}
