/*
 * Lazily creates one shared manager and hands out an API proxy for fetching splash material data,
 * which the server returns as a BBResponse wrapping SplashDataBean.
 */
package com.jalnoren.plugin.videoview.manager;

import com.jalnoren.plugin.videoview.bean.SplashDataBean;
import com.jalnoren.base.net.PackageDataApiManager;
import com.ralbetec.jalnoren.bbnetwork.BBResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * 三方平台数据管理器
 */
public class SplashDataManager {

    private static volatile SplashDataManager instance;

    /**
     * Double-checked locking on the volatile field makes concurrent first calls create a single
     * instance.
     */
    public static SplashDataManager getInstance(){
        if (instance == null){
            synchronized (SplashDataManager.class){
                if (instance == null){
                    instance = new SplashDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取三方平台接口对象
     * */
    public SplashDataApi getSplashApi(){
        // Asks PackageDataApiManager for an implementation on every call; nothing is cached here.
        return PackageDataApiManager.getInstance().create(SplashDataApi.class);
    }




    public interface SplashDataApi{
        @GET("MatrixOpenCartoon/GetOpenCartoonData")
        Observable<BBResponse<SplashDataBean>> fetchSplashData();
    }
}
