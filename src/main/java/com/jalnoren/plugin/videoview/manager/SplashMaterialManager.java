/*
 * Manages splash-screen material, either a video or an audio item with a picture, for the domestic
 * app only. requestData fetches the material list over the network, or falls back to the JSON
 * saved in data/data.json. The list is filtered by type, URL and time window, and each remaining
 * item's media and then its picture are downloaded one after another into materialDir. Downloads
 * are chained through callbacks: startHandleData, downloadResource, prepareBeanPic,
 * processNextBean, and finally endHandleData. selectCurrentMaterial picks one valid item by
 * weighted chance, the getCurrent accessors map it to local paths, and updateDefaultData fetches
 * the separate default video. clearPendingFiles deletes the folders flagged during these steps.
 */
package com.jalnoren.plugin.videoview.manager;

import android.text.TextUtils;

import com.jalnoren.app.C;
import com.jalnoren.plugin.videoview.bean.ConfigVideoBean;
import com.jalnoren.plugin.videoview.bean.SplashDataBean;
import com.jalnoren.plugin.videoview.bean.SplashDataBean.SplashBean;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBFileUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.DateUtil;
import com.jalnoren.utils.FileUtils;
import com.jalnoren.utils.IOUtil;
import com.jalnoren.utils.KeyChainUtil;
import com.jalnoren.utils.MD5;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.SDCardUtil;
import com.jalnoren.utils.StringUtil;
import com.jalnoren.utils.UIUtil;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.bbnetwork.BBResponse;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.DownloadManagerImpl;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.network.BaseSimpleObserver;

import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * splash素材管理工具类
 * 使用方式：
 * 1、直接通过{ SplashMaterialManager.getInstance()}
 */
public class SplashMaterialManager {

    /**
     * Log输出标签
     */
    private static final String LOG_TAG = "StartViewMaterialManager";
    /**
     * 素材类型，为视频
     */
    public static final int TYPE_VIDEO   = 1;
    /**
     * 素材类型，为音频
     */
    public static final int TYPE_AUDIO   = 2;
    /**
     * 素材类型，未知，用于异常处理
     */
    public static final int TYPE_UNKNOWN = -1;

    /**
     * 素材存放路径
     */
    private static final String materialDir = C.Path.SELF_PATH + "/splash/material/";
    /**
     * 数据存放路径
     */
    private static final String dataDir     = materialDir + "data/";

    /**
     * 单例模式 - 双重检查
     */
    private static volatile SplashMaterialManager instance                   = null;
    /**
     * 暂存的素材数据
     */
    private                 List<SplashBean>      cachedBeans;
    /**
     * 符合条件的素材，素材经过筛选之后的数据
     */
    private                 List<SplashBean>      validBeans;
    /**
     * 当前的处理indx
     */
    private                 int                   currentIndex         = 0;
    /**
     * 当前是否正在处理数据，用于防止循环处理
     */
    private                 boolean               isHandlingData       = false;
    /**
     * 是否清空默认视频文件
     */
    private                 boolean               clearDefaultVideo    = false;
    /**
     * 是否清空素材文件
     */
    private                 boolean               clearMaterialFiles   = false;
    /**
     * 当前选到的素材数据
     */
    private                 SplashBean            currentBean;
    /**
     * 当前的种子数 随机数种子
     */
    private final           int                   seed                 = new Random().nextInt(100);

    /**
     * Private so that getInstance is the only way to get the object that holds the cached lists,
     * flags and seed.
     */
    private SplashMaterialManager() {
        super();
    }


    /**
     * 开屏，获取单例对象
     *
     * @return 单例对象
     */
    public static SplashMaterialManager getInstance() {
        // Uses double-checked locking. Because instance is volatile, a thread that sees it
        // non-null also sees a fully built object.
        if (null == instance) {
            synchronized (SplashMaterialManager.class) {
                if (instance == null) {
                    instance = new SplashMaterialManager();
                }
            }
        }
        return instance;
    }

