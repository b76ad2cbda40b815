/*
 * Routes membership-center requests from the rest of the app to the plugin found by
 * getPlugin(AppModuleName.MemberCenter). Each call does nothing, or returns false, when that
 * lookup gives null. The toMemberCenter overloads all end in the six-argument public version. It
 * first stores the SourceData, then calls the private five-argument version. That version records
 * an analytics event, fills the static SourceName, from, extra and mPurchaseTraceData fields, and
 * only then opens the plugin page. These statics are shared global state: later reads such as
 * getSource see the values from the most recent navigation. The build* methods create the
 * SourceData that describes where a visit came from.
 */
package com.jalnoren.plugins.pao;

import android.app.Activity;
import android.text.TextUtils;

import com.jalnoren.analysis.PurchaseTraceData;
import com.jalnoren.app.App;
import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.listeners.CouponDialogListener;
import com.jalnoren.listeners.IConsumer;
import com.jalnoren.plugins.interfaces.IMemberCenter;
import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe:会员相关全局类
 */

public class MemberCenterPao extends BasePao {

    /**
     * The members of an annotation interface are implicitly public static final fields, so these
     * labels can be read as plain constants without applying the annotation anywhere.
     */
    public @interface VipTraceSource {
        String HomeVip = "首页vip入口";
        String ParentCenter = "家长中心内入口";
        String GameId = "";
        String VideoId = "";
        String Interstitial = "插屏广告入口";
        String Banner = "广告Banner入口";
    }

    /**
     * 会员页的来源
     */
    public @interface HqyVipSource {
        /**
         * buildRouteSource uses Route as the top-level source unless its second argument equals
         * ACCOUNT_OPERATE_RECOMMEND.
         */
        String Route = "路由";
        String Renewal = "续费提醒弹窗";//即会过期弹窗
        /**
         * buildAdSource always uses AD as the top-level source.
         */
        String AD = "直客广告";
        String Video = "首页锁定视频";
        String VideoAlbum = "专辑内锁定视频";
        String Game = "锁定子包";
        String Banner = "广告banner入口";
        /**
         * When this value is passed as source2 to buildRouteSource, it replaces Route as the
         * top-level source.
         */
        String ACCOUNT_OPERATE_RECOMMEND = "账号中心运营入口";
        String ParentCenter = "家长中心";
        String HomeVip = "首页VIP入口";
        String NewPackageDialog = "新品弹窗";
        /**
         * Other is the fallback second-level source in buildAdSource and buildRouteSource when
         * their input is empty. It equals the default SourceData.source and the fallback label
         * that toMemberCenter wraps into from.
         */
        String Other = "其他";
        String COUPON = "优惠券弹窗";
        String RecommendDialog = "付费弹窗";
        String KnowledgeList = "知识列表页面";
        String PASTER_BOOK = "百科图鉴";
        String UserGroupPackageDialog = "定向套餐";
    }

    /**
     * 过期弹窗的来源
     */
    public @interface ExpireDialogFrom {
        /**
         * These labels are passed as from to canShowExpireDialog and to the expire and coupon
         * dialog methods, which hand them to the plugin unchanged.
         */
        String GAME = "游戏";
        String HOME = "首页";
        String MEMBER_CENTER = "会员页";
        String PARENT_CENTER = "家长中心";
    }

    /**
     * Overwritten on every navigation: it takes purchaseSource when that is non-empty, otherwise
     * the trace data's name. Starts as an empty string.
     */
    public static String SourceName = "";
    /**
     * Holds the SourceData from the latest six-argument toMemberCenter call. It is null before the
     * first navigation, or if null was passed, and getSource returns an empty string in that case.
     */
    public static SourceData mSourceData;
    /**
     * Holds the same object on which updateNewName is then called, so readers see it after that
     * update.
     */
    public static PurchaseTraceData mPurchaseTraceData;
    /**
     * Holds either the trace data's raw source string or a JSON array with one label. Null until
     * the first navigation.
     */
    public static String from = null;
    /**
     * Holds a copy of up to four keys from the trace data's result map. Null until the first
     * navigation.
     */
    public static Map<String, String> extra = null;

    /**
     * 是否有会员中心，
     * 判断的依据是会员中心是否已集成
     *
     * @return true：有，false：无
     */
    public static boolean isAvailable() {
        // Same check as isThere: true only when the plugin lookup returns a non-null object.
        return null != getPlugin(AppModuleName.MemberCenter);
    }

    /**
     * Returns the top-level source of the most recently stored SourceData, or an empty string when
     * none is stored.
     */
    public static String getSource() {
        if (null == mSourceData) return "";
        return mSourceData.source;
    }

