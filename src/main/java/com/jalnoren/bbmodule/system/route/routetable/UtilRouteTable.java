/*
 * Answers the web side's utility requests by interface name, with one private handler for each:
 * toasts, loading and offline overlays, audio, web views and browsers, sharing, image scaling and
 * saving, storage, notch and build queries. Each handler reads its inputs through the base class's
 * get*Parame helpers and checks the ones it needs. It then reports one outcome through setResult:
 * a param-error value when a required input is empty, a success value once the platform call
 * returns, or a computed value for queries. Success only means the call was made; its result is
 * not checked.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.activity.BaseUnifyWebViewActivity;
import com.jalnoren.app.App;
import com.jalnoren.base.webview.WebViewMediaPlayerUtil;
import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.bean.ShareDataBean;
import com.jalnoren.managers.CrashExtraInfoManager;
import com.jalnoren.managers.GlobalPlatformCallbackManager;
import com.jalnoren.managers.SaveImageToAlbumManager;
import com.jalnoren.plugins.pao.NativePayPao;
import com.jalnoren.plugins.pao.UmengSharePao;
import com.jalnoren.plugins.pao.VideoViewPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BitmapUtil;
import com.jalnoren.utils.BusinessAdUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.SdUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;
import com.ralbetec.jalnoren.utils.NotchScreenUtil;
import com.ralbetec.jalnoren.utils.RxBus;
import com.ralbetec.jalnoren.verify.base.VerifyManager;
import com.ralbetec.jalnoren.verify.base.listener.IVerifySuccessListener;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具类
 */
public class UtilRouteTable extends BBRouteTable {


    public UtilRouteTable(String name) {
        super(name);
    }

    @Override
    public void startMatchInteface(BBRouteRequest request) {
        super.startMatchInteface(request);
        // Names are matched exactly and are case-sensitive, so "showloading" and "hideloading"
        // must come in lowercase even though their handlers are camel-cased. A name with no
        // matching case falls through, and no handler runs.
        switch (request.interfaceName) {
            case "showToast":
                showToast();
                break;
            case "showloading":
                showLoading();
                break;
            case "hideloading":
                hideLoading();
                break;
            case "showOffline":
                showOffline();
                break;
            case "playAudio":
                playAudio();
                break;
            case "stopAudio":
                stopAudio();
                break;
            case "needLimitMemoryUsage":
                needLimitMemoryUsage();
                break;
            case "openWebView":
                openWebView();
                break;
            case "openBrowser":
                openBrowser();
                break;
            case "openAlbum":
                openAlbum();
                break;
            case "share":
                share();
                break;
            case "getPaySdk":
                getPaySdk();
                break;
            case "parentCheck":
                parentCheck();
                break;
            case "getDomainState":
                getDomainState();
                break;
            case "getSDAvailableSizeByte":
                getSDAvailableSizeByte();
                break;
            case "isCurrentHaveSDCardPermission":
                isCurrentHaveSDCardPermission();
                break;
            case "closeWebClick":
                closeWebClick();
                break;
            case "giveMePraise":
                giveMePraise();
                break;
            case "joinQQGroup":
                joinQQGroup();
                break;
            case "playBoxMovie":
                playBoxMovie();
                break;
            case "addGameLog":
                addGameLog();
                break;
            case "setCrashTag":
                setCrashTag();
                break;
            case "getNetworkType":
                getNetworkType();
                break;
            case "imageScaleByPercentage":
                imageScaleByPercentage();
                break;
            case "imageScaleBySize":
                imageScaleBySize();
                break;
            case "openMiniProgram":
                openMiniProgram();
                break;
            case "hasNotch":
                hasNotch();
                break;
            case "getNotchSize":
                getNotchSize();
                break;
            case "supportBundle":
                supportBundle();
                break;
            case "isCompletePng":
                isCompletePng();
                break;
            case "saveImageToAlbum":
                saveImageToAlbum();
                break;
        }
    }

