/*
 * Answers the basic route interfaces (key-value storage, device and app details, permissions and
 * HTTP requests) by dispatching on the request's interface name to one private handler. Each
 * handler reads its inputs with the inherited typed getters, calls a utility, and stores its
 * answer with setResult. Validation failures store the request-parameter error and return early.
 * The HTTP handlers only start the request and report success at once; the response travels
 * through an observer that carries the request's platform and the caller's callback method and
 * key.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.os.Build;
import android.text.TextUtils;

import com.jalnoren.analysis.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.app.KeyChainProxy;
import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.managers.RequestPermissionManager;
import com.jalnoren.plugins.pao.HotFixPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.HttpUtil;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.StringUtil;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.utils.network.BBPlatformRequestObserver;
import com.jalnoren.utils.permissionsutils.PermissionUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础接口路由
 */
public class BaseRouteTable extends BBRouteTable {


    public BaseRouteTable(String classify) {
        super(classify);
    }

    @Override
    public void startMatchInteface(BBRouteRequest bbRequest) {
        // Must run first so that the inherited getters read this request's parameters.
        super.startMatchInteface(bbRequest);
        // Matching is exact and case-sensitive. A name with no case here sets no result, leaving
        // whatever response the request already held.
        switch (bbRequest.interfaceName) {
            case "getStringForKey":
                getStringForKey();
                break;
            case "setKeyChain":
                setKeyChain();
                break;
            case "getKeyChain":
                getKeyChain();
                break;
            case "deleteKeyChain":
                deleteKeyChain();
                break;
            case "getGUID":
                getGUID();
                break;
            case "getOldDeviceId":
                getOldDeviceId();
                break;
            case "getNewDeviceId":
                getNewDeviceId();
                break;
            case "getAndroidId":
                getAndroidId();
                break;
            case "getCarrier":
                getCarrier();
                break;
            case "getDeviceModel":
                getDeviceModel();
                break;
            case "isTablet":
                isTablet();
                break;
            case "getCountry":
                getCountry();
                break;
            case "getLocalMacAddress":
                getLocalMacAddress();
                break;
            case "getPackageName":
                getPackageName();
                break;
            case "getVersionName":
                getVersionName();
                break;
            case "getDeviceInfo":
                getDeviceInfo();
                break;
            case "getLanguage":
                getLanguage();
                break;
            case "getDebug":
                getDebug();
                break;
            case "exit":
                exit();
                break;
            case "getMetaData":
                getMetaData();
                break;
            case "setSharedPreferences":
                setSharedPreferences();
                break;
            case "getSharedPreferences":
                getSharedPreferences();
                break;
            case "postRequest":
                postRequest();
                break;
            case "getRequest":
                getRequest();
                break;
            case "uploadFile":
                uploadFile();
                break;
            case "getSDCardPath":
                getSDCardPath();
                break;
            case "getSDCardAvailaleSize":
                getSDCardAvailaleSize();
                break;
            case "getSDTotalSize":
                getSDTotalSize();
                break;
            case "getGamePatchPath":
                getGamePatchPath();
                break;
            case "setAKeyChain":
                setAKeyChain();
                break;
            case "setPreventRecordingScreen":
                setPreventRecordingScreen();
                break;
            case "clearPreventRecordingScreen":
                clearPreventRecordingScreen();
                break;
            case "requestPermissions":
                requestPermissions();
                break;
            case "hasPermission":
                hasPermission();
                break;
            case "isInternationalApp":
                isInternationalApp();
                break;
            case "getBaseUrl":
                getBaseUrl();
                break;
            default:
                break;
        }
    }

    /**
     * 是否是国际版本
     */
    private void isInternationalApp() {
        setResult(ApkUtil.isInternationalApp());
    }

