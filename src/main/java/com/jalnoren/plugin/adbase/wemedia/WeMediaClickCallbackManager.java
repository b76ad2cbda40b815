/*
 * Process-wide registry that maps a we-media places string to its NormalWeMediaClickCallbackImpl.
 * Callers register with setCallback. Later they call weMediaNext with a WeMediaData whose places
 * value selects the callback and whose isCancel flag picks the cancel or the continue runnable.
 * The map is a plain HashMap.
 */
package com.jalnoren.plugin.adbase.wemedia;

import com.jalnoren.bean.WeMediaData;

import java.util.HashMap;
import java.util.Map;

/**
 * 自媒体点击时间回调管理类
 */
public class WeMediaClickCallbackManager {

    private static final WeMediaClickCallbackManager weMediaClickCallbackManager = new WeMediaClickCallbackManager();
    /**
     * 自媒体回调Map
     */
    private Map<String, NormalWeMediaClickCallbackImpl> mWeMediaClickCallbackMap;

    public static WeMediaClickCallbackManager getInstance() {
        return weMediaClickCallbackManager;
    }

    private WeMediaClickCallbackManager() {
        mWeMediaClickCallbackMap = new HashMap<>();
    }

    /**
     * 获取自媒体点击时间回调
     */
    public NormalWeMediaClickCallbackImpl getCallback(String places) {
        return getWeMediaClickCallbackMap().get(places);
    }

    /**
     * 获取自媒体点击时间回调Map
     */
    public Map<String, NormalWeMediaClickCallbackImpl> getWeMediaClickCallbackMap() {
        // The constructor already creates the map, so this guard means callers always get a
        // non-null map.
        if (mWeMediaClickCallbackMap == null) {
            mWeMediaClickCallbackMap = new HashMap<>();
        }
        return mWeMediaClickCallbackMap;
    }

    /**
     * 设置自媒体点击时间回调
     */
    public void setCallback(String places, NormalWeMediaClickCallbackImpl normalWeMediaClickCallback) {
        // Registering the same places again replaces the earlier callback.
        getWeMediaClickCallbackMap().put(places, normalWeMediaClickCallback);
    }

    /**
     * 根据位置取下一步或取消
     */
    public void weMediaNext(WeMediaData weMediaData) {
        // Null data, or places with no registered callback, is ignored and no runnable runs.
        if (weMediaData == null) {
            return;
        }
        //该位置未添加回调，不做处理
        if (getCallback(weMediaData.getPlaces()) == null) {
            return;
        }
        if (weMediaData.isCancel()) {//取消
            getCallback(weMediaData.getPlaces()).doWeMediaCancel();
        } else {//下一步
            getCallback(weMediaData.getPlaces()).doWeMediaNext();
        }
    }

}
