/*
 * Sets up the app's network layer and is the shared entry point for creating services, getting
 * base URLs and getting per-domain links. init must run first: it registers a header callback,
 * prepares the network helper and the Gua manager, and builds the domain objects, whose URL
 * getters otherwise return an empty string. Whenever the network layer asks for common headers,
 * the callback fills in analytics, user, app and network fields. It then merges a map of extra
 * headers that setCommonHeaderMap updates from JSON, so each JSON update reaches the header
 * requests made after it.
 */
package com.jalnoren.base.net;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.base.net.domain.AppDataConfigDomain;
import com.jalnoren.base.net.domain.CustomerServiceDomain;
import com.jalnoren.base.net.domain.InfoCollectionProtocolDomain;
import com.jalnoren.base.net.domain.InfoPermissionProtocolDomain;
import com.jalnoren.base.net.domain.InfoShareThirdProtocolDomain;
import com.jalnoren.base.net.domain.RedeemCouponDomain;
import com.jalnoren.base.net.domain.RedeemVipDomain;
import com.jalnoren.base.net.domain.RefundDomain;
import com.jalnoren.base.net.domain.ResourceDomain;
import com.jalnoren.base.net.domain.RestAudioPlayDomain;
import com.jalnoren.base.net.domain.VipAutoPayAgreementDomain;
import com.jalnoren.base.net.domain.VipPermissionDomain;
import com.jalnoren.base.net.domain.VipServiceProtocolDomain;
import com.jalnoren.base.net.domain.WonderfulMallDomain;
import com.jalnoren.base.net.domain.ZtAccountDomain;
import com.jalnoren.bean.ChangeLanguageTime;
import com.jalnoren.plugins.pao.AccountPao;
import com.jalnoren.plugins.pao.UnionConfigPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.ChannelUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.UserUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;
import com.ralbetec.jalnoren.bbnetwork.InitCallback;
import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * All state is static: a header map shared by the JSON setter and the header callback, the last
 * seen language, and one domain object per link getter.
 */
public class ApiManager {

    /**
     * Both constants are bare host names with no scheme; the second differs only by its added
     * global segment.
     */
    public static final String USER_BEHAVIOR_LINK = "tjinit-event.kidsapp.example";
    public static final String USER_BEHAVIOR_LINK_ABROAD = "tjinit-global-event.kidsapp.example";
    /**
     * 头部公共参数
     */
    private static final Map<String, String> mCommonHeaderMap = new HashMap<>();
    /**
     * Call once before any service or domain getter is used. NetworkManager.init receives "3" for
     * an international build and "2" otherwise. The domain fields are assigned only here, so every
     * getter below returns "" until this has run, and calling it again replaces them with new
     * instances.
     */
    public static void init() {
        //网络初始化
        NetworkManager.init(ApkUtil.isInternationalApp() ? "3" : "2", new InitCallback() {
            // The callback fills the header map in a fixed order, and a later step overwrites an
            // earlier one for the same key.
            @Override
            public void setCommonHeaderInfo(Map<String, String> header) {
                setAiolosInfo(header);
                setUserInfo(header);
                setAppInfo(header);
                // Runs last, so entries from setCommonHeaderMap replace any same-named header set
                // by the three steps above.
                setCommonHeader(header);
            }
        });
        // The GuaApiManager.getInstance() call that follows only forces that class to load, which
        // builds its domain and singleton; its return value is discarded.
        BBNetWorkHelper.initNetWorkManager();
        //瓜的网络初始化
        GuaApiManager.getInstance();
        //Domain初始化
        resourceDomain = new ResourceDomain();
        // Each domain object is created once here and asked for its URL only when a getter runs,
        // so a getter returns whatever the object reports at that moment.
        redeemCouponDomain = new RedeemCouponDomain();
        refundDomain = new RefundDomain();
        redeemVipDomain = new RedeemVipDomain();
        vipServiceProtocolDomain = new VipServiceProtocolDomain();
        vipPermissionDomain = new VipPermissionDomain();
        vipAutoPayAgreementDomain = new VipAutoPayAgreementDomain();
        ztAccountDomain = new ZtAccountDomain();

        infoCollectionProtocolDomain = new InfoCollectionProtocolDomain();
        infoShareThirdProtocolDomain = new InfoShareThirdProtocolDomain();
        infoPermissionProtocolDomain = new InfoPermissionProtocolDomain();

        customerServiceDomain = new CustomerServiceDomain();
        wonderfulMallDomain=new WonderfulMallDomain();
        restAudioPlayDomain = new RestAudioPlayDomain();

        appDataConfigDomain = new AppDataConfigDomain();
    }

