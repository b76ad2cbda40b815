/*
 * Handles requests routed under the apk classify: checking installed apps and markets, starting
 * downloads, and installing, launching, uninstalling or opening apps. startMatchInteface runs the
 * base class's step first, then switches on interfaceName to one private handler. Each handler
 * reads its parameters through the inherited getters and rejects missing required values with a
 * param-error result. It then hands the work to PlatformSystem, ApkUtil, the market utilities, the
 * download classes or DownloadAndInstallApkManager, and records a result with setResult. Action
 * handlers report success as soon as the call returns, not when the download, install or launch
 * finishes.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.analysis.BaseWebViewAnalysis;
import com.jalnoren.bbmodule.system.analysis.GameBusAnalysis;
import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.managers.DownloadAndInstallApkManager;
import com.jalnoren.plugins.pao.BaseDownloadManagerPao;
import com.jalnoren.plugins.pao.DownloadManagerPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BusinessMarketUtil;
import com.jalnoren.utils.MarketUtil;
import com.jalnoren.utils.UserUtil;
import com.jalnoren.utils.downloadutils.SystemDownloadInfo;
import com.google.gson.Gson;

import java.util.List;

/**
 * APK相关操作路由表
 */
public class APKRouteTable extends BBRouteTable {

    public APKRouteTable(String classify) {
        super(classify);
    }

    @Override
    public void startMatchInteface(BBRouteRequest bbRouteRequest) {
        // The base class's step runs before the switch; the handlers below read input only through
        // its getters and the inherited bbRouteRequest field.
        super.startMatchInteface(bbRouteRequest);
        String interfaceName = bbRouteRequest.interfaceName;

        // interfaceName must be non-null, since a switch on a null String throws
        // NullPointerException. A name that matches no case runs no handler, so this class sets no
        // result for it.
        switch (interfaceName) {
            case "openApp":
                openApp();
                break;
            case "isWXInstalled":
                isWXInstalled();
                break;
            case "isQQInstalled":
                isQQInstalled();
                break;
            case "checkSamsungMarket":
                checkSamsungMarket();
                break;
            case "checkXiaoMiMarket":
                checkXiaoMiMarket();
                break;
            case "checkDownloadMarket":
                checkDownloadMarket();
                break;
            case "getApkVersionCode":
                getApkVersionCode();
                break;
            case "openOtherMarket":
                openOtherMarket();
                break;
            case "openLink":
                openLink();
                break;
            case "downloadApk":
                downloadApk();
                break;
            case "downloadFromServer":
                downloadFromServer();
                break;
            case "existsApk":
                existsApk();
                break;
            case "getApkDlProgress":
                getApkDlProgress();
                break;
            case "installApkWithInfo":
                installApkWithInfo();
                break;
            case "install":
                install();
                break;
            case "installApk":
                installApk();
                break;
            case "launchApp":
                launchApp();
                break;
            case "uninstallApp":
                uninstallApp();
                break;
            case "isAppInstalled":
                isAppInstalled();
                break;
            case "joinQQGroup":
                joinQQGroup();
                break;
        }

    }

    private void joinQQGroup() {
        String groupKey = getStringParame("groupKey");
        // TextUtils.isEmpty rejects both null and empty values here, as in every handler below.
        if (TextUtils.isEmpty(groupKey)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // The boolean from UserUtil picks between the success and final result constants rather
        // than being returned as the value.
        boolean isCanGo = UserUtil.joinQQGroup(groupKey);
        if (isCanGo) {
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestFinal());
        }
    }

    private void isAppInstalled() {
        List<String> appKeys = getArrayParame("appKeys");
        // A missing list and an empty list both count as a parameter error, so
        // ApkUtil.isInstalleds is only called with at least one key.
        if (appKeys == null || appKeys.size() == 0) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // The value from ApkUtil goes straight to setResult, unlike the action handlers that
        // answer with a fixed success constant.
        setResult(ApkUtil.isInstalleds(appKeys));
    }

    private void isWXInstalled() {
        // These query handlers take no parameters and pass the PlatformSystem value to setResult
        // unchanged.
        setResult(PlatformSystem.isWXInstalled());
    }

    private void isQQInstalled() {
        setResult(PlatformSystem.isQQInstalled());
    }

    private void checkSamsungMarket() {
        setResult(PlatformSystem.checkSamsungMarket());
    }

    private void checkXiaoMiMarket() {
        setResult(PlatformSystem.checkXiaoMiMarket());
    }

    private void checkDownloadMarket() {
        setResult(PlatformSystem.checkDownloadMarket());
    }

