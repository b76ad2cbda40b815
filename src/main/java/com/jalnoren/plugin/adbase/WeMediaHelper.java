/*
 * Keeps one shared helper that loads, shows, pauses, resumes and closes SDK native ads, keyed by
 * integer placement id. load creates a BNative for a placement and gives it a listener. Each
 * listener event looks up that placement's IWeMediaCallback and passes it the first AdNativeBean,
 * converted to ADMediaBean by convert. onLoad stores that bean, and show, onPause and onResume act
 * only once both the BNative and the stored bean exist, so they rely on load having completed.
 * close tears down the BNative, the bean and the callback together. Other maps hold per-placement
 * UI settings, filled by SDK callbacks or addUiData, plus one global UI map.
 */
package com.jalnoren.plugin.adbase;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalnoren.app.App;
import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.bean.ADMediaBeanAdCallBack;
import com.jalnoren.plugin.adbase.constant.ADPlacementIdType;
import com.jalnoren.plugin.adbase.pcinsert.PCInsertNativeRenderView;
import com.jalnoren.plugin.adbase.wemedia.MvPauseNativeRenderView;
import com.jalnoren.plugin.adbase.wemedia.PCActivityNativeRenderView;
import com.jalnoren.plugin.adbase.wemedia.rest.RestNativeRenderView;
import com.jalnoren.plugins.interfaces.IWeMediaCallback;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.CollectionUtil;
import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.BaseNativeView;
import com.ralbetec.jalnoren.ad.core.WeMediaAdParam;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.strategy.api.BNative;
import com.ralbetec.jalnoren.ad.strategy.api.BNativeListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe:新自媒体广告助手类
 * <p>
 */
public class WeMediaHelper {

    /**
     * Holder idiom: the instance is built the first time getInstance touches this class, and class
     * initialization makes that happen once.
     */
    private static class SingletonHolder {
        private static WeMediaHelper instance = new WeMediaHelper();
    }

    /**
     * 获取单例实例
     *
     * @return 实例
     */
    public static WeMediaHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 广告代参，key值placementId
     */
    private Map<Integer, BNative> mNativeMap = new HashMap<>();
    /**
     * 广告内容，key 值placementId
     */
    private Map<Integer, AdNativeBean> mAdNativeBeanMap = new HashMap<>();
    /**
     * 回调，key值placementId
     */
    private Map<Integer, IWeMediaCallback> mIWeMediaCallbackMap = new HashMap<>();
    /**
     * 全局ui配置
     */
    private Map<String, String> globalUiMap = new HashMap<>();
    /**
     * 各广告位的ui 配置，key值placementId
     */
    private Map<Integer, Map<String, String>> mPlaceUiMap = new HashMap<>();

    /**
     * 添加sdk 回调
     *
     * @param placementId 配置id
     * @param callback    回调
     */
    private void addWeMediaCallback(int placementId, IWeMediaCallback callback) {
        if (callback == null) {
            return;
        }
        // If a callback is already registered for the placement, the new one is dropped, so the
        // first one stays until close removes it. For example, load(16, a) followed by
        // showWithAddCallback(16, p, b) keeps a.
        if (mIWeMediaCallbackMap.containsKey(placementId)) {
            return;
        }
        mIWeMediaCallbackMap.put(placementId, callback);
    }

    /**
     * 对外统一的日志
     *
     * @param name 日志内容
     */
    public void addLog(String name) {
        BBLogUtil.i("PluginAdBase", name);
    }

    /**
     * 添加ui ，主要用于广告里面的ui控制
     *
     * @param placementId 广告位置
     * @param uiMap     控制ui的map
     */
    public void addUiData(int placementId, Map<String, String> uiMap) {
        // Maps that CollectionUtil.isEmpty reports as empty are skipped, so the earlier map for
        // the placement is kept. A non-empty map replaces the whole earlier map rather than
        // merging keys.
        if (CollectionUtil.isEmpty(uiMap)) {
            return;
        }
        if (mPlaceUiMap == null) {
            mPlaceUiMap = new HashMap<>();
        }
        this.mPlaceUiMap.put(placementId, uiMap);
    }