    /**
     * IPC entry point. Both arguments are JSON strings that are parsed into PurchaseTraceData and
     * SourceData. The page opens on the app's current activity with an empty source name.
     */
    @IPCAnnotation
    public static void toMemberCenter(String purchaseTraceDataStr, String sourceDataStr) {
        toMemberCenter(App.get().getCurAct(), "",
                JsonUtil.fromJson(purchaseTraceDataStr, PurchaseTraceData.class),
                JsonUtil.fromJson(sourceDataStr, SourceData.class));
    }

    /**
     * 进入会员页
     *
     * @param activity
     */
    public static void toMemberCenter(Activity activity, PurchaseTraceData purchaseTraceData, SourceData sourceData) {
        // Passes an empty sourceName, so the plugin receives an empty name.
        toMemberCenter(activity, "", purchaseTraceData, sourceData);
    }

    /**
     * 子包进入会员页
     */
    public static void toMemberCenter(Activity activity, String sourceName, PurchaseTraceData purchaseTraceData, SourceData sourceData) {
        // Passes an empty purchaseSource and isSendGa false. SourceName then comes from the trace
        // data's name, and from falls back as described in the private overload.
        toMemberCenter(activity, sourceName, "", purchaseTraceData, false, sourceData);
    }

    /**
     * 子包进入会员页
     *  @param activity
     * @param sourceName
     * @param purchaseTraceData
     * @param isSendGa
     */
    public static void toMemberCenter(Activity activity, String sourceName, PurchaseTraceData purchaseTraceData, boolean isSendGa, SourceData sourceData) {
        // Same as the previous overload, except that the caller chooses isSendGa.
        toMemberCenter(activity, sourceName, "", purchaseTraceData, isSendGa,sourceData);
    }

    /**
     * purchaseTraceData must not be null, because getName, getSource, getResult and updateNewName
     * are called on it unconditionally. The public caller sets mSourceData before this runs, so
     * both pieces of state are in place when the plugin opens.
     */
    private static void toMemberCenter(Activity activity, String sourceName, String purchaseSource, PurchaseTraceData purchaseTraceData, boolean isSendGa) {
        // The event is recorded before anything else, even when the plugin turns out to be
        // missing.
        AnalysisManager.recordEvent("BAF2962CF_6F96_2577_61A0_BEC986266FB0");
        // A non-empty purchaseSource takes precedence over the trace data's own name.
        if (TextUtils.isEmpty(purchaseSource)) {
            SourceName = purchaseTraceData.getName();
        } else {
            SourceName = purchaseSource;
        }
        String source = purchaseTraceData.getSource();
        // Example: trace source "" with purchaseSource "" gives from = ["其他"]
        // (HqyVipSource.Other). Trace source "" with purchaseSource "续费提醒弹窗" gives from =
        // ["续费提醒弹窗"]. A non-empty trace source is stored as is, without array wrapping.
        if (TextUtils.isEmpty(source)) {
            if (TextUtils.isEmpty(purchaseSource)) {
                from = JsonUtil.toJson(new String[]{"其他"});
            } else {
                from = JsonUtil.toJson(new String[]{purchaseSource});
            }
        } else {
            from = source;
        }
        // A new map is built on every call, so keys from a previous navigation never carry over.
        extra = handleShaJiaPayExtra(purchaseTraceData);
        mPurchaseTraceData = purchaseTraceData;
        purchaseTraceData.updateNewName();
        // All the static state above is updated even if the plugin is absent. The plugin receives
        // the sourceName parameter, not the static SourceName, and the two differ whenever
        // purchaseSource is non-empty.
        IMemberCenter memberCenter = (IMemberCenter) getPlugin(AppModuleName.MemberCenter);
        if (null == memberCenter) return;
        memberCenter.toMemberCenter(activity, sourceName, isSendGa);

    }

    /**
     * mSourceData is assigned first, so it is already set when the private overload opens the
     * plugin page.
     */
    public static void toMemberCenter(Activity activity, String sourceName, String purchaseSource, PurchaseTraceData purchaseTraceData, boolean isSendGa, SourceData sourceData) {
        mSourceData = sourceData;
        toMemberCenter(activity, sourceName, purchaseSource, purchaseTraceData, isSendGa);
    }

