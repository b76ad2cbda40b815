/*
 * Keeps the home screen's pack catalogue in one shared instance. It turns server column lists into
 * ColumnBean lists for the front end, and while doing so moves each pack's detail into
 * subPackDataMap, keyed by pack name, and gathers pack IDs. initData reads the cached JSON first
 * and falls back to built-in defaults when that yields nothing usable. It then calls
 * updateNetData, and the server list replaces the current data only when its serialized JSON
 * differs from the cached string. UI changes are signalled by posting WorldRxBean actions on the
 * "rxbus_tag_world_activity" RxBus tag and by calling OnPackHandleListener.onHandled. A
 * network-change listener is registered whenever defaults load, and it is removed once a non-empty
 * server list has been processed.
 */
package com.jalnoren.plugin.packmanager.packmanager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.gamecore.analytics.WorldCommonAnalyticsManager;
import com.jalnoren.gamecore.bean.WorldRxBean;
import com.jalnoren.managers.CrashExtraInfoManager;
import com.jalnoren.net.results.ServerResult;
import com.jalnoren.plugin.packmanager.PackDetailInfo;
import com.jalnoren.plugin.packmanager.data.ClassifyBean;
import com.jalnoren.plugin.packmanager.data.ColumnBean;
import com.jalnoren.plugin.packmanager.data.CommonItem;
import com.jalnoren.plugin.packmanager.data.HomeDefaultPackData;
import com.jalnoren.plugin.packmanager.data.PackDataHelper;
import com.jalnoren.plugin.packmanager.data.PackItemBean;
import com.jalnoren.plugin.packmanager.data.PlatformApiManager;
import com.jalnoren.plugin.packmanager.data.StyleCustomInfo;
import com.jalnoren.plugin.packmanager.net.NetClassifyBean;
import com.jalnoren.plugin.packmanager.net.NetColumnBean;
import com.jalnoren.plugin.packmanager.net.NetHomeWrap;
import com.jalnoren.plugin.packmanager.net.NetPackInfo;
import com.jalnoren.plugin.packmanager.net.PackApiService;
import com.jalnoren.plugin.packmanager.net.PageInfo;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.CollectionUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.manager.NetChangeManager;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;
import com.ralbetec.jalnoren.packmanager.fileinfo.PackFileManager;
import com.ralbetec.jalnoren.packmanager.template.IPackDataManager;
import com.ralbetec.jalnoren.utils.RxBus;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePackManager extends IPackDataManager<PackDetailInfo> {

    /**
     * Created when the class loads and always returned by getInstance, so the maps, lists and
     * flags below are shared by every caller.
     */
    private static HomePackManager INSTANCE = new HomePackManager();

    public static HomePackManager getInstance() {
        return INSTANCE;
    }

    /**
     * Maps a pack name to its detail. Server data keys it by NetPackInfo.getPackName and defaults
     * key it by PackInfo.getKey. dealNetData clears it before each rebuild, but loadDefaultData
     * adds to it without clearing.
     */
    Map<String, PackInfo<PackDetailInfo>> subPackDataMap = new HashMap<>();
    /**
     * Null until dealNetData first runs; when filled it holds only columns that kept at least one
     * classify with a usable item.
     */
    List<ColumnBean>                      mColumnList    = null; // 服务端获取的数据信息
    /**
     * Pack IDs in first-seen order with no duplicates. Only server data fills it, not defaults,
     * and it is passed to refreshNetMd5Info after a successful response.
     */
    List<String>                          packIDList     = new ArrayList<>();
    /**
     * 缓存数据 {@link #loadNetCacheData()}
     * 和网络返回结果做比较，如果一致那么不回调刷新接口
     */
    private              String                   mCurrentCacheJson;
    private static final String                   DEFAULT_DATA_PATH     = "jalnoren_main/defaultGame/data_default_column.json";
    /**
     * 本地默认数据
     */
    List<ColumnBean>                              defaultColumnList     = null;
    /**
     * Key under which the serialized server column list is saved and read back.
     */
    private static final String                   CACHE_TAG             = "NEW_ALL";
    /**
     * Snapshot taken in initData; the network listener acts only while it is true and then resets
     * it, so one offline-to-online change triggers one request.
     */
    private              boolean                  isNoNet               = false;
    private              OnPackHandleListener     mOnPackHandleListener = null;
    /**
     * Recomputed each time dealData(list) runs, and public static so other code can read the
     * latest value.
     */
    public static        boolean                  isNeedLimitMemoryUsage;
    /**
     * Non-null exactly while registered with NetChangeManager, which stops loadDefaultData from
     * adding a second listener.
     */
    private              NetChangeManager.NetWorkChangeListener mNetWorkChangeListener;

    @Override
    public int getType() {
        // Type code 1 for this manager; PasterBookPackManager returns 2.
        return 1;
    }

    @Override
    public PackInfo getPackInfo(String packName) {
        return subPackDataMap.get(packName);
    }

    @Override
    public boolean containsKey(String packName) {
        return subPackDataMap.containsKey(packName);
    }

    @Override
    public boolean inClassify(String classifyName, String packName) {
        // classifyName is ignored, so a pack known to the map counts as belonging to every
        // classify.
        return containsKey(packName);
    }

    @Override
    public void postRefreshLocalData() {
        // Only posts the event; the refresh itself is done by whatever subscribes to this tag.
        WorldRxBean worldRxBean = new WorldRxBean();
        worldRxBean.action = "HomePackAction_REFRESH_HOME_LOCAL_DATA";
        RxBus.get().post("rxbus_tag_world_activity", worldRxBean);
    }

    public void setOnPackHandleListener(OnPackHandleListener onPackHandleListener) {
        // Holds a single listener: a later call replaces the earlier one, and null turns the
        // callbacks off.
        mOnPackHandleListener = onPackHandleListener;
    }

    @Override
    public void postReloadLocalData() {
        WorldRxBean worldRxBean = new WorldRxBean();
        worldRxBean.action = "HomePackAction_RELOAD_HOME_LOCAL_DATA";
        RxBus.get().post("rxbus_tag_world_activity", worldRxBean);
    }

    /**
     * @param columnBean   后台返回的column数据
     * @param currentIndex 当前column之前已累计的item数
     */
    private List<ClassifyBean> dealColumnData(NetColumnBean columnBean, int currentIndex) {
        // A null result is treated like an empty list, so dealData drops the column when
        // filtering.
        if (columnBean == null || columnBean.pageInfo == null
            || columnBean.pageInfo.areaData == null || columnBean.pageInfo.areaData
            .size() == 0) {
            return null;
        }
        // Built once and shared by every item in this column.
        CommonItem.ColumnInfo columnInfo = new CommonItem.ColumnInfo(
            columnBean.getColumnID(),
            columnBean.getName(),
            columnBean.getCategoryCode());
        //创建返回到前端的column数据
        List<ClassifyBean> classifyBeanList = new ArrayList<>();
        //每次item unique code 序号
        int sum = 0;
        // sum runs across all classifies of the column while index restarts for each one. For
        // example, with currentIndex 5, a classify with 2 items and then one with 3, the global
        // positions are 5,6 and 7,8,9, index is 0,1 and 0,1,2, and sum is 0,1 and 2,3,4.
        for (NetClassifyBean classifyBean : columnBean.pageInfo.areaData) {
            //创建返回到web端的classify数据
            List<CommonItem> webPackItemBeanList = new ArrayList<>();
            //item 在classify中的排列序号
            int index = 0;
            if (classifyBean.packItemList != null
                && classifyBean.packItemList.size() > 0) {
                CommonItem.ClassifyInfo classifyInfo = new CommonItem.ClassifyInfo(
                    classifyBean.classifyId,
                    classifyBean.getClassifyName(),
                    classifyBean.getLocalReportClassifyName(),
                    classifyBean.getClassifyType(),
                    classifyBean.topicType
                );

                for (NetPackInfo packInfo : classifyBean.packItemList) {
                    //过滤不可用的
                    if (!isAvailable(packInfo.getPackName())) {
                        continue;
                    }
                    CommonItem item = PackDataHelper.toBaseItemBean(packInfo);
                    if (item == null) {
                        continue;
                    }
                    PackInfo<PackDetailInfo> s = null;
                    // Only PackItemBean items carry a detail; other CommonItem kinds are listed
                    // without touching the map or the ID list.
                    if (item instanceof PackItemBean) {
                        if (((PackItemBean) item).getDetail() == null) { //过滤detail为空
                            continue;
                        }
                        s = ((PackItemBean) item).getDetail();
                        //统一管理detail数据，此处做清除处理
                        item.setDetail(null);
                        if (s == null) {
                            continue;
                        }

                        // A later item with the same pack name overwrites the earlier detail.
                        subPackDataMap.put(packInfo.getPackName(), s);
                        if (!packIDList.contains(s.getId())) {
                            packIDList.add(s.getId());
                        }
                    }
                    //修改公共属性栏
                    item.setIndexInfo(new CommonItem.IndexInfo(currentIndex + sum, index, sum));
                    item.setClassifyInfo(classifyInfo);
                    item.setColumnInfo(columnInfo);

                    webPackItemBeanList.add(item);
                    index += 1;

                    sum += 1;
                }
            }

            //空数据则跳过
            if (webPackItemBeanList.isEmpty()) {
                continue;
            }

            // Always attached; it keeps its default values when the classify has no style field
            // data.
            StyleCustomInfo styleCustomInfo = new StyleCustomInfo();

            if (classifyBean.style != null && classifyBean.style.fieldData != null) {

                styleCustomInfo.titleImg = classifyBean.style.fieldData.titleImg;
                styleCustomInfo.bgImg = classifyBean.style.fieldData.getBgImg();
                styleCustomInfo.mainTitleImg = classifyBean.style.fieldData.mainTitleImg;
                styleCustomInfo.testEntryIcon = classifyBean.style.fieldData.trailEntryImg;

                List<StyleCustomInfo.TestImageData> testImageDatas = new ArrayList<>();

                // Trail images are copied in server order; sortNum is copied but not applied here.
                if (CollectionUtil.isNoEmpty(classifyBean.style.fieldData.trailImgs)) {
                    for (NetClassifyBean.TrailImgsData trailImgs : classifyBean.style.fieldData.trailImgs) {
                        StyleCustomInfo.TestImageData imageData = new StyleCustomInfo.TestImageData();

                        imageData.img = trailImgs.img;
                        imageData.sortNum = trailImgs.sortNum;

                        testImageDatas.add(imageData);
                    }
                }

                // When field data exists but has no trail images, this is an empty list rather
                // than null.
                styleCustomInfo.testImages = testImageDatas;

            }

            //按照classify 组数据
            ClassifyBean tempClassifyBean = new ClassifyBean();

            tempClassifyBean.classifyId = classifyBean.classifyId;
            tempClassifyBean.classifyName = classifyBean.getClassifyName();
            tempClassifyBean.classifyImage = classifyBean.getIcon();
            tempClassifyBean.classifyType = classifyBean.getClassifyType();
            tempClassifyBean.topicType = classifyBean.topicType;

            tempClassifyBean.packInfoList = webPackItemBeanList;
            tempClassifyBean.styleCustomInfo = styleCustomInfo;

            classifyBeanList.add(tempClassifyBean);

        }
        // May be an empty list when every classify was empty; dealData then drops the column when
        // filtering.
        return classifyBeanList;
    }

    private List<ColumnBean> dealData(List<NetColumnBean> columnBeanList) {
        // The memory flag is refreshed before every filtered conversion.
        isNeedLimitMemoryUsage = UIUtil.needLimitMemoryUsage();
        return dealData(columnBeanList, true);
    }

    /**
     * With filter false, columns whose classify list is null or empty are still kept;
     * dealData(list) always passes true.
     */
    private List<ColumnBean> dealData(List<NetColumnBean> columnBeanList, boolean filter) {
        if (columnBeanList == null) {
            return null;
        }
        //创建返回到前端的数据源
        List<ColumnBean> webColumnList = new ArrayList<>();
        //服务端返回的column列表
        int currentIndex = 0;
        // currentIndex grows by each kept column's itemSize, so global item positions continue
        // across columns. If a column throws, it is skipped without advancing currentIndex, but
        // any map entries it had already added stay.
        for (NetColumnBean columnBean : columnBeanList) {
            try {
                List<ClassifyBean> classifyList = dealColumnData(columnBean, currentIndex);
                if (filter && (classifyList == null || classifyList.size() == 0)) {
                    continue;
                }

                ColumnBean columnBeen = new ColumnBean(columnBean, classifyList);
                webColumnList.add(columnBeen);
                currentIndex += columnBeen.itemSize;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return webColumnList;

    }

    private void dealNetData(List<NetColumnBean> columnBeanList) {
        // Clearing first means packs missing from the new list disappear from lookups.
        subPackDataMap.clear();
        packIDList.clear();
        mColumnList = dealData(columnBeanList);
        if (CollectionUtil.isEmpty(mColumnList)) {
            // The map was just cleared, so the defaults are loaded again to put their details back.
            loadDefaultData();
        } else {
            // Once real server data is in place, the listener stops so that a later reconnect does
            // not re-request.
            if(mNetWorkChangeListener != null) {
                NetChangeManager.getInstance().removeListener(mNetWorkChangeListener);
                mNetWorkChangeListener = null;
            }
        }

    }

    @Override
    public void postRefreshAllData() {
        // Records the state so that a crash report shows a full refresh was requested.
        CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "postRefreshAllData");
        WorldRxBean worldRxBean = new WorldRxBean();
        worldRxBean.action = "HomePackAction_REFRESH_HOME_DATA";
        RxBus.get().post("rxbus_tag_world_activity", worldRxBean);
    }

    @Override
    public void postReloadAllData() {
        log("HomePackManager#postReloadAllData");
        WorldRxBean worldRxBean = new WorldRxBean();
        worldRxBean.action = "HomePackAction_RELOAD_HOME_DATA";
        RxBus.get().post("rxbus_tag_world_activity", worldRxBean);
    }

    /**
     * 服务端数据处理后得到的{@link ColumnBean}列表
     */
    public List<ColumnBean> getNetColumnList() {
        // Null before the first load; empty when no column survived filtering.
        return mColumnList;
    }

    public List<ColumnBean> getDefaultColumnList() {
        // Loads lazily. This also registers the network listener when none is registered and adds
        // the default details into subPackDataMap.
        if (CollectionUtil.isEmpty(defaultColumnList)) {
            loadDefaultData();
        }
        return defaultColumnList;
    }

    @Override
    public void initData() {
        log("HomePackManager#initData");
        isNoNet = !NetUtil.isNetActive();
        // The dialog is shown here and again in updateNetData; it is hidden when the request
        // finishes or when parsing the cache fails.
        showLoadingDialog();
        loadNetCacheData();
        if (mColumnList == null || mColumnList.size() == 0) {
            loadDefaultData();
        }

    }

    private void loadNetCacheData() {
        try {
            //老数据，全部清理
            saveData("ALL", "");
            // 拿到列表数据，默认使用缓存
            mCurrentCacheJson = getCacheData(CACHE_TAG);
            List<NetColumnBean> netColumnBeanList;
            if (TextUtils.isEmpty(mCurrentCacheJson)) {
                netColumnBeanList = new ArrayList<>();
            } else {
                // The anonymous TypeToken subclass keeps the generic List type for Gson; malformed
                // JSON throws and is handled by the catch below.
                netColumnBeanList = new Gson().fromJson(mCurrentCacheJson, new TypeToken<List<NetColumnBean>>() {
                }.getType());
            }
            dealNetData(netColumnBeanList);
            CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "客户端缓存数据loadNetCacheData#onHandled");
            // Called after the cache is processed, even when the result came from defaults.
            if (mOnPackHandleListener != null) {
                log("HomePackManager#loadNetCacheData#onHandled");
                mOnPackHandleListener.onHandled();
            }

            // Runs when the cache loads without error; after a parse failure the catch block makes
            // the request.
            updateNetData();
        } catch (Exception e) {
            e.printStackTrace();
            hideLoadingDialog();
            // 解析异常时清空缓存
            saveData(CACHE_TAG, "");
            CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "loadNetCacheDataError_postReloadAllData");
            if (mOnPackHandleListener != null) {
                mOnPackHandleListener.onHandled();
            }
            updateNetData();
        }
    }

    /**
     * 请求服务端数据，与缓存不一致时更新并回调
     */
    @Override
    public void updateNetData() {
        CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "updateNetData_start");
        showLoadingDialog();
        boolean containModuleInApp = AppModuleManager.get().containModuleInApp(AppModuleName.Unity);
        // The third argument is the app version code when the Unity module is present, and "0"
        // otherwise. No observeOn is applied, so the callbacks below may run off the main thread.
        PlatformApiManager.createService(PackApiService.class).getWorldMainData("x2", "1000000", containModuleInApp ? BBHelper.getVersionCode() + "" : "0"
        ).subscribeOn(Schedulers.io()).subscribe(new BBResponseObserver<ServerResult<NetHomeWrap>>() {
            @Override
            public void onFail(Throwable throwable) {
                // Whatever cached or default data is loaded stays in place; a later attempt comes
                // only from another updateNetData call, such as the network listener.
                super.onFail(throwable);
                if (BBHelper.isDebug()) {
                    ToastUtil.showToastLong("请求服务端失败" + throwable.toString());
                }
                log("HomePackManager#updateNetData, 请求服务端失败");
                hideLoadingDialog();


                WorldCommonAnalyticsManager.recordRequestServiceDataResult(false, throwable.toString());
            }

            @Override
            public void onSuccess(ServerResult<NetHomeWrap> response) {
                super.onSuccess(response);
                hideLoadingDialog();
                // Needs a non-null response and data plus a success flag; anything else falls to
                // the else branch.
                if (response != null
                    && response.getData() != null
                    && response.isSuccess()) {
                    //保存到本地
                    try {
                        List<NetColumnBean> currentColumnList = response.getData().columnList;
                        // The comparison below is on exact strings, so any change in the
                        // serialized text counts as new data.
                        String cacheJsonStr = JsonUtil.toJson(currentColumnList);
                        log("HomePackManager#updateNetData, 当前服务端返回:" + cacheJsonStr);
                        // Saved even when unchanged.
                        saveData(CACHE_TAG, cacheJsonStr);
                        // When the JSON is identical, the map, the columns and the listener are
                        // left as they are and no callback fires.
                        if (!TextUtils.equals(cacheJsonStr, mCurrentCacheJson)) {
                            log("HomePackManager#updateNetData, 当前返回数据和上次缓存的不一致，更新界面");
                            mCurrentCacheJson = cacheJsonStr;
                            dealNetData(currentColumnList);
                            updatePackInfo(subPackDataMap);

                            CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "服务端返回数据postReloadAllData");
                            if (mOnPackHandleListener != null) {
                                log("HomePackManager#updateNetData#onHandled");
                                mOnPackHandleListener.onHandled();
                            }
                        }
                        // Counts as success even when nothing changed.
                        WorldCommonAnalyticsManager.recordRequestServiceDataResult(true, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        log("HomePackManager#updateNetData, 当前服务端返回数据解析异常:");
                        WorldCommonAnalyticsManager.recordRequestServiceDataResult(false, "数据解析异常");
                    }

                    // Runs even when parsing above failed, and uses whatever IDs the list holds at
                    // that point. After an unchanged response these are the IDs from the cache
                    // load.
                    if (packIDList != null && packIDList.size() > 0) {
                        try {
                            refreshNetMd5Info(packIDList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    log("HomePackManager#updateNetData, 当前服务端无正确返回");
                    WorldCommonAnalyticsManager.recordRequestServiceDataResult(false, "数据无正确返回");
                }
            }
        });
    }

    private void showLoadingDialog() {
        WorldRxBean worldRxBean = new WorldRxBean();
        // Each call posts one event; nothing counts how many shows are still waiting for a hide.
        worldRxBean.action = "rxbus_show_loading";
        RxBus.get().post("rxbus_tag_world_activity", worldRxBean);
    }

    private void hideLoadingDialog() {
        WorldRxBean worldRxBean = new WorldRxBean();
        worldRxBean.action = "rxbus_hide_loading";
        RxBus.get().post("rxbus_tag_world_activity", worldRxBean);
    }

    /**
     * 刷新包文件 md5 信息
     */
    private void refreshNetMd5Info(List<String> packIdList) {
        if (packIdList == null || packIdList.size() == 0) {
            return;
        }
        // Hands the pack IDs to PackFileManager to refresh their file info.
        PackFileManager.getInstance().refreshPackFileInfo(packIdList);
    }

    /**
     * 加载本地默认数据，并在无网恢复时重新请求服务端
     */
    private void loadDefaultData() {
        // Registered at most once and kept until dealNetData processes a non-empty server list.
        if (mNetWorkChangeListener == null) {
            mNetWorkChangeListener = new NetChangeManager.NetWorkChangeListener() {
                @Override
                public void onNetChange(Context context, Intent intent, int status) {
                    // Fires only if initData found no network and the network is now active;
                    // resetting the flag stops later changes from requesting again.
                    if (isNoNet && NetUtil.isNetActive()) {
                        isNoNet = false;
                        updateNetData();
                    }
                }
            };
            NetChangeManager.getInstance().addListener(mNetWorkChangeListener);
        }
        try {
            HomeDefaultPackData dataProvider = new HomeDefaultPackData();
            // defaultColumnList is rebuilt on every call. When it is empty the method returns
            // early, but the listener is already registered.
            defaultColumnList = dataProvider.createDefaultColumnList();
            if (defaultColumnList == null || defaultColumnList.size() == 0) {
                return;
            }
            for (ColumnBean columnBean : defaultColumnList) {
                if (columnBean != null && columnBean.content != null && columnBean.content.size() != 0) {
                    for (ClassifyBean classifyBean : columnBean.content) {
                        if (classifyBean != null && classifyBean.packInfoList != null && classifyBean.packInfoList.size() != 0) {
                            for (CommonItem item : classifyBean.packInfoList) {
                                if (item != null && item instanceof PackItemBean) {
                                    PackInfo<PackDetailInfo> packItem = ((PackItemBean) item).getDetail();
                                    if (packItem == null) {
                                        continue;
                                    }
                                    // 统一管理细节数据
                                    item.setDetail(null);
                                    // Keyed by getKey and added to whatever the map already holds;
                                    // defaults add nothing to packIDList.
                                    subPackDataMap.put(packItem.getKey(), packItem);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Errors are swallowed, so defaultColumnList and the map may hold only part of the
            // defaults.
            e.printStackTrace();
        }
    }

    //获取包的gameId
    public int getPackageId(String packName) {
        // Returns 0 for an empty name, an unknown pack or a missing detail, so a result of 0 does
        // not tell these cases apart.
        if (TextUtils.isEmpty(packName)) {
            return 0;
        }
        PackInfo packBean = getPackInfo(packName);
        if (packBean == null) {
            return 0;
        }
        // The cast is needed because getPackInfo returns a raw PackInfo.
        PackDetailInfo packBeanDetail = (PackDetailInfo) packBean.getDetailInfo();
        if (packBeanDetail == null) {
            return 0;
        }
        return packBeanDetail.packageID;
    }

    //获取包名称
    public String getPackageTitle(String packName) {
        if (TextUtils.isEmpty(packName)) {
            // An empty string stands for both an empty name and an unknown pack.
            return "";
        }
        PackInfo packBean = getPackInfo(packName);
        if (packBean == null) {
            return "";
        }
        return packBean.getName();
    }

    /**
     * 判断是否是导读包
     */
    public boolean isGuide(String packName) {
        if (TextUtils.isEmpty(packName)) {
            // Unknown or empty names are treated as not a guide pack.
            return false;
        }
        PackInfo packBean = getPackInfo(packName);
        if (packBean == null) {
            return false;
        }
        return packBean.isGuide();
    }

    private void log(String string) {
        BBLogUtil.homeLog(string);
    }

    /**
     * Called after the cache load on both its success and failure paths, and after a server
     * response whose data changed; the latter may come on a background thread.
     */
    public interface OnPackHandleListener {

        /**
         * 包的配置列表处理回调
         */
        void onHandled();

    }

}