    /**
     * 关闭并销毁广告
     *
     * @param context     上下文
     * @param placementId 广告位置
     */
    public void close(Context context, int placementId, boolean initiatively) {
        // Only the BNative must exist. A placement that was requested but never reached onLoad
        // is still destroyed here, and its callback is removed.
        if (!mNativeMap.containsKey(placementId)) {
            return;
        }
        addLog("close \u8c03\u7528sdk\u65b9\u6cd5");
        // Only the rest placement gets the SDK close call with the initiatively flag. Every
        // placement is then destroyed with App.get() rather than the passed context.
        if (ADPlacementIdType.WEMEDIA_REST == placementId) {
            mNativeMap.get(placementId).close(context, initiatively);
        }
        mNativeMap.get(placementId).destroy(App.get());
        // Callback and map entries are cleared after destroy, so a later load for this placement
        // starts with no callback and accepts a new one.
        removeWeMediaCallback(placementId);
        mNativeMap.remove(placementId);
        mAdNativeBeanMap.remove(placementId);
    }

    /**
     * 原始广告数据转，新自媒体样式，兼容原有的model
     *
     * @param bean 原有广告数据
     */
    public ADMediaBean convert(AdNativeBean bean) {
        // A null bean, or a bean with no content, yields null, which is what callbacks receive
        // when an SDK event carries no ad in its list.
        if (bean == null || bean.getContent() == null) {
            return null;
        }
        ADMediaBean beanOld = new ADMediaBean();
        // Only the first image of the list is copied; an empty or null list leaves the image
        // unset.
        if (bean.getContent().getImgList() != null && !bean.getContent().getImgList().isEmpty()) {
            beanOld.setImage(bean.getContent().getImgList().get(0));
        }
        beanOld.setCloseBannerInRest(bean.getContent().isCloseBannerInRest());
        // The callback writes the views reported by the UI into the original AdNativeBean. For the
        // bean from onLoad, that is the same object stored in mAdNativeBeanMap and handed to
        // BNative.show, so the click and close views reach the SDK through it.
        beanOld.setMAdCallback(new ADMediaBeanAdCallBack() {
            @Override
            public void callbackView(List<View> viewList, List<View> closeViewList) {
                bean.setClickViewList(viewList);
                bean.setCloseViewList(closeViewList);
            }
        });
        return beanOld;
    }

    /**
     * 获取全局的ui 配置
     *
     * @return 相关配置数据
     */
    public Map<String, String> getGlobalUiMap() {
        return globalUiMap;
    }

    /**
     * 获取家长中心插屏配置
     *
     * @return 家长中心插屏配置
     */
    public WeMediaAdParam getPcInfixConfig() {
        // Each call returns a new WeMediaAdParam, so a caller can change it without affecting
        // later calls.
        WeMediaAdParam mWeMediaAdParam = new WeMediaAdParam();
        mWeMediaAdParam.setImageType(1);
        mWeMediaAdParam.setPageCodeStr("\u5bb6\u957f\u4e2d\u5fc3\u63d2\u5c4f");
        mWeMediaAdParam.setPlaceId(ADPlacementIdType.PC_INSERT);
        mWeMediaAdParam.setProcessNumber(1);
        mWeMediaAdParam.setAudioMode(1);
        // Only this config registers a UI callback; UI data that the SDK sends for it is saved
        // under PC_INSERT, where getUiData can read it.
        mWeMediaAdParam.setIPlaceUiCallback(new WeMediaAdParam.IPlaceUiCallback() {
            @Override
            public void updateUiData(Map<String, String> uiData) {
                addUiData(ADPlacementIdType.PC_INSERT, uiData);
            }
        });
        return mWeMediaAdParam;
    }

    /**
     * 获取退屏配置
     *
     * @return 退屏配置
     */
    public WeMediaAdParam getShutdownConfig() {
        // Unlike the PC_INSERT config, the shutdown and startup configs set a default data path
        // and set no process number and no UI callback.
        WeMediaAdParam mWeMediaAdParam = new WeMediaAdParam();
        mWeMediaAdParam.setImageType(4);
        mWeMediaAdParam.setPageCodeStr("\u9000\u5c4f");
        mWeMediaAdParam.setPlaceId(ADPlacementIdType.SHUT_DOWN);
        mWeMediaAdParam.setDefaultDataPath("zh/shutdown");
        mWeMediaAdParam.setAudioMode(2);
        return mWeMediaAdParam;
    }