    /**
     * 开屏，选择当前的素材文件
     */
    public void selectCurrentMaterial() {
        // The international app returns here and leaves currentBean unset, so getCurrentResType
        // reports -1.
        if (ApkUtil.isInternationalApp()) {
            return;
        }
        BBLogUtil.e(LOG_TAG, "确认素材");
        // 获取对应素材数据的信息
        List<SplashBean> splashBeans = filterBeans(getLocalData());

        // count is the sum of the probabilities of the items already passed, and seed is a value
        // from 0 to 99 fixed for the life of the instance. Example: with probabilities 30 and 50
        // and seed 45, the test 45 <= 0+30 fails and count becomes 30; then 45 <= 30+50 holds, so
        // the second item is chosen. If seed is above the total, nothing is chosen and currentBean
        // keeps its earlier value.
        int count = 0;

        BBLogUtil.e(LOG_TAG, "当前seed的值为 【" + seed + " 】");
        // 对数据进行筛选处理
        if (splashBeans.isEmpty()) {
            // With no valid local material nothing is selected.
            return;
        }
        for (SplashBean splashBean : splashBeans) {
            // 存在概率问题——快速选择现在的范围
            // 区间选取，该数据的区间范围在count到count+probability之内
            if (seed <= count + splashBean.getProbability()) {
                currentBean = splashBean;
                break;
            }
            count += splashBean.getProbability();
        }
    }

