/*
 * Supplies a singleton network manager for the general data platform, combining one fixed domain
 * with BaseApiManager's service creation; URL holds its materials endpoint.
 */
package com.jalnoren.base.net;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;
import com.ralbetec.jalnoren.baseservice.template.BaseApiManager;

/**
 * 通用数据中台网络管理器
 */
public class PackageDataApiManager extends BaseApiManager {

    public static String TAG = "packagedata";

    /**
     * 各环境地址
     */
    private static final BBDomain platformDomain = new BBDomain.Builder()
            .setTag(TAG)
            .setDevDomain("http://packagedatatestapi.development.platform.kidsapp.example/")
            .setDebugDomain("http://packagedatatestapi.development.platform.kidsapp.example/")
            .setPreDomain("http://packagedatatestapi.staging.platform.kidsapp.example")
            .setReleaseDomain("https://packagedataapi.kidsapp.example")
            .build();


    /**
     * Only release uses https, and dev and debug share one host. Keeping platformDomain above
     * INSTANCE makes sure it is set before the singleton is constructed.
     */
    private static PackageDataApiManager INSTANCE = new PackageDataApiManager();

    public static PackageDataApiManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected BBDomain createDomain() {
        return platformDomain;
    }

    public static <T> T createService(Class<T> clazz) {
        return getInstance().create(clazz);
    }

    public interface URL {
        /**
         * 获取多媒体数据
         */
        String VIDEO_GET_MATERIALS_DATA = "Materials/GetMaterialsData";
    }
}