    /**
     * 获取开屏配置
     *
     * @return 开屏配置
     */
    public WeMediaAdParam getStartUpConfig() {
        WeMediaAdParam mWeMediaAdParam = new WeMediaAdParam();
        mWeMediaAdParam.setPageCodeStr("\u5f00\u5c4f");
        mWeMediaAdParam.setPlaceId(ADPlacementIdType.SPLASH);
        mWeMediaAdParam.setImageType(1);
        mWeMediaAdParam.setDefaultDataPath("zh/startup/transverse");
        mWeMediaAdParam.setAudioMode(1);
        return mWeMediaAdParam;
    }

    /**
     * 获取广告位的ui 控制
     */
    public String getUiData(int placementId, String key) {
        // Returns an empty string when no placement has UI data, when the key is empty, or when
        // this placement has none. Otherwise it returns the stored value, which is null for a key
        // the placement's map lacks.
        if (CollectionUtil.isEmpty(mPlaceUiMap)) {
            return "";
        }
        if (TextUtils.isEmpty(key) || !mPlaceUiMap.containsKey(placementId)) {
            return "";
        }
        return mPlaceUiMap.get(placementId).get(key);
    }

    /**
     * 资源是否准备
     *
     * @param placementId 广告位置
     * @return true 准备
     */
    public boolean isLoaded(int placementId) {
        // With no BNative from load the answer is false; otherwise the SDK's own isLoaded decides,
        // which need not match whether onLoad stored a bean.
        if (!mNativeMap.containsKey(placementId)) {
            return false;
        }
        return mNativeMap.get(placementId).isLoaded();
    }