    private void getApkVersionCode() {
        String appKey = getStringParame("appKey");
        if (TextUtils.isEmpty(appKey)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        setResult(PlatformSystem.getApkVersionCode(appKey));
    }

    private void openOtherMarket() {
        String appKey = getStringParame("appKey");
        if (TextUtils.isEmpty(appKey)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // Success is reported once the call returns; this table gets no signal about whether a
        // market actually opened.
        PlatformSystem.openOtherMarket(appKey);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void openLink() {
        // The whole raw parameter string is parsed into OpenAppBean below. appKey is read
        // separately only so that it is required; both values must be non-empty.
        String string = getParameSrcString();
        String appKey = getStringParame("appKey");
        if (TextUtils.isEmpty(string) || TextUtils.isEmpty(appKey)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        OpenAppBean openAppBean = new Gson().fromJson(string, OpenAppBean.class);
        // The analysis list is replaced with GameBusAnalysis's list only when the parsed type is
        // exactly the string "33"; any other type keeps the list as Gson produced it.
        if (TextUtils.equals("33", openAppBean.type)) {
            openAppBean.analysisBeanList = GameBusAnalysis.getGameBusAnalysisList(openAppBean);
        }
        MarketUtil.openRecommendApp(openAppBean);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void downloadApk() {
        String appKey = getStringParame("appKey");
        String url = getStringParame("url");
        String shortName = getStringParame("shortName");
        // All three of appKey, url and shortName are required because SystemDownloadInfo is built
        // from them.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(url) || TextUtils.isEmpty(shortName)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        String platform = bbRouteRequest.platform;
        if (platform != null && !platform.equals("1") && !platform.equals("2")) {
            platform.equals("3");
        }
        // SystemDownloadInfo turns url, appKey and shortName into the OpenAppBean that the system
        // download call takes.
        BaseDownloadManagerPao.downloadApkForSystem(new SystemDownloadInfo(url, appKey, shortName).getOpenAppBean(), null);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void downloadFromServer() {
        String savePath = getStringParame("savePath");
        String url = getStringParame("url");
        String suffixName = getStringParame("suffixName");
        // savePath, url and suffixName are all required before the server download starts.
        if (TextUtils.isEmpty(suffixName) || TextUtils.isEmpty(url) || TextUtils.isEmpty(savePath)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        DownloadManagerPao.startDownloadFromServer(url, savePath, suffixName, null);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void existsApk() {
        List<String> appKeys = getArrayParame("appKeys");
        if (appKeys == null || appKeys.size() == 0) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // Uses the same key-list checks as isAppInstalled, but the answer comes from
        // ApkUtil.isDownloadeds.
        setResult(ApkUtil.isDownloadeds(appKeys));
    }

    private void getApkDlProgress() {
        String appKey = getStringParame("appKey");
        String url = getStringParame("url");
        String dirPath = getStringParame("dirPath");
        // Only appKey and url are required; dirPath is passed on as read, possibly null or empty.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(url)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        setResult(PlatformSystem.getApkDlProgress(url, appKey, dirPath));
    }

    private void installApkWithInfo() {
        String string = getParameSrcString();
        String appKey = getStringParame("appKey");
        if (TextUtils.isEmpty(string) || TextUtils.isEmpty(appKey)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // Parsing and the type "33" handling match openLink, but the parsed bean goes to
        // DownloadAndInstallApkManager instead of the market helper.
        OpenAppBean openAppBean = new Gson().fromJson(string, OpenAppBean.class);
        if (TextUtils.equals("33", openAppBean.type)) {
            openAppBean.analysisBeanList = GameBusAnalysis.getGameBusAnalysisList(openAppBean);
        }
        DownloadAndInstallApkManager.get().installPublicApk(openAppBean);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void install() {
        String filePath = getStringParame("filePath");
        String appKey = getStringParame("appKey");
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(appKey)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // type is optional and passed through as read; only filePath and appKey are checked.
        PlatformSystem.install(filePath, appKey, getStringParame("type"));
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 安装APK
     */
    private void installApk() {
        String appKey = getStringParame("appKey");
        if (TextUtils.isEmpty(appKey)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // Unlike install, this variant needs only appKey and gives PlatformSystem no file path.
        PlatformSystem.installApk(appKey);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 启动APP
     */
    private void launchApp() {
        String appKey = getStringParame("appKey");
        if (TextUtils.isEmpty(appKey)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // The one-argument getter supplies no default here, and the boxed Boolean goes to
        // launchApp as read.
        Boolean isCleanup = getBooleanParame("isCleanup");
        PlatformSystem.launchApp(appKey, isCleanup);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 卸载APP
     */
    private void uninstallApp() {
        String appKey = getStringParame("appKey");
        if (TextUtils.isEmpty(appKey)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        PlatformSystem.uninstallApp(appKey);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 打开APP
     */
    private void openApp() {
        String string = getParameSrcString();
        String appKey = getStringParame("appKey");
        if (TextUtils.isEmpty(string) || TextUtils.isEmpty(appKey)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        OpenAppBean openAppBean = new Gson().fromJson(string, OpenAppBean.class);
        // The parsed bean must also carry its own appKey, so a body without one is rejected even
        // when the separate appKey parameter is present.
        if (TextUtils.isEmpty(openAppBean.appKey)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // Every bean opened through this route gets isNetUseTrafficToOpenMarket set to true. Its
        // analysis list always comes from BaseWebViewAnalysis, whatever its type.
        openAppBean.isNetUseTrafficToOpenMarket = true;
        openAppBean.analysisBeanList = BaseWebViewAnalysis.getBaseWebViewAnalysisList(openAppBean);
        BusinessMarketUtil.openApp(openAppBean);
        setResult(BBRouteConstant.getRequestSuccess());
    }

}
