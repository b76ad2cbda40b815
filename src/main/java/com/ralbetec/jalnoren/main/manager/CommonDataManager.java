/*
 * Keeps the video album list in one shared instance: initData fills it from the JSON kept by
 * NetCacheManager, and requestAlbumData replaces it from the network on the IO scheduler and
 * writes it back to that cache. getAlbumId then reads the first album's id, or 0 when nothing has
 * loaded.
 */
package com.ralbetec.jalnoren.main.manager;

import android.text.TextUtils;

import com.jalnoren.base.net.GuaApiManager;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.baseservice.manager.NetCacheManager;
import com.ralbetec.jalnoren.bbnetwork.BBListResponse;
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver;
import com.ralbetec.jalnoren.main.api.VideoAlbumService;
import com.ralbetec.jalnoren.main.bean.VideoAlbumBean;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CommonDataManager {

    private static CommonDataManager instance = new CommonDataManager();
    private static String albumCacheTag = "VideoAlbumTag";
    private static String albumCacheKey = "VideoAlbumKey";
    private List<VideoAlbumBean> albumList;

    public CommonDataManager() {
    }

    public static CommonDataManager getInstance() {
        return instance;
    }

    public void initData() {
        loadCache();
    }

    private void loadCache() {
        // Once a list is set, whether from the cache or from a network reply that came first, the
        // cache is not read again.
        if (albumList != null) {
            return;
        }
        // The empty default marks a cache miss, so the list stays null.
        String json = NetCacheManager.getInstance().getData(albumCacheTag, albumCacheKey, "");
        if (!TextUtils.isEmpty(json)) {
            albumList = JsonUtil.fromJson(json, new TypeToken<List<VideoAlbumBean>>() {
            }.getType());
        }
    }

    public void requestAlbumData() {
        GuaApiManager.createService(VideoAlbumService.class).getAlbumList().subscribeOn(Schedulers.io())
                .subscribe(new BBResponseObserver<BBListResponse<VideoAlbumBean>>() {
                    @Override
                    public void onSuccess(BBListResponse<VideoAlbumBean> t) {
                        super.onSuccess(t);
                        if (t != null && t.isSuccess()) {
                            // The list is replaced even when the reply holds null or no items,
                            // which drops any cached list held in memory.
                            albumList = t.getData();

                            if(albumList != null && albumList.size() != 0){
                                NetCacheManager.getInstance().saveData(albumCacheTag,albumCacheKey,JsonUtil.toJson(albumList));
                            }else{
                                // Writing an empty string, not "[]", makes the next loadCache take
                                // the cache-miss path.
                                NetCacheManager.getInstance().saveData(albumCacheTag,albumCacheKey,"");

                            }
                        }
                    }
                });
    }

    public int getAlbumId() {
        // If the list is null or empty the result is 0; otherwise it is the id of the first album,
        // whatever its value.
        if (albumList != null && albumList.size() != 0) {
            return albumList.get(0).id;
        }
        return 0;
    }
}
