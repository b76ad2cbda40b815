// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.core;

import com.ralbetec.jalnoren.ad.core.bean.AdMediaBean;

import java.util.Map;

/** What the app hands the SDK at init: switches, ids and its callbacks. */
public class AdConfig {
    private boolean debug;
    private boolean useDemoIdForApp;
    private int productId;
    private String channel;
    private int businessId;
    private boolean screenVertical = true;
    private boolean disablePersonalData;
    private boolean enableOwnStat;
    private boolean disableShowNativeTimeout;
    private IAnalyticsEventRecorder analyticsEventRecorder;
    private IThirdAnalyticsEventRecorder thirdAnalyticsEventRecorder;
    private IApiClickCallBack apiClickCallBack;
    private DeviceCallBack deviceCallBack;
    private OaidCallBack oaidCallBack;
    private WeMediaConfig weMediaConfig;
    private WeMediaCallBack weMediaCallBack;

    public void setDebug(boolean debug) { this.debug = debug; }
    public boolean isDebug() { return debug; }
    public void setUseDemoIdForApp(boolean useDemoIdForApp) { this.useDemoIdForApp = useDemoIdForApp; }
    public boolean isUseDemoIdForApp() { return useDemoIdForApp; }
    public void setProductId(int productId) { this.productId = productId; }
    public int getProductId() { return productId; }
    public void setChannel(String channel) { this.channel = channel; }
    public String getChannel() { return channel; }
    public void setBusinessId(int businessId) { this.businessId = businessId; }
    public int getBusinessId() { return businessId; }
    public void setScreenVertical(boolean screenVertical) { this.screenVertical = screenVertical; }
    public boolean isScreenVertical() { return screenVertical; }
    public void setDisablePersonalData(boolean disablePersonalData) { this.disablePersonalData = disablePersonalData; }
    public boolean isDisablePersonalData() { return disablePersonalData; }
    public void setEnableOwnStat(boolean enableOwnStat) { this.enableOwnStat = enableOwnStat; }
    public boolean isEnableOwnStat() { return enableOwnStat; }
    public void setDisableShowNativeTimeout(boolean disable) { this.disableShowNativeTimeout = disable; }
    public boolean isDisableShowNativeTimeout() { return disableShowNativeTimeout; }
    public void setAnalyticsEventRecorder(IAnalyticsEventRecorder recorder) { this.analyticsEventRecorder = recorder; }
    public IAnalyticsEventRecorder getAnalyticsEventRecorder() { return analyticsEventRecorder; }
    public void setThirdAnalyticsEventRecorder(IThirdAnalyticsEventRecorder recorder) { this.thirdAnalyticsEventRecorder = recorder; }
    public IThirdAnalyticsEventRecorder getThirdAnalyticsEventRecorder() { return thirdAnalyticsEventRecorder; }
    public void setApiClickCallBack(IApiClickCallBack callBack) { this.apiClickCallBack = callBack; }
    public IApiClickCallBack getApiClickCallBack() { return apiClickCallBack; }
    public void setDeviceCallBack(DeviceCallBack callBack) { this.deviceCallBack = callBack; }
    public DeviceCallBack getDeviceCallBack() { return deviceCallBack; }
    public void setOaidCallBack(OaidCallBack callBack) { this.oaidCallBack = callBack; }
    public OaidCallBack getOaidCallBack() { return oaidCallBack; }
    public void setWeMediaConfig(WeMediaConfig weMediaConfig) { this.weMediaConfig = weMediaConfig; }
    public WeMediaConfig getWeMediaConfig() { return weMediaConfig; }
    public void setWeMediaCallBack(WeMediaCallBack callBack) { this.weMediaCallBack = callBack; }
    public WeMediaCallBack getWeMediaCallBack() { return weMediaCallBack; }

    /** Where an ad click leads: the app opens deep links, stores, web pages and mini programs. */
    public interface IApiClickCallBack {
        void toAppBusiness(DeepLinkBean deepLinkBean, IDeepLinkBack back);

        void toApplet(int platformEnum, int ext1, int ext2, String ext3, String extra, IToAppletCallBack back);

        void showDownloadDialog(int type);

        void closeDownloadDialog(int type);

        void showParentCheck(int placementId, int type, IDialogCallBack back);

        void toWebView(int requestCode, int platformEnum, String viewUrl, String title, boolean isLandscape,
                       boolean isCanCancel, String extra);

        void toCommonWebView(String url, AdProviderType providerType, String title, String subTitle, String extra,
                             boolean isNeedCommonParam, boolean isNeedReloadInBack);

        void toMarket(int requestCode, int platformEnum, String ext1, String ext2, String ext3, IToMarketCallBack back);

        AdMediaBean getAdMediaBean(int requestCode);
    }

    public static class DeepLinkBean {
        public String deepLink;
        public int placementId;
        public String dotTag;
    }

    public interface IDeepLinkBack {
        void onConfirm();

        void onCancel();

        void onClick();

        void onDismiss();
    }

    public interface IToMarketCallBack {
        void onClick();
    }

    public interface IToAppletCallBack {
        void onCancel();
    }

    public interface IDialogCallBack {
        void onConfirm(boolean isForceVerify);

        void onDismiss();
    }

    public interface OaidCallBack {
        String getOaid();
    }

    /** Device ids the SDK may use, each behind the app's consent switch. */
    public abstract static class DeviceCallBack {
        public boolean canUsePhoneState() { return false; }
        public boolean canUseOaid() { return false; }
        public boolean canUseMacAddress() { return false; }
        public String getImei() { return null; }
        public String[] getImeis() { return null; }
        public String getOaid() { return null; }
        public String getMacAddress() { return null; }
        public String getAndroidId() { return null; }
    }

    /** Bundled default data of the own-promotion ads. */
    public static class WeMediaConfig {
        private String defaultDataJsonFilePath;
        private String defaultDataResourcePath;

        public void setDefaultDataJsonFilePath(String path) { this.defaultDataJsonFilePath = path; }
        public String getDefaultDataJsonFilePath() { return defaultDataJsonFilePath; }
        public void setDefaultDataResourcePath(String path) { this.defaultDataResourcePath = path; }
        public String getDefaultDataResourcePath() { return defaultDataResourcePath; }
    }

    public interface WeMediaCallBack {
        void toMarket(int adType, String wId, IToMarketCallBack callback);

        String getAiolosSessionId();

        String getAdAge();

        void updateUiData(Map<String, String> extraInfo);
    }
}
