/*
 * Provides a singleton network manager for the Gua backend. It pairs one fixed domain, with dev,
 * beta, sim and release hosts, with the service creation inherited from BaseApiManager; the URL
 * interface lists the relative endpoint paths.
 */
package com.jalnoren.base.net;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;
import com.ralbetec.jalnoren.baseservice.template.BaseApiManager;

/**
 * 瓜网络管理器
 */
public class GuaApiManager extends BaseApiManager {
    public static String TAG = "gua";
    /**
     * 各环境地址
     */
    private static final BBDomain guaDomain = new BBDomain.Builder()
            .setTag(TAG)
            .setDevDomain("https://gua-api.dev.kidsapp.example")
            .setDebugDomain("https://gua-api.beta.kidsapp.example")
            .setPreDomain("https://gua-api.sim.kidsapp.example")
            .setReleaseDomain("https://gua-api.kidsapp.example")
            .build();
    /**
     * Created at class load. guaDomain is declared above it, so the domain is already set if
     * construction reaches createDomain; swapping the two declarations would make createDomain
     * return null there.
     */
    private static GuaApiManager INSTANCE = new GuaApiManager();

    public static GuaApiManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected BBDomain createDomain() {
        return guaDomain;
    }

    public static <T> T createService(Class<T> clazz) {
        return getInstance().create(clazz);
    }

    /**
     * Path casing differs between entries (duck vs Duck), and each path is sent exactly as
     * written.
     */
    public interface URL {
        /**
         * 获取分类信息(超级分类接口)
         */
        String GET_SUPER_CLASS_URL = "v4/duck/getClass";

        /**
         * 获取分类数据列表(超级分类列表)
         */
        String GET_CLASSIFY_DATA_LIST = "v4/duck/getClassInfo";

        /**
         * 获取角标列表(超级分类标签列表)
         */
        String GET_CORNER_LIST = "v4/duck/getCornerList";

        /**
         * 获取专辑列表（视频专辑列表）
         */
        String GET_ALBUM_LIST="v4/Duck/getAlbumList";

        /**
         * 获取专辑内容（视频分集列表）
         */
        String GET_ALBUM_CONTENT="v4/Duck/getAlbumContent";

        /**
         * 注册上架信息
         */
        String REGISTER_ONOFF = "v4/Duck/getOnOff";
    }

}
