/*
 * Retrofit interface for the package materials service. It pages material data by package code,
 * tag code and language, and returns an Observable of the full HTTP Response around a BBResponse.
 * The nested factory gets the implementation from PackageDataApiManager.
 */
package com.jalnoren.plugin.videool.repository.api;

import com.jalnoren.base.net.PackageDataApiManager;
import com.jalnoren.plugin.videool.bean.ZTVideoTagBean;
import com.ralbetec.jalnoren.bbnetwork.BBResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 用于分包的接口
 *
 */
public interface PackageApi {

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL of the instance
     * that creates this interface.
     */
    @GET("Materials/GetMaterialsData")
    Observable<Response<BBResponse<ZTVideoTagBean>>> getMaterialsData(@Query("PackageCode") String packageCode,
                                                                       @Query("TagCode") String tagCode,
                                                                       @Query("Lang") String lang,
                                                                       @Query("PageIndex") int pageIndex,
                                                                       @Query("PageSize") int pageSize);

    class PackageApiFactory {
        public static PackageApi createApi() {
            return PackageDataApiManager.getInstance().create(PackageApi.class);
        }
    }
}