    /**
     * 加载广告[异步]
     *
     * @param placementId 广告id
     */
    public void load(final int placementId, IWeMediaCallback callback) {
        // Each load creates a new BNative that replaces any earlier one for the placement. The
        // earlier one is destroyed first, so its listener no longer writes into the same maps.
        BNative oldNative = mNativeMap.get(placementId);
        if (oldNative != null) {
            oldNative.destroy(App.get());
        }
        // The map entry is set before the SDK load is called, so close and isLoaded can find this
        // placement while the request is still in flight.
        BNative mNative = new BNative();
        mNativeMap.put(placementId, mNative);
        AdParam.Native nativeParam = new AdParam.Native();
        // Orientation is read once, at request time; a rotation after load keeps the earlier
        // landscape flag.
        nativeParam.setLandscape(!App.get().isScreenVertical);
        if (ADPlacementIdType.WEMEDIA_REST == placementId) {
            //C机型是否先下载图片，然后自己加载，可以自定义处理图片加载方式
            nativeParam.setPreloadRes(true);
            nativeParam.setForcePreloadResReady(true);
            nativeParam.setSelfLoadImage(true);
        }
        // 根据广告位设置默认的渲染样式
        BaseNativeView baseNativeView = getNativeRenderView(placementId);
        // Placements with no case in getNativeRenderView leave the default view unset on the
        // param.
        if (baseNativeView != null) {
            nativeParam.setDefaultBaseNativeView(baseNativeView);
        }
        mNative.setParam(nativeParam);
        mNative.setAdPlacementId(placementId);

        //添加sdk 回调
        addWeMediaCallback(placementId, callback);
        // The listener captures placementId and looks up the callback on every event. A callback
        // added later by showWithAddCallback, or removed by close, is therefore seen by the events
        // that come after it.
        mNative.setListener(new BNativeListener() {
            @Override
            public void onClick(BAdInfo bAdInfo) {
                addLog("onClick");
                AdNativeBean bean = null;
                // Only the first ad of the list is forwarded; a null or empty list gives the
                // callback null.
                List<AdNativeBean> list = bAdInfo.getAdNativeList();
                if (list != null && !list.isEmpty()) {
                    bean = list.get(0);
                }
                IWeMediaCallback mCallbackTemp = getIWeMediaCallback(placementId);
                if (mCallbackTemp != null) {
                    mCallbackTemp.onClick(convert(bean));
                }
            }

            @Override
            public void onShow(BAdInfo bAdInfo) {
                addLog("onShow");
                // Besides the callback, each show is reported through
                // AdVipTraceManager.sendExploreEvent with the placement id and the raw ad info.
                AdVipTraceManager.sendExploreEvent(placementId, bAdInfo);
                AdNativeBean bean = null;
                List<AdNativeBean> list = bAdInfo.getAdNativeList();
                if (list != null && !list.isEmpty()) {
                    bean = list.get(0);
                }
                IWeMediaCallback mCallbackTemp = getIWeMediaCallback(placementId);
                if (mCallbackTemp != null) {
                    mCallbackTemp.onShow(convert(bean));
                }
            }

            @Override
            public void onFail(AdError bAdError) {
                addLog("onFail");
                IWeMediaCallback mCallbackTemp = getIWeMediaCallback(placementId);
                // A null error is not forwarded, so the callback hears nothing in that case;
                // otherwise it receives the value returned by bAdError.printStackTrace().
                if (mCallbackTemp != null && bAdError != null) {
                    mCallbackTemp.onFail(bAdError.printStackTrace());
                }
            }

            @Override
            public void onLoad(BAdInfo bAdInfo) {
                addLog("onLoad");
                AdNativeBean bean = null;
                List<AdNativeBean> list = bAdInfo.getAdNativeList();
                if (list != null && !list.isEmpty()) {
                    bean = list.get(0);
                    // The bean is stored only when the list has an entry. show, onPause and
                    // onResume check this map, so a load that returns an empty list leaves the ad
                    // unshowable.
                    mAdNativeBeanMap.put(placementId, bean);
                }
                IWeMediaCallback mCallbackTemp = getIWeMediaCallback(placementId);
                if (mCallbackTemp != null) {
                    mCallbackTemp.onLoad(convert(bean));
                }
            }

            @Override
            public void onClose(BAdInfo bAdInfo) {
                addLog("onClose");
                AdNativeBean bean = null;
                List<AdNativeBean> list = bAdInfo.getAdNativeList();
                if (list != null && !list.isEmpty()) {
                    bean = list.get(0);
                }
                IWeMediaCallback mCallbackTemp = getIWeMediaCallback(placementId);
                if (mCallbackTemp != null) {
                    mCallbackTemp.onClose(convert(bean));
                }
            }
        });
        // onRequest is sent before the SDK load starts, and only when a callback is registered for
        // the placement.
        IWeMediaCallback mCallbackTemp = getIWeMediaCallback(placementId);
        if (mCallbackTemp != null) {
            mCallbackTemp.onRequest();
        }
        mNative.load(App.get().getApplicationContext());
    }

    /**
     * 广告生命周期，声音处理
     *
     * @param placementId 广告位置
     */
    public void onPause(int placementId, Activity activity) {
        if (isErrorData()) {
            return;
        }
        // Both the BNative and a loaded bean must exist for this placement, so pausing before
        // onLoad does nothing.
        if (!mNativeMap.containsKey(placementId) || !mAdNativeBeanMap.containsKey(placementId)) {
            return;
        }
        mNativeMap.get(placementId).pause(activity);
    }

    /**
     * 广告生命周期，声音处理
     *
     * @param placementId 广告位置
     */
    public void onResume(int placementId, Activity activity) {
        if (isErrorData()) {
            return;
        }
        // These are the same checks as in onPause, so resume is skipped for every placement that
        // pause would skip.
        if (!mNativeMap.containsKey(placementId) || !mAdNativeBeanMap.containsKey(placementId)) {
            return;
        }
        mNativeMap.get(placementId).resume(activity);
    }

    /**
     * 设置全局的配置参数，key值是string。如果您觉得使用string 不方便，可以扩展枚举类型，来获取你想要的参数
     *
     * @param uiMap ui map
     */
    public void setGlobalUiData(Map<String, String> uiMap) {
        if (globalUiMap == null) {
            globalUiMap = new HashMap<>();
        }
        // The passed map is kept by reference and replaces the earlier one, and getGlobalUiMap
        // returns that same map.
        this.globalUiMap = uiMap;
    }

