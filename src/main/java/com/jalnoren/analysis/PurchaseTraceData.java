/*
 * Collects the attributes of one purchase flow (name, from, content, goods, price, coupons, tags)
 * in a string map. It sends that map as the custom extras of exposure, purchase-start,
 * purchase-result and verification events through AnalysisManager.sharjah(). Each send builds a
 * fresh map from the current member status plus every stored attribute, so setters called before a
 * send affect it and later ones do not. A static newName, shared by all instances and set by
 * updateNewName, is added as new_name to start, result and verify events but not to exposure
 * events. The optional source travels beside the map on each event bean.
 */
package com.jalnoren.analysis;

import android.text.TextUtils;

import com.jalnoren.plugins.pao.MemberCenterPao;
import com.jalnoren.utils.StringUtil;
import com.ralbetec.jalnoren.account.base.AccountManager;
import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class PurchaseTraceData {

    public static final String TAG = PurchaseTraceData.class.getSimpleName();

    // 会员状态
    public @interface VipStatus {
        /**
         * Values sent under vipStatus, chosen from the account's member flag when the event is
         * built.
         */
        String YES = "是";
        String NO = "否";
    }

    // 入口名称
    @Retention(RetentionPolicy.SOURCE)
    public @interface NameType {
        /**
         * Constants for the name argument; with SOURCE retention the annotation is dropped at
         * compile time, but the String constants stay usable as ordinary constants.
         */
        String HOME_VIP_ENTRY = "首页-会员入口";
        String HOME_PAY_DIALOG = "付费弹窗";
        String MEMBER_EXPIRE_DIALOG = "续费弹窗";
        String IN_PC_ENTRY = "家长中心内会员入口";
        String VIDEO_ENTRY = "视频入口";
        String PACKAGE_ENTRY = "子包入口";
        String NEW_PACKAGE_DIALOG = "新品弹窗";
        String COUPON_DIALOG = "优惠券弹窗";
        String COUPON_EXPIRE_DIALOG = "优惠券到期弹窗";
        String DISCOUNTS_MEAL_DIALOG = "定向优惠套餐弹窗";
        String BANNER_NEAR_ENTRY = "banner免广告";
        String ACCOUNT_OPERATE_RECOMMEND = "账号中心运营入口";
        String GAME_ENTRY = "游戏层入口";
        String ALBUM_ENTRY = "视频专辑";

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FromType {
        String HOME = "首页";
        String PARENT_CENTER = "家长中心";
        String REST = "休息页面";
        String OTHER_FOR_GAME = "其他路由";
        String GAME = "游戏层页面";
        String KNOWLEDGE_LIST = "知识列表页面";
        String MV = "MV播放页面";

        String SHUT_DOWN = "退屏";
        String SPLASH = "开屏";
        String VIP = "会员中心";
        String PASTER_BOOK = "百科图鉴";
        String ROUTE = "路由";
        String OTHER = "其他";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentType {
        String VIDEO = "视频";
        String AUDIO = "音频";
        String SUBPACKAGE = "子包";
    }

    // 支付结果
    private static final String PAY_STATE_SUCCESS = "成功";
    private static final String PAY_STATE_FAIL = "失败";

    // 购买方式
    public @interface VipType {
        /**
         * Written under vip_type; the constructor defaults it to VIP and setVipType can replace
         * it.
         */
        String VIP = "vip";
        String User_Group_Package = "vip优惠套餐";
        String App_Purchase = "内购";
    }

    // 打点条目
    private final static String EVENT_ENTER_VIEW_EXPLORE = "X76A81133_14CC_AF28_EF62_CEAB334F7ABC"; // 入口曝光打点
    /**
     * Event names handed to recordJsonEvent; purchase success and failure share the result id,
     * while exposure, member-center exposure, start and verification each have their own.
     */
    private final static String MEMBER_CENTER_EXPLORE = "DE3C5CB03_2223_6703_D852_67AE73A8ECCC"; // 会员中心曝光
    private final static String EVENT_PURCHASE_START = "H5E41D760_0777_53F4_3C84_9F99BBE4EF77";  // 付费开始
    private final static String EVENT_PURCHASE_RESULT = "Q01205693_A4C5_EDC4_34E4_5B60B7FD5ADC"; // 付费结果打点
    private final static String EVENT_VERIFY_RESULT = "VD62A409C_4BD8_A117_D04C_E3CB637F6ABB"; // 验证回调结果


    /**
     * Keys of the attribute map; the public ones let callers read or preset entries through
     * getResult or addExtra.
     */
    private static final String KEY_NAME = "name";
    private static final String KEY_FROM = "from";
    private static final String KEY_CONTAIN = "contain";
    private static final String KEY_CONTAIN_TYPE = "contain_type";
    private static final String KEY_SUBPACKAGE_KEY = "ident";
    private static final String KEY_SENCEKEY_SENCE = "sence";
    private static final String KEY_ALBUM_ID = "albumid";
    private static final String KEY_VIDEO_ID = "videoid";
    private static final String KEY_ACTIVITY = "activity";
    public static final String KEY_GOODS = "goods";
    public static final String KEY_VIP_TYPE = "vip_type";
    public static final String KEY_VIP_STATUS = "vipStatus";
    private static final String KEY_COUPONS_ID = "coupons_id";
    private static final String KEY_PAY_PRICE = "pay_price";
    public static final String KEY_TAG = "tag";

    private static final String KEY_PAY_TYPE = "pay_type";
    private static final String KEY_NEW_NAME = "new_name";

    /**
     * Static, so one value is shared by every instance and by copies; set only in updateNewName
     * and read by the start, result and verify senders.
     */
    private static String newName;

    /**
     * Attribute map copied into every event; each key holds one value, so later setters and extras
     * overwrite earlier ones.
     */
    private final Map<String, String> result = new HashMap<>();
    private String source;

    /**
     * Order matters: name and from go in first, then the defaults vip_type=vip and tag=付费内容, then
     * extra, so an extra map with any of those keys overrides them, e.g. extra {tag: x} leaves tag
     * as x.
     */
    public PurchaseTraceData(String name, String from, String source, Map<String, String> extra) {
        result.put(KEY_NAME, name);
        result.put(KEY_FROM, from);
        setVipType(VipType.VIP);
        setTag("付费内容");
        this.source = source;
        addExtra(extra);
    }

    public PurchaseTraceData(String name, String from) {
        this(name, from, null, null);
    }

    public void setName(String name) {
        result.put(KEY_NAME, name);
    }

    public String getName() {
        return result.get(KEY_NAME);
    }

    public String getFrom() {
        return result.get(KEY_FROM);
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setContain(String[] contains) {
        // Replaces any previous contain value with one string built by StringUtil.join with a
        // comma separator.
        final String contain = StringUtil.join(",", contains);
        result.put(KEY_CONTAIN, contain);
    }

    public void setContentType(@ContentType String type) {
        result.put(KEY_CONTAIN_TYPE, type);
    }

    public void setSubPackageKey(String key) {
        result.put(KEY_SUBPACKAGE_KEY, key);
    }

    public void setSceneParam(String value) {
        result.put(KEY_SENCEKEY_SENCE, value);
    }

    public void setAlbumId(String id) {
        result.put(KEY_ALBUM_ID, id);
    }

    public void setVideoId(String id) {
        result.put(KEY_VIDEO_ID, id);
    }

    public void setActivity(String activity) {
        result.put(KEY_ACTIVITY, activity);
    }

    public void setGoods(String goodsName) {
        result.put(KEY_GOODS, goodsName);
    }

    private String getVipStatus() {
        // Evaluated for every event through getCommonEvent, so the status reflects membership at
        // send time, not at construction.
        return AccountManager.getMemberData().isMembers() ? VipStatus.YES : VipStatus.NO;
    }

    public void setVipType(String type) {
        result.put(KEY_VIP_TYPE, type);
    }

    public void setCouponsId(String id) {
        result.put(KEY_COUPONS_ID, id);
    }

    public void setPayPrice(Object price) {
        // String.valueOf turns any price into text, e.g. 9.9 becomes "9.9" and null becomes
        // "null".
        result.put(KEY_PAY_PRICE, String.valueOf(price));
    }

    public void setTag(String... tags) {
        // A null or empty call keeps the existing tag, which is the constructor's default unless
        // it was changed.
        if (tags == null || tags.length == 0) {
            return;
        }
        final String tag = StringUtil.join(",", tags);
        result.put(KEY_TAG, tag);
    }

    public String getTag() {
        return result.get(KEY_TAG);
    }

    public void addExtra(Map<String, String> extra) {
        if (extra != null && !extra.isEmpty()) {
            // putAll overwrites existing keys, so extra may replace name, from or any value set
            // earlier.
            result.putAll(extra);
        }
    }

    public Map<String, String> getResult() {
        // Returns the live map, not a copy: changes made through it show up in later events and in
        // deepCopy.
        return result;
    }

    /**
     * 记录当前的入口名称，打点用
     */
    public void updateNewName() {
        // Only inside the member center does the entry name become newName; elsewhere it is
        // cleared to "", which the senders treat as absent because they check isEmpty.
        if (MemberCenterPao.isInMemberCenter()) {
            newName = getName();
        } else {
            newName = "";
        }
    }

    // ---------------- 打点 start -----------------

    public void sendExploreEvent() {
        // Exposure events carry only the common map; new_name is never added here.
        recordJsonEvent(EVENT_ENTER_VIEW_EXPLORE, getCommonEvent());
    }

    public void sendMemberCenterExploreEvent() {
        recordJsonEvent(MEMBER_CENTER_EXPLORE, getCommonEvent());
    }

    public void sendPurchaseStartEvent() {
        final Map<String, String> event = getCommonEvent();
        // new_name is added only when the last updateNewName call, from any instance, stored a
        // non-empty value.
        if (!TextUtils.isEmpty(newName)) {
            event.put(KEY_NEW_NAME, newName);
        }
        recordJsonEvent(EVENT_PURCHASE_START, event);
    }

    public void sendVerifySuccessEvent() {
        sendVerifyResultEvent("验证成功");
    }

    public void sendVerifyErrorEvent() {
        sendVerifyResultEvent("验证失败");
    }

    public void sendVerifyCancelEvent() {
        sendVerifyResultEvent("取消");
    }

    public void sendPurchaseSuccessEvent(String couponsId) {
        final Map<String, String> event = getCommonEvent();
        event.put(KEY_PAY_TYPE, PAY_STATE_SUCCESS);
        // Put after the common map, so it replaces any coupons_id already in result; an empty
        // argument is sent as 无, e.g. null gives 无 and "c12" gives c12.
        event.put(KEY_COUPONS_ID, TextUtils.isEmpty(couponsId) ? "无" : couponsId);
        if (!TextUtils.isEmpty(newName)) {
            event.put(KEY_NEW_NAME, newName);
        }
        recordJsonEvent(EVENT_PURCHASE_RESULT, event);
    }

    public void sendPurchaseErrorEvent(String reason, String couponsId) {
        final Map<String, String> event = getCommonEvent();
        event.put(KEY_PAY_TYPE, PAY_STATE_FAIL);
        // failure_reason is left out when no reason is given, while pay_type is set to 失败 in every
        // case.
        if (!TextUtils.isEmpty(reason)) {
            event.put("failure_reason", reason);
        }
        event.put(KEY_COUPONS_ID, TextUtils.isEmpty(couponsId) ? "无" : couponsId);
        if (!TextUtils.isEmpty(newName)) {
            event.put(KEY_NEW_NAME, newName);
        }
        recordJsonEvent(EVENT_PURCHASE_RESULT, event);
    }

    public void sendPurchaseErrorNetEvent() {
        // Network failure and cancellation pass null, so coupons_id is sent as 无.
        sendPurchaseErrorEvent("网络异常", null);
    }

    public void sendPurchaseErrorCancel() {
        sendPurchaseErrorEvent("取消支付", null);
    }

    private void sendVerifyResultEvent(String verifyResultMsg) {
        final Map<String, String> event = getCommonEvent();
        // check_result carries the text chosen by whichever public verify sender called this
        // method.
        event.put("check_result", verifyResultMsg);
        if (!TextUtils.isEmpty(newName)) {
            event.put(KEY_NEW_NAME, newName);
        }
        recordJsonEvent(EVENT_VERIFY_RESULT, event);
    }

    private void recordJsonEvent(String eventName, Map<String, String> extra) {
        // source may be null for objects built with the two-argument constructor; it is set on the
        // bean as it is.
        AnalyticsDataBean bean = new AnalyticsDataBean();
        bean.setEventName(eventName);
        bean.setCustomExtras(extra);
        bean.setSource(source);
        AnalysisManager.sharjah().recordEvent(bean);
    }

    private Map<String, String> getCommonEvent() {
        // vipStatus goes in before result, so a vipStatus key placed in result by the constructor
        // or addExtra wins over the computed one; the separate map also keeps per-event keys such
        // as pay_type out of result.
        final Map<String, String> output = new HashMap<>(8);
        output.put(KEY_VIP_STATUS, getVipStatus());
        output.putAll(result);
        return output;
    }
    // ---------------- 打点 end -----------------

    public static PurchaseTraceData deepCopy(PurchaseTraceData dt) {
        // getResult supplies every stored key as extra, which the constructor puts after its own
        // name, from and defaults, so the copy ends up with the same entries in a HashMap of its
        // own; newName is static and is shared rather than copied.
        return new PurchaseTraceData(dt.getName(), dt.getFrom(), dt.getSource(), dt.getResult());
    }
}
