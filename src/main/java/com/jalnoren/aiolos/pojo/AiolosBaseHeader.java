/*
 * Fills the header block of a reputation-score report and holds it for serialization. Each private
 * field maps to a JSON key through its SerializedName, so Gson turns an instance into the header
 * object. Apart from headVerID, every field is null on a new instance until processBaseHeader
 * copies in values from AppConfig2, the language helper, the locale, the network state and the
 * time zone. That method must run before serializing. The setters can then overwrite single
 * values.
 */
package com.jalnoren.aiolos.pojo;

import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosSdk;
import com.jalnoren.aiolos.AppConfig2;
import com.jalnoren.aiolos.util.NetworkUtils2;
import com.jalnoren.aiolos.util.TimeUtils;
import com.google.gson.annotations.SerializedName;
import com.ralbetec.android.base.util.LanguageUtil;

import java.util.Locale;

/**
 * Des: 信誉分头部上报的信息
 */
public class AiolosBaseHeader {
    //HeadVerID:固定值：20
    @SerializedName("HeadVerID")
    private String headVerID = "20";
    //Appkey:项目Key
    @SerializedName("Appkey")
    private String appKey;
    //CHCode:渠道号
    @SerializedName("CHCode")
    private String chCode;
    //VerCode:应用的versionCode
    @SerializedName("VerCode")
    private String verCode;
    //VerID:对应后台集成ID
    @SerializedName("VerID")
    private String verID;
    //IsDebug:是否调试模式
    @SerializedName("IsDebug")
    private String isDebugModel;
    //SdkVer:信誉分SDK版本
    @SerializedName("SdkVer")
    private String sdkVer;
    //SdkVerID:信誉分SDK版本ID
    @SerializedName("SdkVerID")
    private String sdkVerID;
    //PlatForm:平台
    @SerializedName("PlatForm")
    private String platform;
    //PlatForm2:平台2
    @SerializedName("PlatForm2")
    private String platform2;
    /**
     * Product identifier from AppConfig2.productId. SignedApiUrls sends the same config value as
     * the ProductID query parameter when it signs a request.
     */
    @SerializedName("ProductID")
    private String productID;
    //ProjectID:集成后台应用ID
    @SerializedName("ProjectID")
    private String projectID;
    //PackageName:调用方应用包名
    @SerializedName("PackageName")
    private String packageName;
    //OSType:系统类型
    @SerializedName("OSType")
    private String osType;
    //Screen:屏幕分辨率 宽*高
    @SerializedName("Screen")
    private String screen;
    //DeviceLang:设备语言
    @SerializedName("DeviceLang")
    private String deviceLang;
    //AppLang:应用语言
    @SerializedName("AppLang")
    private String appLang;
    //Country:国家
    @SerializedName("Country")
    private String country;
    //Lang:语言
    @SerializedName("Lang")
    private String lang;
    //OSVer:操作系统版本
    @SerializedName("OSVer")
    private String osVer;
    //OSSdkVer:安卓版本对应的SDK版本
    @SerializedName("OSSdkVer")
    private String osSdkVer;
    //DeviceModel:手机型号
    @SerializedName("DeviceModel")
    private String deviceModel;
    //DeviceType:设备类型
    @SerializedName("DeviceType")
    private String deviceType;
    //Net:网络类型
    @SerializedName("Net")
    private String net;
    //TimeZone:时区
    @SerializedName("TimeZone")
    private String timeZone;
    //MCC:MNC
    @SerializedName("MCC")
    private String mcc;

    /**
     * 处理头部的信息
     */
    public void processBaseHeader() {
        //配置 配置分组 信息
        setProjectID(AppConfig2.projectId);
        // Identity values are copied from AppConfig2's static fields as they are at call time,
        // nulls included, so AppConfig2 must be populated before this method runs.
        setProductID(AppConfig2.productId);
        setAppKey(AppConfig2.appKey);
        setPackageName(AppConfig2.packageName);
        setChCode(AppConfig2.chCode);
        setVerCode(AppConfig2.verCode);
        setVerID(AppConfig2.verId);

        // IsDebug is written only in debug mode. Otherwise the field keeps its earlier value,
        // which is null on a fresh instance, and Gson with default settings leaves null fields out
        // of its output.
        if (AppConfig2.isDebug) {
            setIsDebug("1");
        }

        // The SDK version and its ID are fixed literals written on every call, independent of
        // AppConfig2.
        setSdkVer("11.0.3.36");
        setSdkVerID("110336");
        setPlatform(AppConfig2.platform);
        setPlatform2(AppConfig2.platform2);

        //2,android
        setOsType("2");
        // Width and height are joined with '*'; for example, 1080 and 2340 give "1080*2340".
        setScreen(AppConfig2.screenWidth + "*" + AppConfig2.screenHeight);
        setDeviceLang(AppConfig2.deviceLang);

        // App language is stored only when it is non-empty, so an empty result leaves the previous
        // value in place rather than writing an empty string.
        String appLang = LanguageUtil.getAppLanguage();
        if (!TextUtils.isEmpty(appLang)) {
            setAppLang(appLang);
        }

        //获取语言
        setLang(LanguageUtil.getLanguage());
        setOsVer(AppConfig2.osVer);
        setOsSdkVer(AppConfig2.osSdkVer);
        setDeviceModel(AppConfig2.deviceModel);
        setDeviceType(AppConfig2.deviceType);
        //网络类型
        setNet(NetworkUtils2.getNetworkTypeCode(AiolosSdk.getInstance().getContext()));
        // Country is taken from the JVM default locale and time zone from the TimeUtils offset
        // string at call time, not from AppConfig2.
        setCountry(Locale.getDefault().getCountry());
        setTimeZone(TimeUtils.getTimeZoneOffsetString());

        // Any failure while reading MCC/MNC is caught and printed so the rest of the header is
        // still filled; mcc then keeps its previous value.
        try {
            //信誉分上报 MNC MCC
            setMcc(LanguageUtil.getMNC());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each setter overwrites one field with no checks; passing null drops that key from Gson's
     * default output.
     */
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setChCode(String chCode) {
        this.chCode = chCode;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public void setVerID(String verID) {
        this.verID = verID;
    }

    public void setIsDebug(String isDebugModel) {
        this.isDebugModel = isDebugModel;
    }

    public void setSdkVer(String sdkVer) {
        this.sdkVer = sdkVer;
    }

    public void setSdkVerID(String sdkVerID) {
        this.sdkVerID = sdkVerID;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlatform2(String platform2) {
        this.platform2 = platform2;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setDeviceLang(String deviceLang) {
        this.deviceLang = deviceLang;
    }

    public void setAppLang(String appLang) {
        this.appLang = appLang;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    public void setOsSdkVer(String osSdkVer) {
        this.osSdkVer = osSdkVer;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }
}