    /**
     * 开屏，请求数据
     */
    public void requestData() {
        // 国际版，不进行开屏数据请求
        if (ApkUtil.isInternationalApp()) {
            BBLogUtil.e(LOG_TAG, "海外环境，不需要请求数据");
            return;
        }
        //        无网络，不请求网络
        if (!NetUtil.isNetActive()) {
            BBLogUtil.e(LOG_TAG, "无网络");
            AnalysisManager.recordEvent("V8FC4BEC7_8D62_84E8_1447_5DF9E568622F","失败");
            // When offline, the saved list is still filtered and its missing files are downloaded.
            handleLocalData();
            return;
        }

        // 开始请求数据，请求网络类型的开屏数据
        SplashDataManager.getInstance()
                .getSplashApi()
                .fetchSplashData()
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSimpleObserver<BBResponse<SplashDataBean>>() {
                    // The request is subscribed on the IO scheduler, so this callback and the
                    // download chain it starts run off the calling thread. They share fields with
                    // the public getters.
                    @Override
                    public void onNext(BBResponse<SplashDataBean> response) {
                        BBLogUtil.e(LOG_TAG, JsonUtil.toJson(response));
                        // A successful response with no data or no list is handled as an empty
                        // list. Either way the result is an empty valid list, which flags
                        // materialDir for clearing.
                        if (response.isSuccess()) {
                            // 请求成功，处理数据
                            if (response.getData() != null) {
                                List<SplashBean> dataSet = response.getData().getDataSet();
                                AnalysisManager.recordEvent("V8FC4BEC7_8D62_84E8_1447_5DF9E568622F","成功");
                                if (null != dataSet) {
                                    handleNetData(dataSet);
                                }else{
                                    BBLogUtil.e(LOG_TAG, "空数据");
                                    handleNetData(new ArrayList<SplashBean>());
                                }
                            } else {
                                BBLogUtil.e(LOG_TAG, "成功，但是空数据");
                                handleNetData(new ArrayList<SplashBean>());
                            }
                        } else {
                            // 请求失败，处理本地数据
                            AnalysisManager.recordEvent("V8FC4BEC7_8D62_84E8_1447_5DF9E568622F","失败");
                            // An unsuccessful response falls back to the saved list, the same as
                            // the offline path.
                            handleLocalData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 请求失败，处理本地数据
                        BBLogUtil.e(LOG_TAG, e.getMessage());
                        AnalysisManager.recordEvent("E502035D7_7780_4227_BE65_FED62F14B0FD","失败");
                        handleLocalData();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 开屏，处理本地数据
     */
    private void handleLocalData() {
        BBLogUtil.e(LOG_TAG, "请求失败或者无网络时，处理旧数据");
        // 获取当前的素材数据信息
        List<SplashBean> dataSet = getLocalData();
        BBLogUtil.e(LOG_TAG, "handlerLocalData() called with: dataSet = [" + JsonUtil.toJson(dataSet) + "]");
        // An empty saved list starts no download pass. Unlike handleNetData, this path does not
        // flag the folder for clearing.
        if (null == dataSet || dataSet.isEmpty()) {
            // 当前的数据为空，不进行额外的处理
            return;
        }
        // 对当前的数据进行筛选处理
        validBeans = filterBeans(dataSet);
        // 开始处理数据
        startHandleData();
    }

    /**
     * 开屏，处理网络数据，判断是否需要处理
     *
     * @param dataSet 数据
     */
    private void handleNetData(List<SplashBean> dataSet) {
        BBLogUtil.e(LOG_TAG, "handlerNetData() called with: dataSet = [" + JsonUtil.toJson(dataSet) + "]");
        if (null == dataSet) {
            return;
        }
        // 对比当前的本地数据和网络数据是否一致
        String json = JsonUtil.toJson(dataSet);
        // Compares the MD5 of the new serialized list with the MD5 of the raw file content, so any
        // difference in serialization counts as new data.
        if (!isSameAsLocalData(json)) {
            // 本地json数据为旧数据，保存为新数据
            saveJsonData(json);
            // The memory cache is replaced only for new data. Otherwise getLocalData returns the
            // existing cache or reloads it from the file.
            cachedBeans = dataSet;
            BBLogUtil.e(LOG_TAG, "使用新数据");
            // 新数据，对数据进行筛选
            validBeans = filterBeans(dataSet);
        } else {
            // 旧数据，处理
            validBeans = filterBeans(getLocalData());

            BBLogUtil.e(LOG_TAG, "旧数据，处理");
        }

        // An empty filtered list only sets a flag; the files are removed when clearPendingFiles is
        // called later.
        if (validBeans.isEmpty()) {
            BBLogUtil.e(LOG_TAG, "清空文件夹下的数据");
            clearMaterialFiles = true;
        }
        // 再次对当前数据进行筛选，确保正式数据的有效性
        validBeans = filterBeans(validBeans);
        // 开始处理数据
        startHandleData();
    }

    /**
     * 当前是否进行有效期内
     *
     * @param splashBean 数据信息
     * @return true/false
     */
    private boolean isInValidPeriod(SplashBean splashBean) {
        // Both bounds are compared directly with System.currentTimeMillis and are inclusive, so an
        // item whose endTime equals the current time still passes.
        long startTime = splashBean.getStartTime();
        long endTime = splashBean.getEndTime();
        long currentTime = System.currentTimeMillis();
        // 开始时间大于当前时间
        if (startTime > currentTime) {
            BBLogUtil.e(LOG_TAG, "素材未开始, id = " + splashBean.getResID());
            return false;
        }
        //        结束时间小于当前时间
        if (endTime < currentTime) {
            BBLogUtil.e(LOG_TAG, "素材已经结束" + "id = " + splashBean.getResID());
            return false;
        }

        return true;
    }

    /**
     * 开屏，清理素材文件
     */
    public void clearPendingFiles() {
        // Each flag is reset before its deletion runs, so each request deletes at most once. Any
        // exception is printed and swallowed.
        try {
            // 清空素材文件
            if (clearMaterialFiles) {
                clearMaterialFiles = false;
                BBLogUtil.e(LOG_TAG, "清空文件夹下的数据");
                FileUtils.deleteAllInDir(materialDir);
            }

            // 清空默认视频的本地资源
            if (clearDefaultVideo) {
                clearDefaultVideo = false;
                FileUtils.deleteAllInDir(DefaultVideoManager.defaultMovDir);
                BBLogUtil.e(LOG_TAG, "清空本地下载的默认数据");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private boolean isResTypeSupported(SplashBean splashBean){
        // Only TYPE_VIDEO (1) and TYPE_AUDIO (2) pass; TYPE_UNKNOWN and any other value are
        // dropped.
        if (splashBean.getResType() != TYPE_VIDEO && splashBean.getResType() != TYPE_AUDIO) {
            return false;
        }
        return true;
    }

    /**
     * 判断当个素材数据的合法性
     *
     * @param splashBean 单个素材数据
     * @return true/false
     */
    private boolean isValidSplashBean(SplashBean splashBean) {
        // 资源不合法
        if (!isResTypeSupported(splashBean)){
            // The checks stop at the first failure. hasValidUrl makes sure resUrl is non-empty
            // before isMediaUrlValid looks at how it ends.
            return false;
        }

        //资源url为空
        if (!hasValidUrl(splashBean)){
            return false;
        }

        // 不在有效期内
        if (!isInValidPeriod(splashBean)){
            return false;
        }

        // 资源路径不合法
        if (!isMediaUrlValid(splashBean)) {
            return false;
        }

        return true;
    }

    /**
     * 开屏，更新默认视频数据
     */
    public void updateDefaultData() {
        LogUtil.w(LOG_TAG, "getDefaultData() called");
        // 无网络，不获取默认数据
        if (!NetUtil.isNetActive()) {
            return;
        }
        // 获取当前视频的配置信息
        ConfigVideoBean configVideoBean = ConfigManager.getInstance().getConfig("matrix_startMV", null, ConfigVideoBean.class);

        // If no matrix_startMV config comes back, the default video folder is flagged for deletion
        // at the next clearPendingFiles.
        if (null != configVideoBean) {
            // 获取远程配置的默认视频信息
            Date timeStamp = DateUtil.getDateByFormat(configVideoBean.getTimeStamp(), "yyyy-MM-dd");
            long time = 0;
            if (null != timeStamp) {
                // The config date is turned into seconds; a date that can't be parsed leaves time
                // at 0.
                time = timeStamp.getTime() / 1000;
            }
            // A download starts when a URL is given and one of three things holds: nothing has
            // been downloaded yet (netZhTime is 0), the last download has not been moved into
            // place (the two saved times differ), or the config time differs from the saved
            // download time. Example: if both saved times equal T and the config gives T, nothing
            // happens; if the config then gives U, the video is downloaded again.
            String defaultMovUrl = configVideoBean.getAnim();
            // 获取本地配置的默认视频信息
            String language = UIUtil.getLanguage();
            // Both times are read for the current UI language, whatever it is, and not only for
            // Chinese.
            long zhTime = DefaultVideoManager.getCtbmUpdateTime(language);
            // 获取网络上次默认视频的更新时间
            long netZhTime = DefaultVideoManager.getWtbmUpdateTime(language);
            // 网络配置的视频时间和本地配置的视频时间和网络上次更新的时间不同，表示需要更新视频
            if (!TextUtils.isEmpty(defaultMovUrl) && (netZhTime == 0 || zhTime != netZhTime || netZhTime != time)) {
                //                默认视频更新处理
                downloadDefaultVideo(defaultMovUrl, time);
            }
        } else {
            // 该状态表示当前没有配置视频，删除本地的视频配置；
            clearDefaultVideo = true;
            BBLogUtil.e(LOG_TAG, "无数据返回时，清空本地视频文件");
        }
    }

    /**
     * 构建正式数据，对源数据进行有效性过滤
     *
     * @param data 源数据
     * @return 正式数据
     */
    private List<SplashBean> filterBeans(List<SplashBean> data) {
        BBLogUtil.e(LOG_TAG, "assembleData");
        // Returns a new list on every call, empty for null or empty input, so callers can use
        // isEmpty without a null check.
        List<SplashBean> validBeans = new ArrayList<>();
        if (data != null && !data.isEmpty()) {
            for (SplashBean bean : data) {
                if (isValidSplashBean(bean)){
                    validBeans.add(bean);
                }
            }
        }
        return validBeans;
    }

    /**
     * An audio item also needs a picture URL, because prepareBeanPic downloads a picture only for
     * items that are not video.
     */
    private boolean hasValidUrl(SplashBean splashBean){
        // 资源文件地址为空
        if (TextUtils.isEmpty(splashBean.getResUrl())) {
            return false;
        }

        // 音频数据，但是图片地址为空
        if (splashBean.getResType() == TYPE_AUDIO && TextUtils.isEmpty(splashBean.getPicUrl())) {
            return false;
        }

        return true;
    }



    /**
     * 开屏，判断图片是否下载好了
     *
     * @param bean 素材数据
     */
    private void prepareBeanPic(SplashBean bean) {
        // This is the second step for each item: video items skip the picture, and other items
        // fetch it unless it is already on disk. Every branch, including a failed download, ends
        // in processNextBean, so one bad item never stalls the chain.
        if (bean.getResType() == TYPE_VIDEO) {
            // 处理下一个素材数据
            processNextBean();
        } else {
            String picResUrl = bean.getPicUrl();
            if (TextUtils.isEmpty(picResUrl)) {
                // 处理下一个素材数据
                processNextBean();
            } else {
                // 获取图片本地存放路径
                String localPicPath = materialDir + StringUtil.getFileName(picResUrl);
                // 图片没有本地下载好，则直接下载图片
                if (!BBFileUtil.checkFile(localPicPath)) {
                    DownloadManager.download(picResUrl, localPicPath, new DownloadManagerImpl() {
                        @Override
                        public void onCompleted(BaseDownloadTask baseDownloadTask, DownloadInfo downloadInfo) {
                            super.onCompleted(baseDownloadTask, downloadInfo);
                            BBLogUtil.e(LOG_TAG, "下载图片完成：" + downloadInfo.getFilePath());
                            // 处理下一个素材数据
                            processNextBean();
                        }

                        @Override
                        public void onFailed(BaseDownloadTask baseDownloadTask, DownloadInfo downloadInfo, int errorCode, String errorMsg) {
                            super.onFailed(baseDownloadTask, downloadInfo, errorCode, errorMsg);
                            BBLogUtil.e(LOG_TAG, "下载图片失败：" + errorMsg);
                            // 处理下一个素材数据
                            processNextBean();
                        }
                    });
                } else {
                    // 图片本地缓存文件存在，直接处理下一个素材数据
                    processNextBean();
                }
            }
        }
    }

    /**
     * 获取当前素材的id
     *
     * @return 素材id，未选到素材时为"未定义"
     */
    public String getCurrentResId() {
        if (currentBean == null) {
            return "未定义";
        }
        return currentBean.getResID();
    }

    /**
     * 获取当前资源路径
     *
     * @return 资源路径
     */
    public String getCurrentResPath() {
        if (currentBean == null) {
            return "";
        }
        // The path is built from the URL the same way downloadResource builds it, whether or not
        // that download succeeded.
        return materialDir + StringUtil.getFileName(currentBean.getResUrl());
    }

    /**
     * 获取当前的素材类型
     *
     * @return 素材类型
     */
    public int getCurrentResType() {
        if (ApkUtil.isInternationalApp()) {
            // -1 is the same value as TYPE_UNKNOWN.
            return -1;
        }
        if (currentBean == null) {
            return -1;
        }
        return currentBean.getResType();
    }

    /**
     * 开屏，处理下一个素材的数据
     */
    private void processNextBean() {
        // 处理完一个
        currentIndex++;
        // 处理结束
        if (currentIndex >= validBeans.size()) {
            // 处理结束数据
            endHandleData();
            return;
        }
        // 取出当前的素材数据
        SplashBean bean = validBeans.get(currentIndex);
        // 下载该素材数据
        downloadResource(bean);
    }

    /**
     * 开屏，开始处理数据
     */
    private void startHandleData() {
        BBLogUtil.e(LOG_TAG, "startHandlerData: ");
        // isHandlingData guards the chain: a call made while a pass is running starts nothing. The
        // flag is cleared only in endHandleData, after the last item.
        if (!isHandlingData) {
            isHandlingData = true;
            // Set to -1 because processNextBean increments before it reads, so the first item
            // handled is index 0. An empty list ends the pass at once.
            currentIndex = -1;
            processNextBean();
        }
    }


    /**
     * 开屏，处理素材媒体路径，单个素材的开始下载操作
     *
     * @param splashBean 单个素材数据
     */
    private void downloadResource(SplashBean splashBean) {
        // 获取开屏的网络文件地址
        String remoteResUrl = splashBean.getResUrl();
        // 获取开屏的本地文件地址
        String localPath = materialDir + StringUtil.getFileName(remoteResUrl);
        // 本地文件不存在，下载文件
        if (!BBFileUtil.checkFile(localPath)) {
            // The download is skipped when the local file exists at all. Success and failure both
            // continue to prepareBeanPic, so a failed media download does not stop later items.
            DownloadManager.download(remoteResUrl, localPath, new DownloadManagerImpl() {
                @Override
                public void onCompleted(BaseDownloadTask baseDownloadTask, DownloadInfo downloadInfo) {
                    // 下载完成
                    super.onCompleted(baseDownloadTask, downloadInfo);
                    BBLogUtil.e(LOG_TAG, "下载资源完成：" + downloadInfo.getFilePath());
                    prepareBeanPic(splashBean);
                }

                @Override
                public void onFailed(BaseDownloadTask baseDownloadTask, DownloadInfo downloadInfo, int errorCode, String errorMsg) {
                    // 下载失败
                    super.onFailed(baseDownloadTask, downloadInfo, errorCode, errorMsg);
                    BBLogUtil.e(LOG_TAG, "下载资源失败：" + errorMsg);
                    // 处理当前的图片资源
                    prepareBeanPic(splashBean);
                }
            });
        } else {
            // 存在本地文件，直接处理当前的图片资源
            prepareBeanPic(splashBean);
        }

    }

    /**
     * 判断当前素材媒体地址的合法性
     *
     * @param splashBean 当前素材数据
     * @return true/false
     */
    private boolean isMediaUrlValid(SplashBean splashBean) {
        // Checks only how the URL ends: a video URL must end with mp4 and an audio URL with mp3. A
        // URL with a query string after the extension fails.
        if (splashBean.getResType() == TYPE_VIDEO && !TextUtils.isEmpty(splashBean.getResUrl())) {
            return splashBean.getResUrl().endsWith("mp4");
        } else if (splashBean.getResType() == TYPE_AUDIO && !TextUtils.isEmpty(splashBean.getResUrl())) {
            return splashBean.getResUrl().endsWith("mp3");
        }
        return false;
    }

    /**
     * 获取当前处理的素材图片地址
     *
     * @return 素材图片地址
     */
    public String getCurrentPicPath() {
        if (currentBean == null) {
            return "";
        }
        return materialDir + StringUtil.getFileName(currentBean.getPicUrl());
    }

    /**
     * 开屏，结束数据处理
     */
    private void endHandleData() {
        BBLogUtil.e(LOG_TAG, "endHandlerData: ");
        // Clearing the flag lets the next requestData or handleLocalData start a new pass.
        isHandlingData = false;
    }

    /**
     * 获取当前的数据
     *
     * @return 素材数据列表
     */
    private List<SplashBean> getLocalData() {
        // The parsed list is kept in memory and returned by reference. The file is read again only
        // while the cache is null or empty.
        if (null == cachedBeans || cachedBeans.isEmpty()) {
            // 获取当前的json数据
            String jsonData = readLocalData();
            if (TextUtils.isEmpty(jsonData)) {
                return new ArrayList<>();
            } else {
                // 构建开屏数据
                Type type = new TypeToken<List<SplashBean>>() {
                }.getType();
                // The type token lets the parser produce a list of SplashBean objects rather than
                // generic maps.
                cachedBeans = JsonUtil.fromJson(jsonData, type);
                // 没有数据时，重新初始化数据
                if (cachedBeans == null || cachedBeans.isEmpty()) {
                    cachedBeans = new ArrayList<>();
                }
            }
        }

        return cachedBeans;
    }

    /**
     * 保存本地的json数据
     *
     * @param json json数据
     */
    public void saveJsonData(String json) {
        StringBuilder contentBuilder = new StringBuilder();
        try {
            File file = new File(dataDir);
            if (!file.exists()) {
                // A failed mkdirs is only logged. The FileOutputStream below then throws, and the
                // exception is caught.
                boolean mkdir = file.mkdirs();
                if (!mkdir) {
                    BBLogUtil.e(LOG_TAG, "开屏，创建json文件失败");
                }
            }
            contentBuilder.append(json);
            // Overwrites data.json with the UTF-8 bytes of the JSON.
            FileOutputStream fos = new FileOutputStream(dataDir + "data.json");
            fos.write(contentBuilder.toString().getBytes("UTF-8"));
            fos.close();

            BBLogUtil.e(LOG_TAG, "保存Json数据");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取本地数据
     *
     * @return json数据
     */
    private String readLocalData() {
        String fileData = dataDir + "data.json";
        StringBuilder contentBuilder = new StringBuilder();
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            fis = new FileInputStream(fileData);
            isr = new InputStreamReader(fis, "UTF-8");
            br = new BufferedReader(isr);
            String line;
            // Lines are joined without the line breaks that readLine strips off.
            while ((line = br.readLine()) != null) {
                contentBuilder.append(line);
            }
            BBLogUtil.e(LOG_TAG, "fileData = " + fileData);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.close(br);
            IOUtil.close(isr);
            IOUtil.close(fis);
        }

        // A missing or unreadable file gives the empty string, which getLocalData treats as no
        // data.
        return contentBuilder.toString();
    }

    /**
     * 判断是否是同一份旧数据
     *
     * @param json json数据
     * @return true/false
     */
    public boolean isSameAsLocalData(String json) {
        String oriMd5 = MD5.MD5Encode(readLocalData());
        String curMd5 = MD5.MD5Encode(json);
        // md5相同
        return TextUtils.equals(oriMd5, curMd5);
    }

    /**
     * 开屏，下载默认视频
     *
     * @param url        网络地址
     * @param updateTime 对应版本更新时间
     */
    private void downloadDefaultVideo(String url, final long updateTime) {
        // Uses the current UI language, the same one updateDefaultData used to read the saved
        // times.
        String lang = UIUtil.getLanguage();
        String defaultMovDir = DefaultVideoManager.defaultMovDir;

        // A marker left by an earlier download is removed, and the download time is blanked in the
        // key chain, before a new marker is created.
        if (SDCardUtil.checkFileExist(defaultMovDir + "com.ralbetec.jalnoren/mov/" + lang + "/", "mov2.tmp")) {
            SDCardUtil.deleteFile4SDCard(defaultMovDir + "com.ralbetec.jalnoren/mov/" + lang + "/", "mov2.tmp");
            KeyChainUtil.get().setKeyChain(lang + "pvvwtbm_t", "");
        }

        SDCardUtil.createFile2SDCard(defaultMovDir + "com.ralbetec.jalnoren/mov/" + lang + "/", "mov2.tmp");
        String localDefaultPath = defaultMovDir + "com.ralbetec.jalnoren/mov/" + lang + "/mov2.mp4";
        // 保存网络更新时间
        DefaultVideoManager.saveWtbmUpdateTime(lang, "" + updateTime);
        // These callbacks only log; moving the file into place is left to
        // DefaultVideoManager.moveDownloadedVideo.
        DownloadManager.download(url, localDefaultPath, new DownloadManagerImpl() {
            @Override
            public void onCompleted(BaseDownloadTask baseDownloadTask, DownloadInfo downloadInfo) {
                super.onCompleted(baseDownloadTask, downloadInfo);
                BBLogUtil.e(LOG_TAG, "下载默认视频完成：" + downloadInfo.getFilePath());
            }

            @Override
            public void onFailed(BaseDownloadTask baseDownloadTask, DownloadInfo downloadInfo, int errorCode, String errorMsg) {
                super.onFailed(baseDownloadTask, downloadInfo, errorCode, errorMsg);
                BBLogUtil.e(LOG_TAG, "下载默认视频失败：" + errorMsg);
            }
        });

    }
}