    /**
     * 广告展示[异步]
     *
     * @param placementId 广告位置
     * @param parent      虚拟父容器
     */
    public void show(int placementId, ViewGroup parent) {
        if (!mNativeMap.containsKey(placementId) || !mAdNativeBeanMap.containsKey(placementId)) {
            return;
        }
        // The activity comes from App, not from the parent's context. With no current activity the
        // show is skipped silently and no callback fires.
        Activity activity = App.get().getCurAct();
        if (activity == null) {
            return;
        }
        // The bean stored by onLoad goes back to the SDK, along with any click and close views
        // that convert's callback has set on it.
        mNativeMap.get(placementId).show(activity, parent, mAdNativeBeanMap.get(placementId));
    }

    /**
     * 广告展示，用于记录回调地址[异步]
     *
     * @param placementId 广告位置
     * @param parent      虚拟父容器
     * @param configCallBack 配置回调
     */
    public void showWithAddCallback(int placementId, ViewGroup parent, IWeMediaCallback configCallBack) {
        //记录回调监听
        addWeMediaCallback(placementId, configCallBack);
        // The callback is registered before show so that the onShow event it triggers can reach
        // it, unless another callback is already registered for the placement.
        show(placementId, parent);
    }

    /**
     * c机型开屏，播放退屏配置无需下载图片路径
     *
     * @return 默认的配置json文件路径
     */
    public String getDefaultDataJsonFilePath() {
        // Fixed relative paths; the default data paths in getShutdownConfig and getStartUpConfig
        // are set separately and do not use these.
        return "res/android_zh.json";
    }

    /**
     * 返回c机型接入新自媒体广告的默认数据存放相对路径
     * 比如：String defaultDataResourcePath= "res/img/xx/g/recommend"
     */
    public String getDefaultDataResourcePath() {
        return "res/img/xx/g/recommend";
    }

    /**
     * 根据不同位置返回不同自媒体样式
     *
     * @param placementId 位置
     * @return 自媒体渲染样式
     */
    private BaseNativeView getNativeRenderView(int placementId) {
        BaseNativeView mBaseNativeView;
        // A new render view is built on every call, so each load gets its own instance; placements
        // other than these four get null.
        switch (placementId) {
            case ADPlacementIdType.WEMEDIA_REST:
                mBaseNativeView = new RestNativeRenderView();
                break;
            case ADPlacementIdType.PC_INSERT:
                mBaseNativeView = new PCInsertNativeRenderView();
                break;

            case ADPlacementIdType.PC_ACTIVITY:
                mBaseNativeView = new PCActivityNativeRenderView();
                break;

            case ADPlacementIdType.VIDEO_PAUSE:
                mBaseNativeView = new MvPauseNativeRenderView();
                break;

            default:
                mBaseNativeView = null;
                break;
        }
        return mBaseNativeView;
    }

    /**
     * 获取回调监听
     *
     * @param placementId 配置id
     * @return 回调数据
     */
    private IWeMediaCallback getIWeMediaCallback(int placementId) {
        // Returns null when no callback is registered, and callers check for null before calling
        // it.
        if (!mIWeMediaCallbackMap.containsKey(placementId)) {
            return null;
        }
        return mIWeMediaCallbackMap.get(placementId);
    }

    /**
     * 是否有错误资源
     *
     * @return true 出现异常
     */
    private boolean isErrorData() {
        // The check is true whenever either map is empty, so pause and resume do nothing
        // until at least one ad has loaded somewhere.
        if (mNativeMap == null || mNativeMap.isEmpty()) {
            return true;
        }
        if (mAdNativeBeanMap == null || mAdNativeBeanMap.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 移除sdk 回调
     *
     * @param placementId 配置id
     */
    private void removeWeMediaCallback(int placementId) {
        // Removing a placement with no callback does nothing.
        if (!mIWeMediaCallbackMap.containsKey(placementId)) {
            return;
        }
        mIWeMediaCallbackMap.remove(placementId);
    }

}