    /**
     * 创建后台接口的 service 对象，对 service 对象调用方法时会发送http请求
     */
    public static <T> T createParentService(Class<T> service) {
        // Uses the account network manager, whereas createCallService below uses the general one,
        // so choose by which backend the service interface targets.
        return BBNetWorkHelper.getAccountNetWorkManager().create(service);
    }

    /**
     * 创建巴比管理台的 service 对象，对 service 对象调用方法是会业务接口
     */
    public static <T> T createCallService(Class<T> service) {
        return BBNetWorkHelper.getNetWorkManager().create(service);
    }

    /**
     * 获取管理平台域名
     */
    public static String getCommonBaseUrl() {
        return BBNetWorkHelper.getCommonBaseUrl();
    }

    /**
     * 根据管理平台域名的接口名称 获取接口实际地址 可用于h5/视频播放等url拼接
     */
    public static String getCommonUrl(String action) {
        return BBNetWorkHelper.getCommonUrl(action);
    }

    /**
     * 获取后台域名
     */
    public static String getAccountBaseUrl() {
        return BBNetWorkHelper.getAccountBaseUrl();
    }

    /**
     * @return 根据后台域名的接口名称 获取接口实际地址 可用于h5/视频播放等url拼接
     */
    public static String getAccountUrl(String actionUrl) {
        return BBNetWorkHelper.getAccountUrl(actionUrl);
    }

    /**
     * Merges the analytics header map into the request headers. If header already has a HeadVerID,
     * that key is first removed from the returned map, so putAll leaves the existing value in
     * place. SignIdent is then set unconditionally, overwriting any value the merged map carried.
     */
    private static void setAiolosInfo(Map<String, String> header) {
        Map<String, String> artificialMap = AiolosAnalysisManager.getInstance().getAiolosHeader();
        if (artificialMap != null) {
            if (header.containsKey("HeadVerID")) {
                artificialMap.remove("HeadVerID");
            }
            header.putAll(artificialMap);
        }
        header.put("SignIdent", AiolosAnalysisManager.getInstance().getAndroidid());
    }

    private static void setUserInfo(Map<String, String> header) {
        AccountPao.setUserInfo(header);
    }

    /**
     * Adds age, union-pay and network fields. AppAge uses the user's age when it is set; otherwise
     * it uses the APP_AGE integer from app metadata as a string, e.g. metadata 3 gives "3".
     */
    private static void setAppInfo(Map<String, String> header) {
        header.put("AdAge", UserUtil.getAge4SelfAd());
        String age = UserUtil.getAge();
        header.put("AppAge", TextUtils.isEmpty(age) ? "" + App.get().METADATA.getInt("APP_AGE") : age);
        header.put("isSupportUnionPay", getIsSupportUnionPayString());
        //网络
        header.put("Net", NetUtil.getNetworkStateWithValue(App.get()));
        //设置语言字段
        String nowLanguage = header.get("Lang");
        // Lang is read before setCommonHeader runs, so it holds only values already in the map at
        // this point. The first call just stores it. After that, a change records one analytics
        // event with the milliseconds since app start: stored "en", header "zh", start 1000 and
        // now 61000 give 60000, and language becomes "zh". A missing Lang after a stored value
        // also counts as a change and sets language to null.
        if (TextUtils.isEmpty(language)) {
            language = nowLanguage;
        } else {
            if (!language.equals(nowLanguage)) {
                language = nowLanguage;
                long changeLanguageTime = System.currentTimeMillis() - AppGlobal.getLong("GLOBAL_APP_START_TIME");
                AnalysisManager.recordEvent("R4AFD9313_6A54_AE73_7CFC_4990AE48FE75", ChangeLanguageTime.INSTANCE.getValue(changeLanguageTime));
            }
        }

    }

