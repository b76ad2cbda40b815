/*
 * Builds analytics payloads for sub-package (pack) activity: clicks, opens, failed opens, each
 * download stage, the installed-pack report, slow downloads, loading and exit. Each method fills a
 * HashMap keyed by the KEY_ constants and hands it to AnalysisManager.sharjah() under one of the
 * PackEvent names. Most methods also pass a two-element params array of classify and column names.
 * Numeric pay-type and tag codes become Chinese labels through getPayTypeString and getTagDesc.
 * getPackageID turns an ident into a package id by asking HomePackManager and then
 * PasterBookPackManager. Methods that take a PackDownloadInfo read title, source, codes and
 * column/classify info from its extras, so the caller must store those extras first; every member
 * is static and the class keeps no state.
 */
package com.jalnoren.plugin.packmanager;

import android.text.TextUtils;

import com.jalnoren.managers.AnalyticsManager;
import com.jalnoren.managers.HomeDefaultPackManager;
import com.jalnoren.plugin.packmanager.data.CommonItem;
import com.jalnoren.plugin.packmanager.manager.PackagePayConfigManager;
import com.jalnoren.plugin.packmanager.packmanager.HomePackManager;
import com.jalnoren.plugin.packmanager.packmanager.PasterBookPackManager;
import com.jalnoren.utils.StringUtil;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;
import com.ralbetec.jalnoren.packmanager.data.PackDownloadError;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;
import com.ralbetec.jalnoren.packmanager.template.IBasePackInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述:子包数据管理，打点统计
 */
public class PackEventHelper {

    /**
     * Event names passed as the first argument to recordEvent. The string value is what gets
     * recorded, not the constant name, so editing a value changes the reported event.
     */
    public interface PackEvent {
        //子包-子包点击
        String PACK_CLICK = "子包-子包点击";
        //子包-子包进入
        String PACK_OPEN = "子包-子包进入";
        //子包-子包退出
        String PACK_EXIT = "子包-子包访问";
        //子包-子包loading
        String PACK_LOADING = "子包-子包loading";
        //子包-点击未开始下载
        String DOWNLOAD_CLICK_NOT_START = "子包-点击未开始下载";
        //子包-点击下载
        String DOWNLOAD_CLICK = "子包-点击下载";
        //子包-开始下载
        String DOWNLOAD_START = "子包-开始下载";
        //子包-下载完成
        String DOWNLOAD_COMPLETED = "子包-下载完成";
        //子包-下载失败-获取地址异常原因
        String DOWNLOAD_FAILED_URL = "子包-下载失败-获取地址异常原因";
        //子包-下载失败-语言包文件下载
        String DOWNLOAD_FAILED_LANGUAGE = "子包-下载失败-语言包文件下载";
        //子包-下载失败-子包文件下载
        String DOWNLOAD_FAILED_PACK = "子包-下载失败-子包文件下载";
        //子包-下载失败-其他
        String DOWNLOAD_FAILED_OTHER = "子包-下载失败-其他";
        //子包-解压语言包文件下载
        String UNZIP_FAILED_LANGUAGE = "子包-下载失败-解压语言包文件下载";
        //子包-解压子包文件下载
        String UNZIP_FAILED_PACK = "子包-下载失败-解压子包文件下载";
        //子包-已安装子包上报
        String PACK_LOCAL_LIST = "子包-已安装子包上报";
        //子包-子包打开方式
        String PACKAGE_OPEN_TYPE = "子包-子包打开方式";
        //子包-访问失败
        String PACK_OPEN_FAILED = "子包-访问失败";
        //子包-下载缓慢
        String DOWNLOAD_SLOWLY = "子包-下载-下载缓慢";
    }