    /**
     * Key and value must both be non-empty. If either is missing, the result is a param error and
     * nothing is stored in CrashExtraInfoManager.
     */
    private void setCrashTag() {
        String key = getStringParame("key");
        String value = getStringParame("value");
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        CrashExtraInfoManager.INSTANCE.setExtraInfo(key, value);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    //1	开发环境
    private static final String DOMAINSTATE_DEV = "1";
    //2	调试环境
    private static final String DOMAINSTATE_DEBUG = "2";
    //3	预发布
    private static final String DOMAINSTATE_PRE = "3";
    //4	正式环境
    private static final String DOMAINSTATE_RELEASE = "4";

    /**
     * Turns the network helper's environment name into the code strings above: DEV gives "1",
     * DEBUG "2", PRE "3", RELEASE "4". Any other name falls back on the build type, so an unknown
     * name gives "2" on a debug build and "4" on any other.
     */
    private void getDomainState() {
        String domain = BBNetWorkHelper.getDomainState();
        String resultDomain = "2";
        switch (domain){
            case "DEV":
                resultDomain = DOMAINSTATE_DEV;
                break;
            case "RELEASE":
                resultDomain = DOMAINSTATE_RELEASE;
                break;
            case "PRE":
                resultDomain = DOMAINSTATE_PRE;
                break;
            case "DEBUG":
                resultDomain = DOMAINSTATE_DEBUG;
                break;
            default:
                if (BBHelper.isDebugApp()) {
                    resultDomain = DOMAINSTATE_DEBUG;
                } else {
                    resultDomain = DOMAINSTATE_RELEASE;
                }
                break;
        }
        setResult(resultDomain);
    }

    /**
     * Copies the request into a ShareDataBean under other names: "text" becomes the description
     * and "image" the image URL. None of the fields is checked here.
     */
    private void share() {
        String platform = getStringParame("platform");
        String type = getStringParame("type");
        String contentTitle = getStringParame("title");
        String description = getStringParame("text");
        String imageUrl = getStringParame("image");
        String url = getStringParame("url");
        String appletUserName = getStringParame("appletUserName");
        String path = getStringParame("path");
        String miniProgramType = getStringParame("miniprogramType");

        ShareDataBean shareDataBean = new ShareDataBean();
        shareDataBean.setPlatform(platform);
        shareDataBean.setType(type);
        shareDataBean.setDescription(description);
        shareDataBean.setContentTitle(contentTitle);
        shareDataBean.setImageUrl(imageUrl);
        shareDataBean.setUrl(url);
        shareDataBean.setAppletUserName(appletUserName);
        shareDataBean.setPath(path);
        shareDataBean.setMiniProgramType(miniProgramType);
        // The bean alone decides whether the combination of fields is invalid. UmengSharePao only
        // sees beans that pass.
        if (shareDataBean.isErrorParam()) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        UmengSharePao.share(shareDataBean);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * If WeChat is not installed, a toast is shown and success is still reported, so the caller
     * cannot tell that nothing opened. Otherwise type defaults to 0 and path to an empty string,
     * and the result is whatever BusinessAdUtil.openMiniProgram returns.
     */
    private void openMiniProgram() {
        if (!ApkUtil.isInstalledWeiXin()) {
            ToastUtil.toastShort("您的设备上还没有安装微信哦~");
            setResult(BBRouteConstant.getRequestSuccess());
            return;
        }
        String miniId = getStringParame("miniId");
        String openUrl = getStringParame("path", "");
        setResult(BusinessAdUtil.openMiniProgram(getIntegerParame("type", 0),
                miniId,
                openUrl));
    }

    private void getNetworkType() {
        setResult(NetUtil.getNetworkType());
    }

    /**
     * Like openAlbum below, this triggers a PlatformSystem action with no inputs and reports
     * success as soon as the call returns.
     */
    private void joinQQGroup() {
        PlatformSystem.joinQQGroup();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * A non-empty filePath is required. PlatformSystem's answer for that file is passed through as
     * the result.
     */
    private void isCompletePng() {
        String filePath = getStringParame("filePath");
        if (TextUtils.isEmpty(filePath)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        setResult(PlatformSystem.isCompletePng(filePath));
    }

    /**
     * A local filePath takes priority over url: when both are given, only the local file is saved.
     * Either way getPlatform() goes along to SaveImageToAlbumManager, and success means the save
     * was handed off, not that it finished.
     */
    private void saveImageToAlbum() {
        String localFilePath = getStringParame("filePath");
        String urlPath = getStringParame("url");
        if (!TextUtils.isEmpty(localFilePath)) {
            SaveImageToAlbumManager.get().saveImageToAlbumWithLocal(localFilePath, getPlatform());
            setResult(BBRouteConstant.getRequestSuccess());
        } else if (!TextUtils.isEmpty(urlPath)) {
            SaveImageToAlbumManager.get().saveImageToAlbumWithOnline(urlPath, getPlatform());
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    private void openAlbum() {
        PlatformSystem.openAlbum();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void isCurrentHaveSDCardPermission() {
        setResult(PlatformSystem.isCurrentHaveSDCardPermission());
    }

    /**
     * The second argument is always the string "0", built from the local success variable. Type is
     * read with no fallback value.
     */
    private void addGameLog() {
        String params = getStringParame("msg");
        if (TextUtils.isEmpty(params)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            int success = 0;
            PlatformSystem.addGameLog(params, success + "", getIntegerParame("type"));
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * appKey is the one required input; an empty one gives a param error and PlatformSystem is not
     * called.
     */
    private void giveMePraise() {
        String descriptor = getStringParame("appKey");
        if (TextUtils.isEmpty(descriptor)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            PlatformSystem.giveMePraise(descriptor);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * An empty filePath gives a param error before VideoViewPao is touched.
     */
    private void playBoxMovie() {
        String descriptor = getStringParame("filePath");
        if (TextUtils.isEmpty(descriptor)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        VideoViewPao.playBoxMovie(descriptor);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * isLongToast chooses the long-duration toast over the short one. An empty toastStr returns a
     * param error before any toast is shown.
     */
    private void showToast() {
        String descriptor = getStringParame("toastStr");
        boolean isLongToast = getBooleanParame("isLongToast");
        if (TextUtils.isEmpty(descriptor)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        } else {
            if (isLongToast) {
                PlatformSystem.showToastLong(descriptor);
            } else {
                PlatformSystem.showToast(descriptor);
            }
        }
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * Opens the url through PlatformSystem; the external path in openWebView uses
     * ApkUtil.openBrowser instead.
     */
    private void openBrowser() {
        String url = getStringParame("url");
        if (TextUtils.isEmpty(url)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        } else {
            PlatformSystem.openBrowser(url);
        }
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * Both paths must be non-empty and scale nonzero, though negative values pass this check. The
     * double scale is narrowed to float, and an IOException from BitmapUtil gives getRequestFinal
     * instead of success.
     */
    private void imageScaleByPercentage() {
        String pathIn = getStringParame("pathIn");
        String pathOut = getStringParame("pathOut");
        double scale = getDoubleParame("scale");
        if (TextUtils.isEmpty(pathIn)
                || TextUtils.isEmpty(pathOut)
                || scale == 0) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        } else {
            try {
                BitmapUtil.scaleImage(App.get().getCurAct(), pathIn, pathOut, (float) scale);
                setResult(BBRouteConstant.getRequestSuccess());
            } catch (IOException e) {
                setResult(BBRouteConstant.getRequestFinal());
                e.printStackTrace();
            }
        }
    }

    /**
     * The checks are the same as in imageScaleByPercentage, but width and height are cast to int,
     * which truncates toward zero: a width of 99.9 is scaled to 99.
     */
    private void imageScaleBySize() {
        String pathIn = getStringParame("pathIn");
        String pathOut = getStringParame("pathOut");
        double width = getDoubleParame("width");
        double height = getDoubleParame("height");
        if (TextUtils.isEmpty(pathIn)
                || TextUtils.isEmpty(pathOut)
                || width == 0
                || height == 0) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        } else {
            try {
                BitmapUtil.scaleImage(App.get().getCurAct(), pathIn, pathOut, (int) width, (int) height);
                setResult(BBRouteConstant.getRequestSuccess());
            } catch (IOException e) {
                setResult(BBRouteConstant.getRequestFinal());
                e.printStackTrace();
            }
        }
    }

    /**
     * International builds pass 200000000 to SdUtil and all others pass 300000000. The result is
     * SdUtil's return value for that argument.
     */
    private void getSDAvailableSizeByte() {
        if (ApkUtil.isInternationalApp()) {
            setResult(SdUtil.getGameSDAvailableSizeByte(200000000));
        } else {
            setResult(SdUtil.getGameSDAvailableSizeByte(300000000));
        }
    }

    /**
     * Both notch queries pass the App instance as context to NotchScreenUtil and return its answer
     * directly.
     */
    private void hasNotch(){
        setResult(NotchScreenUtil.hasNotch(App.get()));
    }

    private void getNotchSize(){
        setResult(NotchScreenUtil.getNotchUnitSize(App.get()));
    }

    /**
     * Reads the SUPPORT_BUNDLE flag from the app's metadata, with false as the fallback.
     */
    private void supportBundle() {
        setResult(App.getMetaData().getBoolean("SUPPORT_BUNDLE", false));
    }

    /**
     * Only posts a CLOSE_WEBVIEW event carrying true on RxBus. Any subscriber to that tag does the
     * closing.
     */
    private void closeWebClick() {
        RxBus.get().post("CLOSE_WEBVIEW", true);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * This handler and the two after it delegate to the shared GlobalPlatformCallbackManager
     * instance and report success right after.
     */
    private void showLoading() {
        GlobalPlatformCallbackManager.get().showLoading();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void hideLoading() {
        GlobalPlatformCallbackManager.get().hideLoading();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void showOffline() {
        GlobalPlatformCallbackManager.get().showOffline();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void needLimitMemoryUsage() {
        setResult(UIUtil.needLimitMemoryUsage());
    }

    /**
     * Opens a url in the system browser or in the in-app web view activity, and can gate the
     * in-app path behind a parent check. The url is read through getUrlParame, unlike the other
     * inputs.
     */
    private void openWebView() {
        String url = getUrlParame("url");
        String external = getStringParame("external");
        String title = getStringParame("title");
        // Type defaults to "1", and any value other than "1" or "2" is reset to "1". For example,
        // "3" or an empty value acts like "1".
        String closeTypeParam = getStringParame("type", "1");

        if ((!TextUtils.equals("1", closeTypeParam)) && (!TextUtils.equals("2", closeTypeParam))) {
            closeTypeParam = "1";
        }

        // The parentCheck object is read before the url is validated. Only whether its "type"
        // field is non-empty matters below.
        JSONObject jsonObject = getJSONObjectParame("parentCheck");

        if (TextUtils.isEmpty(url)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // When external is "1", both the parent check and the in-app activity are skipped, and
        // ApkUtil opens the url with 0 as its second argument.
        if (TextUtils.equals("1", external)) {
            ApkUtil.openBrowser(url, 0);
            setResult(BBRouteConstant.getRequestSuccess());
            return;
        }

        // The check is enabled only when the object exists and its "type" is non-empty; the value
        // of "type" is not used any further.
        boolean isParentCheckEnable = (jsonObject != null && !TextUtils.isEmpty(jsonObject.optString("type")));
        if (isParentCheckEnable) {
            // A final copy is needed because the anonymous listener can only capture effectively
            // final variables, and closeTypeParam may be reassigned above.
            String finalCloseTypeParam = closeTypeParam;
            VerifyManager.verifyParent()
                    .setRequestVoice(false)
                    .setRequestCode(14001)
                    .addSuccessListener(new IVerifySuccessListener() {
                        @Override
                        public void onVerifySuccess(boolean status) {
                            // The page opens only from the success callback. The status argument
                            // is ignored.
                            opeUnifyWebViewActivity(url, title, finalCloseTypeParam);
                        }
                    })
                    .show(App.get().getCurAct());
        } else {
            opeUnifyWebViewActivity(url, title, closeTypeParam);
        }
        // Success is reported at once in both branches, without waiting for the verification
        // listener.
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * A close type of "1" means the soft keyboard is hidden, and "2" means it is not. This helper
     * starts from App's curActivity field, while other handlers use getCurAct().
     */
    private void opeUnifyWebViewActivity(String url,String title,String closeTypeParam){
        boolean isHideSoftKeyboard = TextUtils.equals("1", closeTypeParam);
        BaseUnifyWebViewActivity.toActivity(App.get().curActivity,
                isHideSoftKeyboard, url, title);
    }

    /**
     * An empty list from NativePayPao becomes "[]". The list is stored under payChannel as a
     * string, not as a nested array, so the caller gets, for example, {"payChannel":"[]"} and must
     * parse the inner value again. A JSONException is only logged, which leaves "{}".
     */
    private void getPaySdk() {
        String jsonArrayString = NativePayPao.INSTANCE.getSupportPayBeanListJson();
        if (TextUtils.isEmpty(jsonArrayString)) {
            jsonArrayString = new JSONArray().toString();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("payChannel", jsonArrayString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setResult(jsonObject.toString());
    }

    /**
     * Title and callbackName are forwarded unchecked, even when empty, and success is set as soon
     * as the manager call returns.
     */
    private void parentCheck() {
        String title = getStringParame("title");
        String callbackName = getStringParame("callbackName");
        GlobalPlatformCallbackManager.get().parentCheck(title, callbackName);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * The url is required and timeout defaults to 0. Null goes in as the third argument, and only
     * success is reported back.
     */
    private void playAudio() {
        String descriptor = getStringParame("url");
        if (TextUtils.isEmpty(descriptor)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        int timeout = getIntegerParame("timeout", 0);
        WebViewMediaPlayerUtil.get().playAudio(descriptor, timeout, null);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void stopAudio() {
        WebViewMediaPlayerUtil.get().stopAudio();
        setResult(BBRouteConstant.getRequestSuccess());
    }

}
