/*
 * Abstract base for pack managers that keep a map from key to PackInfo, filled from server
 * responses. requestNetData records the current language, builds a request with the engine
 * versions and subscribes on the IO scheduler. On a successful response it requests again if the
 * language has changed. Only when the serialized list differs from the last accepted JSON does it
 * cache that JSON under the subclass's tag, update the map through dealData, persist the MD5 list
 * and pack info, and notify the listener through postReloadAllData. Lookups read subPackDataMap
 * directly.
 */
package com.jalnoren.plugin.packmanager.packmanager;

import android.text.TextUtils;

import com.jalnoren.plugin.packmanager.PackDetailInfo;
import com.jalnoren.plugin.packmanager.data.PackDataHelper;
import com.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.packmanager.CustomConfig;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;
import com.ralbetec.jalnoren.packmanager.domain.DefaultDomainProvider;
import com.ralbetec.jalnoren.packmanager.net.PackApiManager;
import com.ralbetec.jalnoren.packmanager.net.data.PackBaseNetInfo;
import com.ralbetec.jalnoren.packmanager.net.data.PackBaseNetInfoItem;
import com.ralbetec.jalnoren.packmanager.net.data.PackFileNetData;
import com.ralbetec.jalnoren.packmanager.net.data.PackInfoRequestParam;
import com.ralbetec.jalnoren.packmanager.net.data.PackServerResult;
import com.ralbetec.jalnoren.packmanager.template.IPackDataManager;
import com.ralbetec.jalnoren.utils.LanguageUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基础资源管理器
 *
 */
public abstract class BasePackManager extends IPackDataManager<PackDetailInfo> {

    /**
     * 获取资源表对应的缓存key
     */
    abstract String getPackCacheTag();

    /**
     * Values that subclasses return from getPackCacheTag; the constants can be read at runtime,
     * but with SOURCE retention the annotation itself is not kept.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PackCacheTagType {
        String HOME = "pack_cache_home_tag";
        String PASTER_BOOK = "pack_cache_paster_book_tag";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PackMangerType {

        /**
         * 首页资源类型
         */
        int HOME = 1;

        /**
         * 贴图册资源
         */
        int PASTER_BOOK = 2;
    }

    /**
     * 子资源MAP
     */
    protected Map<String, PackInfo<PackDetailInfo>> subPackDataMap = new HashMap<>();


    @Override
    public boolean containsKey(String key) {
        return subPackDataMap.containsKey(key);
    }

    @Override
    public PackInfo<PackDetailInfo> getPackInfo(String key) {
        return subPackDataMap.get(key);
    }

    /**
     * Returns "0" for an empty key or an unknown pack, and otherwise the pack's id.
     */
    public String getPackageID(String key) {
        if (TextUtils.isEmpty(key)) {
            return "0";
        }
        PackInfo<PackDetailInfo> packInfo = getPackInfo(key);
        return packInfo == null ? "0" : packInfo.getId();
    }

    /**
     * classifyID is ignored: any content whose key is in the map counts as in the classification.
     */
    @Override
    public boolean inClassify(String classifyID, String contentID) {
        return containsKey(contentID);
    }


    @Override
    public void postRefreshLocalData() {

    }

    @Override
    public void postReloadLocalData() {

    }

    @Override
    public void postRefreshAllData() {

    }

    @Override
    public void updateNetData() {

    }

    /**
     * Synchronized so overlapping responses don't interleave their map updates. Items that fail
     * isAvailable are skipped entirely. Each file entry receives its parent's packageIdent before
     * it is queued for the MD5 update. This method only adds or replaces map entries by key and
     * never removes them. When savePackInfo is true, the MD5 list and the whole map are persisted.
     */
    private synchronized void dealData(List<PackBaseNetInfo> list, String curLanguage, boolean savePackInfo) {
        if (list == null || list.size() == 0) return;
        List<PackFileNetData> saveList = new ArrayList<>();
        for (PackBaseNetInfo item : list) {
            boolean ret = isAvailable(item.packageIdent);
            if (!ret) continue;
            PackFileNetData fileData = item.fileData;
            if (fileData != null) {
                fileData.packageIdent = item.packageIdent;
                saveList.add(fileData);
            }
            PackInfo<PackDetailInfo> packInfo = PackDataHelper.toPackInfo(item, curLanguage);
            if (packInfo != null) {
                subPackDataMap.put(packInfo.getKey(), packInfo);
            }
        }
        if (savePackInfo) {
            updatePackMD5(saveList);
            updatePackInfo(subPackDataMap);
        }
    }


    /**
     * A single listener, replaced by each set call; postReloadAllData invokes it.
     */
    private HomePackManager.OnPackHandleListener mOnPackHandleListener;

    public void setOnPackHandleListener(HomePackManager.OnPackHandleListener listener) {
        this.mOnPackHandleListener = listener;
    }

    /**
     * Language recorded when the request is sent; onNext compares it with the current language to
     * detect a switch during the request.
     */
    protected String curLanguage;
    /**
     * JSON of the last accepted package list, used to skip identical responses; it starts null.
     */
    private String curLanguagePackCache;

    /**
     * Every successful response is checked for a language switch, so requests repeat until one
     * finishes under the same language it started with.
     */
    public void requestNetData(List<String> packInfoList) {
        //为null时，不请求任何数据,
        if (packInfoList == null || packInfoList.size() == 0) return;
        //缓存当前的语言环境
        curLanguage = LanguageUtil.getLanguage();
        PackInfoRequestParam requestParam = new PackInfoRequestParam(packInfoList, 1);
        requestParam.GECocos2DVerID = CustomConfig.getInstance().getCocos2dxVersion();
        // The Unity2D version is sent only when CustomConfig reports support for it.
        if (CustomConfig.getInstance().supportU2D()) {
            requestParam.GEUnity2D = CustomConfig.getInstance().getUnity2DVersion();
        }
        PackApiManager.get().getPackInfo(DefaultDomainProvider.Url.getPackInfo, requestParam).subscribeOn(Schedulers.io())
                .subscribe(new Observer<PackServerResult<PackBaseNetInfoItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PackServerResult<PackBaseNetInfoItem> result) {
                        if (result != null && result.isSuccess()) {
                            String json;
                            try {
                                json = JsonUtil.toJson(result.data.packageDataList);
                                //语言已切换时重新请求
                                if (!TextUtils.equals(curLanguage, LanguageUtil.getLanguage())) {
                                    requestNetData(packInfoList);
                                    return;
                                }
                                // An identical payload is ignored, which avoids re-saving and
                                // re-notifying. The raw JSON is cached before dealData updates the
                                // map.
                                if (!TextUtils.equals(json, curLanguagePackCache)) {
                                    curLanguagePackCache = json;
                                    saveData(getPackCacheTag(), curLanguage, curLanguagePackCache);
                                    dealData(result.data.packageDataList, curLanguage, true);
                                    postReloadAllData();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Failures show a toast only in debug builds; in every case the
                            // existing map stays unchanged.
                            if (BBHelper.isDebug() && result != null) {
                                ToastUtil.showToastLong("请求服务端下载地址失败" + result.resultMessage);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (BBHelper.isDebug()) {
                            ToastUtil.showToastLong("请求服务端下载地址失败" + e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void postReloadAllData() {
        if (mOnPackHandleListener != null) {
            mOnPackHandleListener.onHandled();
        }
    }

}