    /**
     * Map keys for event attributes. KEY_PACK_PROGRESS and KEY_PROGRESS share the value
     * "progress", so within one map they address the same entry. The literal "describe" used below
     * equals KEY_DESCRIBE.
     */
    public static final String KEY_CLICK_TYPE = "clickType";
    public static final String KEY_DESCRIBE = "describe";
    public static final String KEY_NET_TYPE = "netType";
    public static final String KEY_PACK_PROGRESS = "progress";
    public static final String KEY_PACK_STAGE = "stage";
    public static final String KEY_PACK_STAGE_TOTAL = "stage_total";
    public static final String KEY_PROGRESS = "progress";
    public static final String KEY_PACK_COMPLETED = "completed";
    public static final String KEY_PACK_IS_GUIDE = "isGuide";
    public static final String KEY_PACK_OPENTYPE = "openType";
    public static final String KEY_PACK_TITLE = "packageName";
    public static final String KEY_PACK_IDENT = "ident";
    public static final String KEY_PACK_ID = "packageId";
    public static final String KEY_PACK_SOURCE = "packageSource";
    public static final String KEY_TAG_TYPE = "tag";
    public static final String KEY_PAY_TYPE = "payType";
    public static final String KEY_ERROR_CODE = "errorCode";
    public static final String KEY_ERROR_MSG = "errorMsg";
    public static final String KEY_ERROR_URL = "requestURL";
    public static final String KEY_LAST_VERSION = "lastVersion";
    public static final String KEY_STATICS_INDENT = "staticsIdent";

    /**
     * 子包点击
     *
     * @param classifyName      分类名称
     * @param columnName        栏目名称
     * @param packageSource     包来源
     * @param packageName       包名
     * @param packageId         包id
     * @param ident             包标识
     * @param payTypeDesc       收费类型描述
     * @param packageTagDesc    包标签描述
     */
    public static void packClick(String classifyName, String columnName, String packageSource, String packageName, String packageId, String ident, String payTypeDesc, String packageTagDesc) {

        // Unlike most methods here, the caller passes pay type and tag as ready-made description
        // strings, and the package id as given, so no conversion helpers run. There are no null
        // checks, and HashMap accepts null values.
        Map<String, String> map = new HashMap<>();
        map.put(KEY_PACK_SOURCE, packageSource);
        map.put(KEY_PACK_ID, packageId);
        map.put(KEY_PACK_TITLE, packageName);
        map.put(KEY_PACK_IDENT, ident);
        map.put(KEY_PAY_TYPE, payTypeDesc);
        map.put(KEY_TAG_TYPE, packageTagDesc);
        String[] params = {classifyName, columnName};
        AnalysisManager.sharjah().recordEvent(PackEvent.PACK_CLICK, params, map);
        // Besides the main event, sends a second signal keyed by column and package name joined
        // with an underscore, column first. For example, column "Nature" and package "Volcano"
        // give "Nature_Volcano".
        AnalyticsManager.packClickViewActivating(columnName + "_" + packageName);
    }

    public static final String KEY_PACKAGE_OPEN_TYPE = "packageOpenType";

    /**
     * 子包启动方式数据收集
     *
     * @param autoOpen 是否是自动启动
     */
    public static void packageOpenType(boolean autoOpen) {
        // The single attribute is a label: "自动启动" (auto start) when autoOpen is true, otherwise
        // "手动点击" (manual click).
        Map<String, String> openMap = new HashMap<>();
        openMap.put(KEY_PACKAGE_OPEN_TYPE, autoOpen ? "自动启动" : "手动点击");
        AnalysisManager.sharjah().recordEvent(PackEvent.PACKAGE_OPEN_TYPE, openMap);
    }

    /**
     * 子包打开成功
     *
     * @param classifyName  分类名称
     * @param columnName    栏目名称
     * @param ident         包标识id
     * @param packageName   包名
     * @param autoOpen      是否是下载完成自动打开
     * @param packageSource 包来源
     * @param payTypeDesc   收费类型
     * @param packageTagId  包标签id
     */
    public static void openGameSuccess(String classifyName, String columnName, String ident, String packageName, boolean autoOpen, String packageSource, int payTypeDesc, int packageTagId) {
        // The package id is derived from the ident through getPackageID. The integer pay and tag
        // codes are turned into labels here, so callers pass raw codes rather than text.
        Map<String, String> map = new HashMap<>();
        map.put(KEY_PACK_SOURCE, packageSource);
        map.put(KEY_PACK_ID, getPackageID(ident));
        map.put(KEY_PACK_TITLE, packageName);
        map.put(KEY_PACK_IDENT, ident);
        map.put(KEY_PAY_TYPE, getPayTypeString(payTypeDesc));
        map.put(KEY_TAG_TYPE, getTagDesc(packageTagId));
        map.put(KEY_PACK_OPENTYPE, autoOpen ? "下载完成自动打开" : "用户手动点击打开");
        // Passes packageName first and columnName second to StringUtil.join with "_". This is the
        // reverse order of the string packClick builds.
        map.put(KEY_STATICS_INDENT, StringUtil.join("_", packageName, columnName));
        String[] params = {classifyName, columnName};
        AnalysisManager.sharjah().recordEvent(PackEvent.PACK_OPEN, params, map);
    }