    /**
     * 从购买数据的结果中取出附加参数
     *
     * @param purchaseTraceData
     */
    private static Map<String, String> handleShaJiaPayExtra(PurchaseTraceData purchaseTraceData) {
        // The capacity of 4 matches the four keys that may be copied. When the result map is null,
        // an empty map is returned, not null.
        HashMap<String, String> extra;
        extra = new HashMap<>(4);
        Map<String, String> result = purchaseTraceData.getResult();
        if (null != result) {
            // Only keys present in the result are copied. Example: result {id:"7", title:"x"}
            // gives extra {id:"7"}.
            addKey(extra, result, "id");
            addKey(extra, result, "ident");
            addKey(extra, result, "videoid");
            addKey(extra, result, "albumid");
        }
        return extra;
    }

    private static void addKey(Map<String, String> extra, Map<String, String> result, String hhVideoKey) {
        // The check uses containsKey rather than a null test on get, so a key that maps to null is
        // still copied, with a null value.
        if (result.containsKey(hhVideoKey)) {
            extra.put(hhVideoKey, result.get(hhVideoKey));
        }
    }


    /**
     * A plain holder of source fields. The private constructor limits creation to the build*
     * methods in this class. Defaults: source is "其他" (HqyVipSource.Other) and every other field
     * is empty.
     */
    public static class SourceData {
        public String source = "其他";
        public String source2 = "";
        public String source3 = "";
        public String classifyId = "";
        public String packKey = "";
        public String title = "";
        public String videoId = "";
        public String videoTitle = "";

        private SourceData() {}
    }

    /**
     * 通用源
     * {@link HqyVipSource}
     */
    public static SourceData buildGeneralSource(@HqyVipSource String second) {

        // Only source is set, and other fields keep their defaults. The annotation documents the
        // expected values but does not enforce them, so null or any other string is stored as is.
        SourceData sourceData = new SourceData();
        sourceData.source = second;
        return sourceData;
    }

    /**
     * 广告 直客广告
     * {@link HqyVipSource}
     */
    public static SourceData buildAdSource(String source2) {

        SourceData sourceData = new SourceData();
        sourceData.source = HqyVipSource.AD;
        // TextUtils.isEmpty treats null as empty. Example: buildAdSource(null) or
        // buildAdSource("") gives source AD and source2 Other.
        if (TextUtils.isEmpty(source2)) {
            sourceData.source2 = HqyVipSource.Other;
        } else {
            sourceData.source2 = source2;
        }
        return sourceData;
    }

    /**
     * 路由
     * {@link HqyVipSource}
     */
    public static SourceData buildRouteSource(String source3, String source2) {

        SourceData sourceData = new SourceData();
        // Example: buildRouteSource("x", ACCOUNT_OPERATE_RECOMMEND) gives source
        // ACCOUNT_OPERATE_RECOMMEND with source2 left "", and "x" is ignored. buildRouteSource("",
        // "y") gives source Route and source2 Other. Note that source3 is written into the source2
        // field.
        if (TextUtils.equals(HqyVipSource.ACCOUNT_OPERATE_RECOMMEND, source2)) {
            sourceData.source = HqyVipSource.ACCOUNT_OPERATE_RECOMMEND;
        } else {
            sourceData.source = HqyVipSource.Route;
            if (TextUtils.isEmpty(source3)) {
                sourceData.source2 = HqyVipSource.Other;
            } else {
                sourceData.source2 = source3;
            }
        }
        return sourceData;
    }

    /**
     * @param source    源
     * @param source2   源的源
     * @param source3   源的源的源
     * @param classifyId
     * @param packkey
     * @param title     子包名称
     * @return
     */
    public static SourceData buildGameSource(String source, String source2, String source3,String classifyId, String packkey, String title) {
        // Copies every argument verbatim with no fallbacks, so null arguments replace the default
        // values. videoId and videoTitle stay empty.
        SourceData sourceData = new SourceData();
        sourceData.source = source;
        sourceData.source2 = source2;
        sourceData.source3 = source3;
        sourceData.classifyId = classifyId;
        sourceData.packKey = packkey;
        sourceData.title = title;
        return sourceData;
    }

    /**
     * @param source    源
     * @param source2   源的源
     * @param source3   源的源的源
     * @param videoId
     * @param videoTitle 视频名称
     */
    public static SourceData buildVideoSource(String source, String source2, String source3, String videoId, String videoTitle) {
        // Copies the arguments verbatim, as buildGameSource does. classifyId, packKey and title
        // stay empty.
        SourceData sourceData = new SourceData();
        sourceData.source = source;
        sourceData.source2 = source2;
        sourceData.source3 = source3;
        sourceData.videoId = videoId;
        sourceData.videoTitle = videoTitle;
        return sourceData;
    }

