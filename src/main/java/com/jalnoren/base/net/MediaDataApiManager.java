/*
 * Supplies a singleton network manager for the media data platform, combining one fixed domain
 * with BaseApiManager's service creation; URL lists its relative play-URL and album endpoints.
 */
package com.jalnoren.base.net;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;
import com.ralbetec.jalnoren.baseservice.template.BaseApiManager;

/**
 * 多媒体数据中台网络管理器
 */
public class MediaDataApiManager extends BaseApiManager {

    public static String TAG = "mediadata";

    /**
     * 各环境地址
     */

    private static final BBDomain platformDomain = new BBDomain.Builder()
            .setTag(TAG)
            .setDevDomain("http://mediadata.Development.platform.kidsapp.example")
            .setDebugDomain("http://mediadata.Development.platform.kidsapp.example")
            .setPreDomain("https://api-mediadata.kidsapp.example/")
            .setReleaseDomain("https://api-mediadata.kidsapp.example/")
            .build();


    /**
     * Dev and debug share one http host, while pre and release share one https host ending in a
     * slash. The domain is declared first, so it exists before this instance is built.
     */
    private static MediaDataApiManager INSTANCE = new MediaDataApiManager();

    public static MediaDataApiManager getInstance() {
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
         * 获取播放地址
         */
        String VIDEO_GET_PLAY_URL = "MediaInfo/GetPlayUrl";

        /**
         * 获取专辑列表
         */
        String VIDEO_GET_ALBUM_MEDIA_INFO_PAGE = "AlbumInfo/GetAlbumMediaInfoPage";

    }
}
