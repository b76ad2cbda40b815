/*
 * Singleton API manager that gives the base manager its set of domains per environment and hands
 * out one shared PackApiService. createService builds the service through the base class's create
 * on the first call and returns that cached instance afterwards. URL holds relative endpoint
 * paths.
 */
package com.jalnoren.plugin.packmanager.data;

import com.jalnoren.plugin.packmanager.net.PackApiService;
import com.ralbetec.jalnoren.baseservice.net.BBDomain;
import com.ralbetec.jalnoren.baseservice.template.BaseApiManager;

/**
 * Description : 统一管理所有API
 */
public class PlatformApiManager extends BaseApiManager{
    public static String TAG = "hqy_business";
    /**
     * Holds one domain for each of the dev, debug, pre-release and release builds, tagged with
     * TAG.
     */
    private static  final BBDomain platformDomain = new BBDomain.Builder().setTag(TAG)
            .setDevDomain("https://scienceapi.development.platform.example")
            .setDebugDomain("https://scienceapi.development.platform.example")
            .setPreDomain("https://scienceapi.staging.platform.example")
            .setReleaseDomain("https://scienceapi.example")
            .build();
    private static PlatformApiManager INSTANCE = new PlatformApiManager();

    public static PackApiService packApiService;

    /**
     * Synchronized so that concurrent first calls create only one service; later calls return the
     * cached instance.
     */
    public static synchronized PackApiService createService(Class<PackApiService> serviceClass){
        if(packApiService == null) {
            packApiService = PlatformApiManager.getInstance().create(serviceClass);
        }
        return packApiService;
    }
    public interface URL{
        String GET_SUPER_CLASS_URL = "PageData/IndexData_V2";
        String GOOGLE_HOME = "PageData/IndexData_V3";
        String GET_ALL_STICKER = "Sticker/All";
        String USER_OBTAIN_STICKER = "User/GetStickers";
        String USER_ADD_STICKER = "User/AddStickers";
    }


    public static PlatformApiManager getInstance() {
        return INSTANCE;
    }


    /**
     * Returns the same static domain object on every call.
     */
    @Override
    protected BBDomain createDomain() {
        return platformDomain;
    }

}