    /**
     * @param source    源
     * @param source2   源的源
     * @param sourec3   源的源的源
     * @param videoId
     * @param videoTitle 视频名称
     */
    public static SourceData buildVideoAlbumSource(String source, String source2, String sourec3, String videoId, String videoTitle) {
        // Uses the same field mapping as buildVideoSource, and likewise has no fallbacks.
        SourceData sourceData = new SourceData();
        sourceData.source = source;
        sourceData.source2 = source2;
        sourceData.source3 = sourec3;
        sourceData.videoId = videoId;
        sourceData.videoTitle = videoTitle;
        return sourceData;
    }

    /**
     * 是否有会员中心，
     * 判断的依据是会员中心是否已集成
     *
     * @return true：有，false：无
     */
    public static boolean isThere() {
        // Same check as isAvailable.
        Object o = getPlugin(AppModuleName.MemberCenter);
        return null != o;
    }

    /**
     * 是否在会员中心内
     *
     * @return true：在，false：不在
     */
    public static boolean isInMemberCenter() {
        // Returns false when the plugin is absent; otherwise the plugin decides.
        IMemberCenter memberCenter = (IMemberCenter) getPlugin(AppModuleName.MemberCenter);
        if (null == memberCenter) return false;
        return memberCenter.isInMemberCenter();
    }

    /**
     * 查询是否有订阅，结果回调给 consumer
     */
    public static void checkHasSub(Consumer<Boolean> consumer) {
        // When the plugin is absent, the consumer is never called, so a caller waiting for the
        // result receives nothing.
        IMemberCenter memberCenter = (IMemberCenter) getPlugin(AppModuleName.MemberCenter);
        if (null == memberCenter) return;
        memberCenter.checkHasSub(consumer);
    }

    /**
     * 是否可以显示过期弹窗，来自哪里？
     *
     * @param from 来自哪里 {@link ExpireDialogFrom}
     * @return false，无
     */
    public static boolean canShowExpireDialog(@ExpireDialogFrom String from) {
        // Returns false when the plugin is absent, so callers can treat a missing plugin as "do
        // not show".
        IMemberCenter memberCenter = (IMemberCenter) getPlugin(AppModuleName.MemberCenter);
        if (null == memberCenter) return false;
        return memberCenter.canShowExpire(from);
    }

    /**
     * 显示过期弹窗，来自哪里？
     *
     * @param activity 当前界面
     */
    public static void showExpireDialog(@ExpireDialogFrom String from
            , Activity activity, CouponDialogListener couponDialogListener) {
        // Silent no-op when the plugin is absent, and the listener is not notified.
        IMemberCenter memberCenter = (IMemberCenter) getPlugin(AppModuleName.MemberCenter);
        if (null == memberCenter) {
            return;
        }
        memberCenter.showExpireDialog(from, activity, couponDialogListener);
    }

    /**
     * 显示优惠券失效弹窗
     *
     * @param activity 当前界面
     */
    public static void showCouponExpireDialog(@ExpireDialogFrom String from
            , Activity activity, CouponDialogListener couponDialogListener) {
        // Silent no-op without the plugin, and the listener is not notified.
        IMemberCenter memberCenter = (IMemberCenter) getPlugin(AppModuleName.MemberCenter);
        if (null == memberCenter) {
            return;
        }
        memberCenter.showCouponExpireDialog(from, activity, couponDialogListener);
    }

    /**
     * 显示优惠券弹窗
     */
    public static void showCouponDialog(@ExpireDialogFrom String from
            , Activity activity, CouponDialogListener couponDialogListener) {
        // Silent no-op without the plugin, and the listener is not notified.
        IMemberCenter memberCenter = (IMemberCenter) getPlugin(AppModuleName.MemberCenter);
        if (null == memberCenter) {
            return;
        }
        memberCenter.showCouponDialog(from, activity, couponDialogListener);
    }


    /**
     * 去兑换页面
     */
    public static void toConvertCode(String spu_id, String itemName, boolean userConvert) {
        // All three arguments pass through unchanged. Nothing happens without the plugin.
        IMemberCenter memberCenter = (IMemberCenter) getPlugin(AppModuleName.MemberCenter);
        if (null == memberCenter) return;
        memberCenter.toConvertActivity( spu_id,  itemName,  userConvert);
    }


    /**
     * Returns false without calling onVipQueryAfter when the plugin is absent. Otherwise the
     * plugin's own result is returned.
     */
    public static boolean showUserGroupDialog(String from,Activity activity,
                                              IConsumer<Boolean> onVipQueryAfter) {
        IMemberCenter memberCenter = (IMemberCenter) getPlugin(AppModuleName.MemberCenter);
        if (null == memberCenter) return false;
        return memberCenter.showUserGroupDialog(from,activity, onVipQueryAfter);
    }

}