    /**
     * Checks the channels in the order Huawei, Xiaomi, Oppo, Vivo, Lenovo and uses only the first
     * match. Lenovo depends on UnionConfigPao, and any other channel yields false. The result is
     * "1" or "0" for the isSupportUnionPay header.
     */
    public static String getIsSupportUnionPayString() {
        boolean flag = ChannelUtil.isHuawei() ? ApkUtil.isSupportHuaweiPay()
                : ChannelUtil.isXiaomi() ? ApkUtil.isSupportXiaoPay()
                : ChannelUtil.isOppo() ? ApkUtil.isSupportOppoPay()
                : ChannelUtil.isVivo() ? ApkUtil.isSupportVivoPay()
                        : ChannelUtil.isLenovo() ? UnionConfigPao.isUnion() : false;
        if (flag) {
            return "1";
        }
        return "0";
    }

    /**
     * 设置SDK需要的头部公共参数
     */
    private static void setCommonHeader(Map<String, String> header) {
        header.putAll(mCommonHeaderMap);
    }

    /**
     * Parses a JSON object into the shared header map. Empty input is ignored, and malformed JSON
     * is caught and printed, leaving the map unchanged. Gson reads untyped JSON numbers as Double,
     * so {"v":1} stores "1.0".
     */
    public static void setCommonHeaderMap(String getMap) {
        if (!TextUtils.isEmpty(getMap)) {
            try {
                Type type = new TypeToken<Map<String, Object>>() {

                }.getType();
                Map<String, Object> map = new Gson().fromJson(getMap, type);
                setCommonHeaderMap(map);
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Merges rather than replaces: keys missing from getMap keep their old values. A null value
     * deletes its key if the key is present; if the key is absent, String.valueOf stores the text
     * "null". Every other value is stored in its string form, e.g. true becomes "true".
     */
    private static void setCommonHeaderMap(Map<String, Object> getMap) {
        if (getMap == null || getMap.isEmpty()) {
            return;
        }
        for (Map.Entry<String, Object> e : getMap.entrySet()) {
            String key = e.getKey();
            Object value = e.getValue();
            if (value == null && mCommonHeaderMap.containsKey(key)) {
                mCommonHeaderMap.remove(key);
                continue;
            }
            mCommonHeaderMap.put(key, String.valueOf(value));
        }
    }

    public interface COMMON_URL {
        String GET_VIDEO_INFO = "get_super_video";
    }

    /**
     * Relative paths under V2; the first already carries its flag/1 argument inside the path.
     */
    public interface PARENT_URL {
        String GET_VIP_QUESTION = "V2/ParentsCenter/get_vip_question/flag/1";
        //获取有权益的绘本列表
        String GET_VIP_RESOURCE_LIST = "V2/ParentsCenter/getVipResourceList";
        String GET_MEMBER_CENTER_TEXT = "V2/ParentsCenter/payadtitle";
        //用户权益
        String GET_USER_EQUITY = "V2/User/userEquity";
        String VIP_FEEDBACK_ADD = "V2/Feedback/vip_feedback_add";
        //权益图
        String GET_ENTITLEMENT_IMG_LIST = "V2/ParentsCenter/getEntitlementImgList";
        //获取品牌配置
        String GET_BRAND_CONFIG = "V2/ParentsCenter/getBrandConfig";
    }

    //语言
    private static String language;
    /**
     * These stay null until init; each getter below checks for null and returns "" instead of
     * throwing.
     */
    private static ResourceDomain resourceDomain;
    private static RedeemCouponDomain redeemCouponDomain;
    private static RefundDomain refundDomain;
    private static RedeemVipDomain redeemVipDomain;
    private static VipServiceProtocolDomain vipServiceProtocolDomain;
    private static VipPermissionDomain vipPermissionDomain;
    private static ZtAccountDomain ztAccountDomain;
    private static VipAutoPayAgreementDomain vipAutoPayAgreementDomain;
    private static InfoCollectionProtocolDomain infoCollectionProtocolDomain;
    private static InfoShareThirdProtocolDomain infoShareThirdProtocolDomain;
    private static InfoPermissionProtocolDomain infoPermissionProtocolDomain;
    private static CustomerServiceDomain customerServiceDomain;
    private static WonderfulMallDomain wonderfulMallDomain;
    private static RestAudioPlayDomain restAudioPlayDomain;
    private static AppDataConfigDomain appDataConfigDomain;


    /**
     * Every getter follows the same pattern: "" before init, otherwise the URL the domain object
     * reports at call time.
     */
    public static String getResourceDomain() {
        if (resourceDomain == null) {
            return "";
        }
        return resourceDomain.getUrl();
    }

    public static String getRefundDomain() {
        if (refundDomain == null) {
            return "";
        }
        return refundDomain.getUrl();
    }

    /**
     * 兑换码
     */
    public static String getRedeemCouponUrl() {
        if (redeemCouponDomain == null) {
            return "";
        }
        return redeemCouponDomain.getUrl();
    }

    public static String getRedeemVipUrl() {
        if (redeemVipDomain == null) {
            return "";
        }
        return redeemVipDomain.getUrl();
    }

    /**
     * 服务协议
     */
    public static String getVipH5Url() {
        if (vipServiceProtocolDomain == null) {
            return "";
        }
        return vipServiceProtocolDomain.getUrl();
    }

    /**
     * 详细权益
     */
    public static String getVipDetailH5Url() {
        if (vipPermissionDomain == null) {
            return "";
        }
        return vipPermissionDomain.getUrl();
    }

    public static String getVipAutoPayAgreementH5Url() {
        if (vipAutoPayAgreementDomain == null) {
            return "";
        }
        return vipAutoPayAgreementDomain.getUrl();
    }

    public static String getZtAccountUrl() {
        if (ztAccountDomain == null) {
            return "";
        }
        return ztAccountDomain.getUrl();
    }

    /**
     * 个人信息收集清单
     */
    public static String getInfoCollectionProtocolDomainUrl() {
        if (infoCollectionProtocolDomain == null) {
            return "";
        }
        return infoCollectionProtocolDomain.getUrl();
    }

    /**
     * 第三方信息共享清单
     */
    public static String getInfoShareThirdProtocolDomainUrl() {
        if (infoShareThirdProtocolDomain == null) {
            return "";
        }
        return infoShareThirdProtocolDomain.getUrl();
    }

    /**
     * 系统权限清单
     */
    public static String getInfoPermissionProtocolDomainUrl() {
        if (infoPermissionProtocolDomain == null) {
            return "";
        }
        return infoPermissionProtocolDomain.getUrl();
    }

    /**
     * 客服地址
     */
    public static String getCustomerServiceDomainUrl() {
        if (customerServiceDomain == null) {
            return "";
        }
        return customerServiceDomain.getUrl();
    }

    /**
     * 更多精彩
     */
    public static String getWonderfulMallDomainUrl() {
        if (wonderfulMallDomain == null) {
            return "";
        }
        return wonderfulMallDomain.getUrl();
    }

    public static String getRestAudioPlayDomainUrl() {
        if (restAudioPlayDomain == null) {
            return "";
        }
        return restAudioPlayDomain.getUrl();
    }

    /**
     * The name ends in Domain, but like the others it returns a URL string from getUrl.
     */
    public static String getAppDataConfigDomain() {
        if (appDataConfigDomain == null) {
            return "";
        }
        return appDataConfigDomain.getUrl();
    }
}
