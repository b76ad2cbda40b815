/*
 * Holds a lazily created Retrofit service for the sub-pack endpoints. Every method takes its full
 * URL at call time through @Url, so the service has no fixed paths. getPackInfo returns an RxJava
 * Observable. The two file-data calls return Call objects that callers run with the blocking
 * execute(). getService is synchronized so concurrent first calls from different threads create a
 * single service.
 */
package com.ralbetec.jalnoren.packmanager.net;

import com.jalnoren.plugin.packmanager.net.NetDownloadSourceInfo;
import com.jalnoren.plugin.packmanager.net.NetMd5RequestItem;
import com.ralbetec.jalnoren.bbnetwork.NetworkManager;
import com.ralbetec.jalnoren.packmanager.net.data.PackBaseNetInfoItem;
import com.ralbetec.jalnoren.packmanager.net.data.PackInfoRequestParam;
import com.ralbetec.jalnoren.packmanager.net.data.PackServerResult;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 子包数据接口（地址由 {@link com.ralbetec.jalnoren.packmanager.template.IPackDomainProvider} 给出）
 */
public class PackApiManager {
    private static final PackApiManager INSTANCE = new PackApiManager();
    private PackApiService service;

    public interface PackApiService {
        @POST
        Observable<PackServerResult<PackBaseNetInfoItem>> getPackInfo(@Url String url, @Body PackInfoRequestParam param);

        @GET
        Call<PackServerResult<NetDownloadSourceInfo>> getPackageFileData(@Url String url,
                                                                        @Query("packageIdent") String packageIdent,
                                                                        @Query("packageID") String packageID,
                                                                        @Query("retry") int retry,
                                                                        @Query("level") int level,
                                                                        @Query("lang") String lang,
                                                                        @Query("GECocos2DVerID") int cocos2dVersion,
                                                                        @Query("GEUnity2D") int unity2DVersion);

        /**
         * Batch request with one item per pack ID, answered with a list of source infos.
         */
        @POST
        Call<PackServerResult<List<NetDownloadSourceInfo>>> getPackageFileInfoData(@Url String url, @Body List<NetMd5RequestItem> items);
    }

    public static PackApiManager get() {
        return INSTANCE;
    }

    public synchronized PackApiService getService() {
        if (service == null) {
            service = NetworkManager.create(PackApiService.class);
        }
        return service;
    }

    public Observable<PackServerResult<PackBaseNetInfoItem>> getPackInfo(String url, PackInfoRequestParam param) {
        return getService().getPackInfo(url, param);
    }
}
