/*
 * Defines the string names by which app modules, ad networks, analytics, payment, push and UI
 * features are identified, grouped loosely by area. The class has only static String fields and no
 * methods, so code that needs a module name reads one of these fields instead of repeating the
 * literal.
 */
package com.jalnoren.base.constants;

/**
 * Most fields are public static but not final, so any code may reassign them at run time and every
 * later reader sees the new value; only the last five are final.
 */
public class AppModuleName {

    public static String AdBase = "AdBase";
    public static String MainOverseas = "MainOverseas";
    public static String Main = "Main";
    /**
     * Field names and values differ in several places (JPUSH_AD gives "JPushAd"); other code
     * receives the string value, not the field name.
     */
    public static String JPUSH_AD = "JPushAd";
    public static String GOOGLE_DOWNLOAD_SOUND = "GoogleDownloadSound";
    public static String HwChannel = "HwChannel";
    public static String TTChannel = "TTChannel";
    public static String AdOppo = "AdOppo";
    public static String AdVivo = "AdVivo";
    public static String GdtSdk = "GdtSdk";
    public static String ToutiaoSdk = "ToutiaoSdk";
    public static String DomesticInterstitial = "DomesticInterstitial";
    public static String Bugly = "Bugly";
    public static String GameAssets = "GameAssets";
    public static String Agreement = "Agreement";
    public static String Cocos2dx = "Cocos2dx";
    public static String XiaomiUnion = "XiaomiUnion";
    public static String ShanYan = "ShanYan";
    public static String TencentWebView = "TencentWebView";
    public static String Timer = "Timer";
    public static String GROWINGIO = "GrowingIO";
    /**
     * Config yields "BBConfig", not "Config", so a search for the literal "Config" will not find
     * this module.
     */
    public static String Config = "BBConfig";
    public static String DebugSystem = "DebugSystem";
    public static String Deeplink = "Deeplink";
    public static String AIOLOS = "Aiolos";
    public static String MemberCenter = "MemberCenter";
    public static String GooglePlayPurchases = "GooglePlayPurchases";
    public static String GooglePlayBilling = "GooglePlayBilling";
    public static String Verify = "Verify";
    public static String BaseService = "BaseService";
    public static String Sentry = "Sentry";
    public static String Course = "Course";
    public static String Camera = "Camera";
    public static String IronSource = "IronSource";
    public static String Vungle = "Vungle";
    /**
     * Unity, UnityAds and AD_Unity ("AdUnity") are three distinct strings and are not
     * interchangeable.
     */
    public static String Unity = "Unity";
    public static String UnityAds = "UnityAds";
    /**
     * Mintegral and MintegralSdk likewise resolve to two different names.
     */
    public static String Mintegral = "Mintegral";
    public static String NewGamePop = "NewGamePop";
    public static String VideoOl = "VideoOl";
    public static String OppoNativeBanner = "OppoNativeBanner";
    public static String KuaiShouAd = "KuaiShouAd";
    /**
     * The value is spelled exactly like the field, "FirebaseAnalytis"; any code matching on it has
     * to use this same spelling.
     */
    public static String FirebaseAnalytis = "FirebaseAnalytis";
    public static String MustPlayGames = "MustPlayGames";
    public static String Sharjah = "Sharjah";
    public static String RemoteConfig = "RemoteConfig";
    public static String FcmPush = "FcmPush";
    public static String DownloadManager = "DownloadManager";

    public static String RewardedVideo = "RewardedVideo";
    public static String TopOn = "TopOn";
    public static String World = "World";

    public static String WorldNetImageManager = "WorldNetImageManager";
    public static String WorldHomeBackground = "WorldHomeBackground";

    /**
     * The AD_ prefix exists only in the field names: the values drop it, so AD_AdManager is
     * "AdManager" and AD_Admob is "Admob".
     */
    public static String AD_AdManager = "AdManager";
    public static String AD_JalnorenInterstitial = "JalnorenInterstitial";
    public static String AD_BannerManager = "BannerManager";
    public static String AD_Admob = "Admob";
    public static String AD_Adcolony = "Adcolony";
    public static String AD_Applovin = "Applovin";
    public static String AD_BaiduSdk = "BaiduSdk";
    public static String AD_Inmobi = "Inmobi";
    /**
     * AD_BaiduMobAds maps to the short form "BdAd", separate from AD_BaiduSdk's "BaiduSdk".
     */
    public static String AD_BaiduMobAds = "BdAd";
    public static String AD_Unity = "AdUnity";

    public static String GoogleSubscribe = "GoogleSubscribe";
    public static String CustomRewardedVideo = "CustomRewardedVideo";
    public static String ToutiaoAd = "ToutiaoAd";
    public static String ParentCenter = "ParentCenter";
    public static String UmAnalysis = "UmAnalysis";
    public static String Interstitial = "Interstitial";
    public static String Gdt = "Gdt";
    public static String GameFix = "GameFix";
    public static String PackManager = "PackManager";
    public static String Rest = "Rest";
    public static String RecordNew = "RecordNew";
    public static String HuaweiPush = "HuaweiPush";
    public static String HotFix = "HotFix";
    public static String HuaweiAccount = "HuaweiAccount";
    public static String Sign = "Sign";
    public static String SplashAdManager = "SplashAdManager";
    public static String ThirdAdShower = "ThirdAdShower";
    public static String MsaSdk = "MsaSdk";
    public static String MintegralSdk = "MintegralSdk";
    public static String GoogleUpdate = "GoogleUpdate";
    public static String PermissionsDialog = "PermissionsDialog";
    public static String ParentCenterInsert = "ParentCenterInsert";
    public static String UmengShare = "UmengShare";
    public static String StartupView = "StartupView";
    public static String VideoView = "VideoView";
    public static String PayView = "PayView";
    public static String HuaweiAnalytics = "HuaweiAnalytics";
    public static String JalnorenUpdate = "JalnorenUpdate";
    public static String HuaweiPay = "HuaweiPay";
    public static String JalnorenAd = "JalnorenAd";
    public static String WeMedia = "WeMedia";
    public static String Shop = "Shop";
    public static String GoogleVerify = "GoogleVerify";
    public static String HuaweiAd = "HuaweiAd";
    public static String Subscribe = "Subscribe";
    /**
     * ACCOUNT and ACCOUNT_LOGOUT give "Account" and "AccountLogout"; the upper-case field names do
     * not carry over into the values.
     */
    public static String ACCOUNT = "Account";
    public static String ACCOUNT_LOGOUT = "AccountLogout";
    public static String Shutdown = "Shutdown";
    /**
     * From here on the fields are final, so they cannot be reassigned. Their literals are also
     * copied into callers at compile time, so changing one needs those callers recompiled.
     */
    public final static String GoogleIdentifier = "GoogleIdentifier";
    public final static String PayBase = "PayBase";
    /**
     * RATE is the only value in this class kept entirely in upper case.
     */
    public final static String RATE = "RATE";
    public static final String UMP = "Ump";
    public final static String WelcomeInsert = "WelcomeInsert";
}