    /**
     * 子包访问失败
     *
     * @param classifyName  分类名称
     * @param columnName    栏目名称
     * @param packTask      包任务
     * @param error      具体内容
     * @param packageSource 包来源
     * @param payTypeDesc   收费类型
     * @param packageTagDesc    包标签
     */
    public static void openGameFailed(String classifyName, String columnName, LocalPackInfo packTask, String error, String packageSource, int payTypeDesc, int packageTagDesc) {
        // A null task records nothing and returns silently.
        if (packTask == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(KEY_PACK_SOURCE, packageSource);
        map.put(KEY_PACK_ID, getPackageID(packTask.getKey()));
        // The title comes from the task's extra KEY_LOCAL_REPORT_TITLE, falling back to "" when
        // that extra is absent.
        map.put(KEY_PACK_TITLE, packTask.getExtra("KEY_LOCAL_REPORT_TITLE", ""));
        map.put(KEY_PACK_IDENT, packTask.getKey());
        map.put(KEY_PAY_TYPE, getPayTypeString(payTypeDesc));
        map.put(KEY_TAG_TYPE, getTagDesc(packageTagDesc));
        map.put("describe", error);
        // Reported as "1" or "0" depending on whether HomePackManager treats this key as a guide
        // pack.
        map.put(KEY_PACK_IS_GUIDE, HomePackManager.getInstance().isGuide(packTask.getKey()) ? "1" : "0");
        String[] params = {classifyName, columnName};
        AnalysisManager.sharjah().recordEvent(PackEvent.PACK_OPEN_FAILED, params, map);
    }

    /**
     * 开始下载之前失败
     *
     * @param classifyName  分类名称
     * @param columnName    栏目名称
     * @param packTask      包任务
     * @param error    具体内容
     * @param packageSource 包来源
     * @param payTypeDesc   收费类型
     * @param packageTagDesc    包标签
     */
    public static void startDownloadFailed(String classifyName, String columnName, IBasePackInfo packTask, String error, String packageSource, int payTypeDesc, int packageTagDesc) {
        // Variant for callers holding an IBasePackInfo and explicit context. It records the same
        // DOWNLOAD_CLICK_NOT_START event as the PackDownloadInfo overload, but without a title
        // attribute.
        if (packTask == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(KEY_PACK_SOURCE, packageSource);
        map.put(KEY_PACK_IDENT, packTask.getKey());
        map.put(KEY_PACK_ID, getPackageID(packTask.getKey()));
        map.put(KEY_PAY_TYPE, getPayTypeString(payTypeDesc));
        map.put(KEY_TAG_TYPE, getTagDesc(packageTagDesc));
        map.put("describe", error);
        String[] params = {classifyName, columnName};
        AnalysisManager.sharjah().recordEvent(PackEvent.DOWNLOAD_CLICK_NOT_START, params, map);
    }

    /**
     * 开始下载之前失败
     *
     * @param packTask 包任务
     * @param error    具体内容
     */
    public static void startDownloadFailed(PackDownloadInfo packTask, String error) {
        // Variant that takes every attribute from the download task's extras rather than from
        // parameters. A null task is ignored.
        if (packTask == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(KEY_PACK_IDENT, packTask.getKey());
        map.put(KEY_PACK_TITLE, packTask.getStringExtra("KEY_LOCAL_REPORT_TITLE"));
        map.put(KEY_PACK_SOURCE, packTask.getStringExtra("from"));
        map.put(KEY_PACK_ID, getPackageID(packTask.getKey()));
        // Pay and tag codes are read from the extras KEY_PAY_TAG and KEY_TAY_TAG. These key
        // strings must match the ones used when the task's extras were stored.
        map.put(KEY_PAY_TYPE, getPayTypeString((int) packTask.getExtra("KEY_PAY_TAG")));
        map.put(KEY_TAG_TYPE, getTagDesc((int) packTask.getExtra("KEY_TAY_TAG")));
        map.put("describe", error);
        CommonItem.ColumnInfo columnInfo = (CommonItem.ColumnInfo) packTask.getExtra("KEY_COLUMN_INFO");
        CommonItem.ClassifyInfo classifyInfo = (CommonItem.ClassifyInfo) packTask.getExtra("KEY_CLASSIFY_INFO");
        // params here are ordered column first, then classify, the reverse of the string-based
        // methods. columnInfo and classifyInfo are dereferenced without a check, so both extras
        // must be present on the task.
        String[] params = {columnInfo.columnName, classifyInfo.localReportClassifyName};
        AnalysisManager.sharjah().recordEvent(PackEvent.DOWNLOAD_CLICK_NOT_START, params, map);
    }

    /**
     * 包下载开始
     *
     * @param packTask 包任务
     */
    public static void downloadStart(PackDownloadInfo packTask) {
        // Builds the same payload as downloadClick and packDownloadCompleted from the task's
        // extras. Only the event name differs, DOWNLOAD_START here.
        if (packTask == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(KEY_PACK_SOURCE, packTask.getStringExtra("from"));
        map.put(KEY_PACK_ID, getPackageID(packTask.getKey()));
        map.put(KEY_PACK_TITLE, packTask.getStringExtra("KEY_LOCAL_REPORT_TITLE"));
        map.put(KEY_PACK_IDENT, packTask.getKey());
        map.put(KEY_PAY_TYPE, getPayTypeString((int) packTask.getExtra("KEY_PAY_TAG")));
        map.put(KEY_TAG_TYPE, getTagDesc((int) packTask.getExtra("KEY_TAY_TAG")));
        CommonItem.ColumnInfo columnInfo = (CommonItem.ColumnInfo) packTask.getExtra("KEY_COLUMN_INFO");
        CommonItem.ClassifyInfo classifyInfo = (CommonItem.ClassifyInfo) packTask.getExtra("KEY_CLASSIFY_INFO");
        // Same column-then-classify order as the other PackDownloadInfo methods; both info extras
        // must be set.
        String[] params = {columnInfo.columnName, classifyInfo.localReportClassifyName};
        AnalysisManager.sharjah().recordEvent(PackEvent.DOWNLOAD_START, params, map);
    }

    /**
     * 包下载点击
     *
     * @param packTask 包任务
     */
    public static void downloadClick(PackDownloadInfo packTask) {
        // Fires on the user's download click, which comes before downloadStart in a normal flow.
        // The payload is identical and only the event name differs.
        if (packTask == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(KEY_PACK_SOURCE, packTask.getStringExtra("from"));
        map.put(KEY_PACK_ID, getPackageID(packTask.getKey()));
        map.put(KEY_PACK_TITLE, packTask.getStringExtra("KEY_LOCAL_REPORT_TITLE"));
        map.put(KEY_PACK_IDENT, packTask.getKey());
        map.put(KEY_PAY_TYPE, getPayTypeString((int) packTask.getExtra("KEY_PAY_TAG")));
        map.put(KEY_TAG_TYPE, getTagDesc((int) packTask.getExtra("KEY_TAY_TAG")));
        CommonItem.ColumnInfo columnInfo = (CommonItem.ColumnInfo) packTask.getExtra("KEY_COLUMN_INFO");
        CommonItem.ClassifyInfo classifyInfo = (CommonItem.ClassifyInfo) packTask.getExtra("KEY_CLASSIFY_INFO");
        String[] params = {columnInfo.columnName, classifyInfo.localReportClassifyName};
        AnalysisManager.sharjah().recordEvent(PackEvent.DOWNLOAD_CLICK, params, map);
    }

    /**
     * 包下载完成
     *
     * @param packTask 包任务
     */
    public static void packDownloadCompleted(PackDownloadInfo packTask) {
        if (packTask == null) {
            return;
        }
        // Duration stays 0 unless this is the task's first download. A repeated download therefore
        // reports its start time with a zero duration.
        long duration = 0;
        if (packTask.isFirstDownload()) { //如果是第一次下载就计算一次
            // Elapsed milliseconds since the task's recorded start. For example, a start of 1,000
            // and a current time of 6,000 give 5,000.
            duration = System.currentTimeMillis() - packTask.getStartTime();
        }
        Map<String, String> map = new HashMap<>();
        map.put(KEY_PACK_SOURCE, packTask.getStringExtra("from"));
        map.put(KEY_PACK_ID, getPackageID(packTask.getKey()));
        map.put(KEY_PACK_TITLE, packTask.getStringExtra("KEY_LOCAL_REPORT_TITLE"));
        map.put(KEY_PACK_IDENT, packTask.getKey());
        map.put(KEY_PAY_TYPE, getPayTypeString((int) packTask.getExtra("KEY_PAY_TAG")));
        map.put(KEY_TAG_TYPE, getTagDesc((int) packTask.getExtra("KEY_TAY_TAG")));
        CommonItem.ColumnInfo columnInfo = (CommonItem.ColumnInfo) packTask.getExtra("KEY_COLUMN_INFO");
        CommonItem.ClassifyInfo classifyInfo = (CommonItem.ClassifyInfo) packTask.getExtra("KEY_CLASSIFY_INFO");
        String[] params = {columnInfo.columnName, classifyInfo.localReportClassifyName};
        // Uses the timed variant so the start time and duration travel with the event alongside
        // the same attributes as downloadStart.
        AnalysisManager.sharjah().recordEventWidthTime(PackEvent.DOWNLOAD_COMPLETED, params,
                packTask.getStartTime(), duration, map);
    }

    /**
     * 包下载失败
     *
     * @param packTask 包任务
     */
    public static void packDownloadFailed(PackDownloadInfo packTask) {
        // Chooses one of several failure events from the error type, then attaches error details.
        // It sends no params array.
        if (packTask == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(KEY_PACK_IDENT, packTask.getKey());
        map.put(KEY_PACK_ID, getPackageID(packTask.getKey()));
        map.put(KEY_PACK_TITLE, packTask.getStringExtra("KEY_LOCAL_REPORT_TITLE"));
        // Converts the previous app version code to a string by concatenating with "".
        map.put(KEY_LAST_VERSION, "" + BBAppHelper.getAppStartInfo().getLastVersionCode());
        // Default event, kept when there is no structured error or its type matches none of the
        // cases below.
        String eventId = PackEvent.DOWNLOAD_FAILED_OTHER;
        PackDownloadError packError = packTask.getError();
        // Without a PackDownloadError, only the task's plain error message is attached, with no
        // code or URL.
        if (packError == null) {
            String errMsg = packTask.getErrorMsg();
            map.put(KEY_ERROR_MSG, errMsg);
        } else {
            String errType = packError.getErrorType();
            // getErrorType() is called with equals on its result, so a structured error must carry
            // a non-null type. Each known Chinese type maps to its own unzip or download event for
            // the pack or the language file.
            if (errType.equals("解压资源包异常")) {
                eventId = PackEvent.UNZIP_FAILED_PACK;
            } else if (errType.equals("下载资源包异常")) {
                eventId = PackEvent.DOWNLOAD_FAILED_PACK;
            } else if (errType.equals("解压语言包异常")) {
                eventId = PackEvent.UNZIP_FAILED_LANGUAGE;
            } else if (errType.equals("下载语言包异常")) {
                eventId = PackEvent.DOWNLOAD_FAILED_LANGUAGE;
            } else if (errType.equals("获取下载地址异常")) {
                // A download-address failure also records its own DOWNLOAD_FAILED_URL event
                // through packDownloadFailedUrl. eventId is not changed, so DOWNLOAD_FAILED_OTHER
                // is still recorded afterwards with the full details.
                packDownloadFailedUrl(packTask);
            }
            // The error code is stringified by concatenation. Code, message and URL are attached
            // for every structured error, whichever event was chosen.
            String errCode = packError.getErrorCode() + "";
            String errMsg = packError.getErrorMsg();
            String url = packError.getUrl();
            map.put(KEY_ERROR_CODE, errCode);
            map.put(KEY_ERROR_MSG, errMsg);
            map.put(KEY_ERROR_URL, url);
        }
        AnalysisManager.sharjah().recordEvent(eventId, map);
    }

    /**
     * 获取下载地址失败
     *
     * @param packTask 包任务
     */
    public static void packDownloadFailedUrl(PackDownloadInfo packTask) {
        // A null task is ignored. This method is also reached from packDownloadFailed for the
        // address-failure case.
        if (packTask == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(KEY_PACK_IDENT, packTask.getKey());
        map.put(KEY_PACK_ID, getPackageID(packTask.getKey()));
        PackDownloadError packError = packTask.getError();
        // Code and message start as "" so the second record below gets these empty strings when
        // the task carries no PackDownloadError. Map entries are added only when an error exists.
        String errCode = "";
        String errMsg = "";
        if (packError != null) {
            errCode = packError.getErrorCode() + "";
            errMsg = packError.getErrorMsg();
            map.put(KEY_ERROR_CODE, errCode);
            map.put(KEY_ERROR_MSG, errMsg);
        }
        AnalysisManager.sharjah().recordEvent(PackEvent.DOWNLOAD_FAILED_URL, map);
        // Sends the same code and message a second time through the static
        // AnalysisManager.recordEvent under a fixed event id. This happens even when both are
        // empty.
        AnalysisManager.recordEvent("R6906AE20_2216_2C0F_7301_F9B9F1EDC46F", errCode, errMsg);
    }

    /**
     * 已安装子包上报
     *
     * @param packTask 包任务
     */
    public static void postLocalPack(LocalPackInfo packTask) {
        // Reports one installed pack per call, with ident, package id and title. A null task is
        // ignored.
        if (packTask == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        String key = packTask.getKey();
        map.put(KEY_PACK_IDENT, key);
        map.put(KEY_PACK_ID, getPackageID(packTask.getKey()));
        // Packs that HomeDefaultPackManager marks as default get their title from a string
        // resource via StringUtil.getChina. Other packs use their stored report title, or "" when
        // none is stored.
        if (HomeDefaultPackManager.INSTANCE.isDefault(key)) {
            map.put(KEY_PACK_TITLE, StringUtil.getChina(R.string.item_name_why_do_volcanoes_erupt));
        } else {
            map.put(KEY_PACK_TITLE, packTask.getExtra("KEY_LOCAL_REPORT_TITLE", ""));
        }
        AnalysisManager.sharjah().recordEvent(PackEvent.PACK_LOCAL_LIST, map);
    }

    /**
     * 下载缓慢原因
     *
     * @param packDownloadInfo 包任务
     * @param url           地址
     */
    public static void downloadSlowly(PackDownloadInfo packDownloadInfo, String url) {
        // A null task is ignored. The url parameter is recorded as the request URL.
        if (packDownloadInfo == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(KEY_PACK_IDENT, packDownloadInfo.getKey());
        map.put(KEY_PACK_ID, getPackageID(packDownloadInfo.getKey()));
        // The title here comes from HomePackManager by key rather than from the task's extras,
        // unlike the other download events.
        map.put(KEY_PACK_TITLE, HomePackManager.getInstance().getPackageTitle(packDownloadInfo.getKey()));
        map.put(KEY_LAST_VERSION, "" + BBAppHelper.getAppStartInfo().getLastVersionCode());
        // Progress is recorded as the string form of getProgress() under the literal "progress",
        // the same key string as KEY_PROGRESS.
        map.put("progress", String.valueOf(packDownloadInfo.getProgress()));
        map.put(KEY_ERROR_URL, url);
        AnalysisManager.sharjah().recordEvent(PackEvent.DOWNLOAD_SLOWLY, map);//下载缓慢原因
    }

    /**
     * 包加载
     *
     * @param ident           包标识id
     * @param packageName     包名
     * @param startTime       开始时间
     * @param duration        时长
     */
    public static void gameLoading(String ident, String packageName, long startTime, long duration) {
        // There is no null guard. A null ident still gets package id "0" from getPackageID. The
        // timed record is sent with a null params array.
        Map<String, String> map = new HashMap<>();
        map.put(KEY_PACK_IDENT, ident);
        map.put(KEY_PACK_ID, getPackageID(ident));
        map.put(KEY_PACK_TITLE, packageName);
        AnalysisManager.sharjah().recordEventWidthTime(PackEvent.PACK_LOADING, null, startTime, duration, map);
    }

    /**
     * 包退出
     *
     * @param classifyName      分类名称
     * @param columnName        栏目名称
     * @param ident             打点唯一标识
     * @param packageName       包名
     * @param startTime         前置打开时间
     * @param duration          时长
     * @param autoOpen          是否是下载完成自动打开
     * @param packageSource     包来源
     * @param payTypeDesc       收费类型
     * @param packageTagDesc    包标签
     * @param completed         是否完成
     */
    public static void gameExit(String classifyName, String columnName, String ident, String packageName, long startTime,
                                long duration, boolean autoOpen, String packageSource, int payTypeDesc, int packageTagDesc, boolean completed) {
        // Records a visit with its start time and duration. The payload includes the guide flag,
        // the completion flag and how the pack was opened.
        Map<String, String> map = new HashMap<>();
        map.put(KEY_PACK_SOURCE, packageSource);
        map.put(KEY_PACK_IDENT, ident);
        map.put(KEY_PACK_ID, getPackageID(ident));
        map.put(KEY_PACK_TITLE, packageName);
        // The guide flag is looked up by ident in HomePackManager and reported as "1" or "0".
        map.put(KEY_PACK_IS_GUIDE, HomePackManager.getInstance().isGuide(ident) ? "1" : "0");
        map.put(KEY_PAY_TYPE, getPayTypeString(payTypeDesc));
        map.put(KEY_TAG_TYPE, getTagDesc(packageTagDesc));
        // The completed boolean is reported as "1" or "0".
        map.put(KEY_PACK_COMPLETED, completed ? "1" : "0");
        map.put(KEY_PACK_OPENTYPE, autoOpen ? "下载完成自动打开" : "用户手动点击打开");
        String[] params = {classifyName, columnName};
        // Recorded under PACK_EXIT, whose string value is "子包-子包访问".
        AnalysisManager.sharjah().recordEventWidthTime(PackEvent.PACK_EXIT, params, startTime, duration, map);

    }

    /**
     * 收费类型描述配置
     *
     * @param ident 标识
     * @param type  类型
     * @return 收费类型描述
     */
    public static String getPayTypeDesc(String ident, int type) {
        // A non-empty event string configured in PackagePayConfigManager for this ident wins.
        // Otherwise the fallback maps 3 to paid and 2 to limited-free, and everything else to
        // free.
        String eventStr = PackagePayConfigManager.get().getEventStr(ident);
        if (TextUtils.isEmpty(eventStr)) {
            // Unlike getPayTypeString, this fallback has no case for 4. So type 4 with no
            // configured string returns "免费" here, but "试玩" from getPayTypeString.
            if (type == 3) {
                return "付费";
            } else if (type == 2) {
                return "限免";
            } else {
                return "免费";
            }
        }
        return eventStr;
    }

    /**
     * 包收费类型描述
     *
     * @param type 类型
     */
    public static String getPayTypeString(final int type) {
        // Maps the pay code to a label: 3 gives paid, 2 limited-free, 4 trial. Any other value,
        // such as 0, 1 or a negative number, gives "免费" (free).
        if (type == 3) {
            return "付费";
        } else if (type == 2) {
            return "限免";
        } else if (type == 4) {
            return "试玩";
        } else {
            return "免费";
        }
    }

    /**
     * 包标签描述
     *
     * @param tag 类型
     */
    public static String getTagDesc(int tag) {
        // Maps the tag code to a label: 1 new, 2 hot, 3 limited-free, 4 trial. Any other value
        // gives "普通" (normal).
        if (tag == 1) {
            return "新品";
        } else if (tag == 2) {
            return "热门";
        } else if (tag == 4) {
            return "试玩";
        } else if (tag == 3) {
            return "限免";
        } else {
            return "普通";
        }
    }

    /**
     * 获取包id
     *
     * @param ident 标识id
     * @return 返回包id
     */
    public static String getPackageID(String ident) {
        // Null or empty ident short-circuits to "0" without consulting either manager.
        if (TextUtils.isEmpty(ident)) {
            return "0";
        }
        // The HomePackManager id is stringified by concatenation. Comparing against "0" below
        // relies on that exact text.
        String payIdStr = "" + HomePackManager.getInstance().getPackageId(ident);
        // When the home manager yields "0", PasterBookPackManager's id for the same ident is
        // returned as is. For example, ident "abc" with home id 0 returns whatever
        // PasterBookPackManager gives for "abc".
        if (TextUtils.equals(payIdStr, "0")) {
            payIdStr = PasterBookPackManager.getInstance().getPackageID(ident);
        }
        return payIdStr;
    }

}