    /**
     * 与平台无关的KeyChain存取
     */
    private void setAKeyChain() {
        // Only the key is required: an empty value is still stored, unlike setKeyChain, which
        // rejects it.
        String key = getStringParame("key");
        String value = getStringParame("value");
        if (TextUtils.isEmpty(key)) {//参数错误
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // The current request's platform is passed along with the key and value.
        KeyChainProxy.get().platformPutExtra(key, value, getPlatform());
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 获取游戏补丁包路径
     */
    private void getGamePatchPath() {
        // An absent type defaults to 2, so a call without parameters takes the type 2 path; any
        // other value, e.g. 1, gets the parameter error.
        int gameType = getIntegerParame("type", 2);
        if (gameType == 2 || gameType == 3) {//GameMainIndex 2 GameMainCity 3
            setResult(HotFixPao.getGamePatchPath(gameType));
        } else {//平台请求参数错误
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    /**
     * 获取新设备id
     */
    private void getNewDeviceId() {
        // Reads from AiolosAnalytics rather than PlatformSystem, unlike getAndroidId below.
        setResult(AiolosAnalytics.get().getAndroidId(App.get()));
    }

    /**
     * 获取SD卡空间总大小
     */
    private void getSDTotalSize() {
        setResult(PlatformSystem.getSDTotalSize());
    }

    /**
     * 获取SD卡可用空间大小
     */
    private void getSDCardAvailaleSize() {
        setResult(PlatformSystem.getSDAvailableSize());
    }

    /**
     * 获取SD卡路径
     */
    private void getSDCardPath() {
        setResult(PlatformSystem.getSDCardPath());
    }

    /**
     * 根据key获取string数据
     */
    private void getStringForKey() {
        String key = getStringParame("key", "");
        // parmType defaults to string and is lowercased before matching, so "INT" selects the int
        // branch; an unrecognised type sets no result at all.
        String parmType = getStringParame("parmType", "string");
        if (TextUtils.isEmpty(key)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        switch (parmType.toLowerCase()) {
            case "string":
                setResult(SpUtil.getInstance().getString(key, ""));
                break;
            case "int":
                setResult(SpUtil.getInstance().getInt(key, 0));
                break;
            case "double":
                // The preference is read as a float and widened to Double, so a stored 0.1f comes
                // back as 0.10000000149011612.
                setResult(Double.valueOf(SpUtil.getInstance().getFloat(key, 0)));
                break;
            case "long":
                setResult(SpUtil.getInstance().getLong(key, 0));
                break;
            case "boolean":
                setResult(SpUtil.getInstance().getBoolean(key, false));
                break;
            default:
                break;
        }
    }

    /**
     * 存储数据到keyChain
     */
    private void setKeyChain() {
        String key = getStringParame("key", "");
        String value = getStringParame("value", "");
        // Both key and value must be non-empty; an empty value is rejected rather than stored.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        PlatformSystem.setKeyChain(key, value);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 从钥匙串里获取数据
     */
    private void getKeyChain() {
        String key = getStringParame("key", "");
        if (TextUtils.isEmpty(key)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        setResult(PlatformSystem.getKeyChain(key));
    }

    /**
     * 从钥匙串里移除数据
     */
    private void deleteKeyChain() {
        String key = getStringParame("key", "");
        if (TextUtils.isEmpty(key)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // Success is set after the delete call returns, without checking whether the key existed.
        PlatformSystem.deleteKeyChain(key);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 获取GUID
     */
    private void getGUID() {
        setResult(PlatformSystem.getGUID());
    }

    /**
     * 获取旧设备id
     */
    private void getOldDeviceId() {
        setResult(PlatformSystem.getDeviceId());
    }

    /**
     * 获取安卓id
     */
    private void getAndroidId() {
        setResult(PlatformSystem.getAndroidId());
    }

    /**
     * 获取网络运营商（中国移动、中国联通、中国电信）
     */
    private void getCarrier() {
        setResult(PlatformSystem.getCarrier());
    }

    /**
     * 获取设备型号
     */
    private void getDeviceModel() {
        setResult(PlatformSystem.getDeviceModel());
    }

    /**
     * 是否是平板
     */
    private void isTablet() {
        setResult(PlatformSystem.isTablet());
    }

    /**
     * 获取国家
     */
    private void getCountry() {
        setResult(PlatformSystem.getCountry());
    }

    /**
     * 获取MAC地址
     */
    private void getLocalMacAddress() {
        setResult(PlatformSystem.getLocalMacAddress());
    }

    /**
     * 获取包名
     */
    private void getPackageName() {
        setResult(PlatformSystem.getPackageName());
    }

    /**
     * 获取版本名
     */
    private void getVersionName() {
        setResult(PlatformSystem.getVersionName());
    }

    /**
     * 获取设备信息
     */
    private void getDeviceInfo() {
        setResult(PlatformSystem.getDeviceInfo());
    }

    /**
     * 获取语言代码
     */
    private void getLanguage() {
        setResult(PlatformSystem.getLanguage());
    }

    /**
     * 是否是debug版本
     */
    private void getDebug() {
        setResult(PlatformSystem.getDebug());
    }

    /**
     * app退出
     */
    private void exit() {
        PlatformSystem.exit();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 获取manifest中的数据
     */
    private void getMetaData() {
        String key = getStringParame("key");
        if (TextUtils.isEmpty(key)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // Follows the same parmType rules as getStringForKey: default string, lowercased, unknown
        // types set no result. Here double is read as a double directly.
        String parmType = getStringParame("parmType", "string").toLowerCase();
        switch (parmType) {
            case "string":
                setResult(App.get().METADATA.getString(key, ""));
                break;
            case "int":
                setResult(App.get().METADATA.getInt(key, 0));
                break;
            case "double":
                setResult(App.get().METADATA.getDouble(key, 0));
                break;
            case "long":
                setResult(App.get().METADATA.getLong(key, 0));
                break;
            case "boolean":
                setResult(App.get().METADATA.getBoolean(key, false));
                break;
            default:
                break;
        }
    }

    /**
     * 存储数据到sharedpreferences
     */
    private void setSharedPreferences() {
        String key = getStringParame("key", "");
        String value = getStringParame("value", "");
        // Only the key is checked; an empty value is stored as an empty string.
        if (TextUtils.isEmpty(key)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        SpUtil.getInstance().putString(key, value);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 从sharedpreferences里获取数据
     */
    private void getSharedPreferences() {
        String key = getStringParame("key", "");
        if (TextUtils.isEmpty(key)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // Values are always read back as strings, matching setSharedPreferences, which only writes
        // strings; a missing key gives an empty string.
        setResult(SpUtil.getInstance().getString(key, ""));
    }

    /**
     * 清除录屏保护
     */
    private void clearPreventRecordingScreen() {
        // Both screen-protection handlers report success unconditionally after the UIUtil call.
        UIUtil.clearPreventRecordingScreen();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 设置录屏保护
     */
    private void setPreventRecordingScreen() {
        UIUtil.setPreventRecordingScreen();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    public void requestPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//android 6.0之前直接返回成功
            setResult(BBRouteConstant.getRequestSuccess());
            return;
        }
        // permissions is a JSON array given as text, e.g. ["android.permission.CAMERA"] parses to
        // a one-element String[].
        String permissionsParam = getStringParame("permissions");
        boolean isShowGuide = getBooleanParame("isShowGuide");
        String[] permissions = null;
        if (!TextUtils.isEmpty(permissionsParam)) {
            try {
                Type type = new TypeToken<String[]>() {
                }.getType();
                permissions = new Gson().fromJson(permissionsParam, type);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        if (null == permissions || permissions.length == 0) {
            //启动时申请所有动态权限
            RequestPermissionManager.requestFirstPermissions(App.get().mainActivity);
        } else {
            // Named permissions are requested from the current activity, with isShowGuide (default
            // false) passed through; the startup set goes through mainActivity.
            RequestPermissionManager.requestPermissionsByTip(App.get().getCurAct(), permissions, 7007, isShowGuide);
        }
        // Success means the request was issued, not that anything was granted; callers check the
        // outcome with hasPermission.
        setResult(BBRouteConstant.getRequestSuccess());
    }

    public void hasPermission() {
        // The name is passed to PermissionUtil as given; only emptiness is checked.
        String permission = getStringParame("permissionName");
        if (TextUtils.isEmpty(permission)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        setResult(PermissionUtil.hasPermission(permission));
    }

    /**
     * POST请求
     */
    private void postRequest() {
        // Only url is validated; headers and post_params are passed on as raw strings, empty when
        // absent.
        String url = getStringParame("url");
        if (TextUtils.isEmpty(url)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // Success is stored as soon as the call is started; the HTTP outcome reaches the caller
        // through the observer built from callback_method and callback_key.
        HttpUtil.postRequest(url, getStringParame("headers"), getStringParame("post_params"), createBBPlatformRequestObserver(getStringParame("callback_method"), getStringParame("callback_key")));
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * Get请求
     */
    private void getRequest() {
        String url = getStringParame("url");
        if (TextUtils.isEmpty(url)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        String params = getStringParame("get_params");
        String headerPrams = getStringParame("headers");
        String callbackMethod = getStringParame("callback_method");
        String callbackKey = getStringParame("callback_key");
        Map<String, String> paramMap = null;
        // get_params must be a JSON object of string values, e.g. {"page":"1"} becomes a map with
        // page=1. Empty or unparseable input leaves paramMap null, and the request is still sent.
        if (!TextUtils.isEmpty(params)) {
            try {
                paramMap = JsonUtil.fromJson(params, new TypeToken<Map<String, String>>() {
                }.getType());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        HttpUtil.getRequest(url, paramMap, headerPrams, createBBPlatformRequestObserver(callbackMethod, callbackKey));
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 上传文件
     */
    private void uploadFile() {
        // Checks run in this order: url, file_path, file existence, storage permission. The first
        // failure stores its error and stops.
        String url = getStringParame("url");
        if (TextUtils.isEmpty(url)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        String filePath = getStringParame("file_path");
        if (TextUtils.isEmpty(filePath)) {
            setResult(BBRouteConstant.getRequestParamError("file_path为空"));
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            setResult(BBRouteConstant.getRequestParamError("文件不存在"));
            return;
        }
        if (!PermissionUtil.hasPermission(StringUtil.getPermission("WRITE_EXTERNAL_STORAGE"))) {
            setResult(BBRouteConstant.getRequestParamError("无SD卡存储权限"));
            return;
        }
        String mediaType = getStringParame("media_type");
        // Headers come from header_params here, not from headers as in the GET and POST handlers.
        String headerPrams = getStringParame("header_params");
        String postParams = getStringParame("post_params");
        JSONObject jsonObject = null;
        try {
            // An empty or malformed post_params makes the JSONObject constructor throw, so the
            // upload proceeds with no extra fields.
            jsonObject = new JSONObject(postParams);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }
        try {
            // The File object is added under the key file, replacing any file field that came from
            // post_params.
            jsonObject.put("file", file);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtil.uploadFile(url, headerPrams, jsonObject, mediaType, createBBPlatformRequestObserver(getStringParame("callback_method"), getStringParame("callback_key")));
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private BBPlatformRequestObserver createBBPlatformRequestObserver(String callbackMethod, String key) {
        BBPlatformRequestObserver bbPlatformRequestObserver = new BBPlatformRequestObserver();
        // The platform is read from the current request at the moment the observer is built.
        bbPlatformRequestObserver.setPlatform(getPlatform());
        bbPlatformRequestObserver.setCallbackMethod(callbackMethod);
        bbPlatformRequestObserver.setCallbackKey(key);
        return bbPlatformRequestObserver;
    }

    private void getBaseUrl() {
        // type 1 selects the account base URL; anything else, including an absent type (default
        // "0"), selects the common one.
        String type = getStringParame("type", "0");
        if ("1".equals(type)) {//获取账号的baseUrl
            setResult(BBNetWorkHelper.getAccountBaseUrl());
        } else {//默认获取电调和日志的baseUrl
            setResult(BBNetWorkHelper.getCommonBaseUrl());
        }

    }
}
