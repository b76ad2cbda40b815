/*
 * Builds and records payment analytics events through AnalysisManager.sharjah().recordEvent: page
 * shown, package shown, package clicked, payment succeeded and payment failed. Every event reads
 * the shared static MemberCenterPao.mSourceData, which describes where the user came from. The
 * getters turn its source field into a package key, video id, title and up to three source levels.
 * Each report method fills a String map from those getters, skipping empty values, then adds its
 * own purchase fields and passes getFromArray() as the source path. mSourceData must be set before
 * reporting; when it is null the value getters return null, except getFrom.
 */
package com.jalnoren.sharjah;

import android.text.TextUtils;

import com.jalnoren.plugins.pao.MemberCenterPao;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * sharjah支付事件帮助类
 */

public class PayEventHelper {

    /**
     * These strings are the values recorded under clickAction. With SOURCE retention the
     * annotation leaves nothing at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ClickActionType {

        /**
         * 点击套餐
         */
        String CLICK_PACKAGE = "点击套餐";
        /**
         * 拉起支付
         */
        String PAY = "拉起支付";
        /**
         * 弹登录
         */
        String LOGIN = "弹登录";
        /**
         * 跳转H5
         */
        String OPEN_H5 = "跳转H5";
        /**
         * 弹家长验证
         */
        String PARENT_VERIFY = "弹家长验证";
    }

    /**
     * Event names passed as the first argument of recordEvent; each report method below uses
     * exactly one of them.
     */
    public interface PayEvent {

        /**
         * 付费页面曝光
         */
        String PAGE_SHOW = "付费-付费页面曝光";
        /**
         * 点击套餐
         */
        String CLICK_PACKAGE = "付费-点击套餐";
        /**
         * 支付成功
         */
        String PAY_SUCCESS = "付费-支付成功";
        /**
         * 支付失败
         */
        String PAY_FAILED = "付费-支付失败";
        /**
         * 套餐曝光
         */
        String MEAL_EXPOSURE = "付费-套餐曝光";
    }

    /**
     * 关联事件参数key
     */
    private final static String KEY_PACKAGE_KEY = "ident";
    private final static String KEY_VIDEO_ID = "videoID";
    /**
     * The failure message key, put only by payFailed.
     */
    private final static String KEY_MSG = "describe";
    /**
     * The name and id keys are filled by every report method except payPageShow. The id is the
     * long argument turned into decimal text.
     */
    private final static String KEY_VIP_PACKAGE_TITLE = "name";
    private final static String KEY_VIP_PACKAGE_ID = "purchaseID";
    private final static String KEY_TITLE = "packageName";
    /**
     * Put only by payPageClickPackage, and only when its clickAction is non-empty.
     */
    private final static String KEY_CLICK_ACTION = "clickAction";

    /**
     * 获取套餐化key
     */
    public static String getPackageKey() {
        if (MemberCenterPao.mSourceData != null) {
            // For 锁定子包 the raw packKey is returned even when empty, while other sources turn an
            // empty packKey into null. Every caller checks TextUtils.isEmpty, so an empty key is
            // never sent as ident.
            if ("锁定子包".equals(MemberCenterPao.mSourceData.source)) {
                return MemberCenterPao.mSourceData.packKey;
            }
            String packKey = MemberCenterPao.mSourceData.packKey;
            if (!TextUtils.isEmpty(packKey)) {
                return packKey;
            }
        }
        return null;
    }

    /**
     * 获取视频ID
     */
    public static String getVideoID() {
        if (MemberCenterPao.mSourceData != null) {
            // The two locked-video sources return videoId as it is. Any other source returns it
            // only when non-empty, so "" becomes null.
            switch (MemberCenterPao.mSourceData.source) {
                case "首页锁定视频":
                case "专辑内锁定视频":
                    return MemberCenterPao.mSourceData.videoId;
                default:
                    String videoId = MemberCenterPao.mSourceData.videoId;
                    if (!TextUtils.isEmpty(videoId)) {
                        return videoId;
                    }
            }
        }
        return null;
    }

    /**
     * 点击来源标题
     * 1、锁定视频 videoTitle
     * 2、锁定子包 title
     * 3、其他来源优先 videoTitle，其次 title
     */
    public static String getTitle() {
        if (MemberCenterPao.mSourceData != null) {
            // Example: an unlisted source with an empty videoTitle and title "A" falls to default
            // and returns "A". With both empty it returns null.
            switch (MemberCenterPao.mSourceData.source) {
                case "锁定子包":
                    return MemberCenterPao.mSourceData.title;
                case "首页锁定视频":
                case "专辑内锁定视频":
                    return MemberCenterPao.mSourceData.videoTitle;
                default:
                    String videoTitle = MemberCenterPao.mSourceData.videoTitle;
                    String title = MemberCenterPao.mSourceData.title;
                    if (!TextUtils.isEmpty(videoTitle)) {
                        return videoTitle;
                    } else if (!TextUtils.isEmpty(title)) {
                        return title;
                    }
            }
        }
        return null;
    }

    /**
     * First level of the source path. It falls back to 其他 when no source data is set, so
     * getFromArray always has a first element.
     */
    public static String getFrom() {
        if (MemberCenterPao.mSourceData != null) {
            return MemberCenterPao.mSourceData.source;
        }
        return "其他";
    }

    /**
     * source2 is used only for the 路由, 直客广告 and 锁定子包 sources. Every other source, and a missing
     * mSourceData, yields null.
     */
    public static String getFrom2() {
        if (MemberCenterPao.mSourceData != null) {
            switch (MemberCenterPao.mSourceData.source) {
                case "路由":
                case "直客广告":
                case "锁定子包":
                    return MemberCenterPao.mSourceData.source2;
            }
        }
        return null;
    }

    /**
     * Only 锁定子包 has a third source level.
     */
    public static String getFrom3() {
        if (MemberCenterPao.mSourceData != null) {
            switch (MemberCenterPao.mSourceData.source) {
                case "锁定子包":
                    return MemberCenterPao.mSourceData.source3;
            }
        }
        return null;
    }

    /**
     * Decides whether the title is reported under packageName. It is false for locked-video
     * sources and true for 锁定子包. For other sources it is true only when both videoTitle and
     * videoId are empty. With mSourceData null it returns true, but getTitle is then null, so
     * nothing is put.
     */
    private static boolean isGame() {
        if (MemberCenterPao.mSourceData != null) {
            switch (MemberCenterPao.mSourceData.source) {
                //视频锁定
                case "首页锁定视频":
                case "专辑内锁定视频":
                    return false;
                case "锁定子包":
                    return true;
                default:
                    //通过title、videoID判断
                    String videoTitle = MemberCenterPao.mSourceData.videoTitle;
                    String videoId = MemberCenterPao.mSourceData.videoId;
                    // Example: an unlisted source with videoId "42" and an empty videoTitle gives
                    // false, so packageName is left out even if title is set.
                    if (!TextUtils.isEmpty(videoTitle) || !TextUtils.isEmpty(videoId)) {
                        return false;
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * 上报付费页面曝光事件
     */
    public static void payPageShow() {
        // Only this report method wraps its work in try/catch. A failure while building the map or
        // recording is printed rather than thrown to the caller.
        try {
            Map<String, String> eventParams = new HashMap<>();
            //套餐化key
            String packageKey = getPackageKey();
            if (!TextUtils.isEmpty(packageKey)) {
                eventParams.put(KEY_PACKAGE_KEY, packageKey);
            }
            //视频锁定来源ID
            String videoID = getVideoID();
            if (!TextUtils.isEmpty(videoID)) {
                eventParams.put(KEY_VIDEO_ID, videoID);
            }
            //子包锁定来源title
            String title = getTitle();
            // Through isGame, packageName is sent only for sources that are not video-based, so a
            // locked video never reports its title here.
            if (!TextUtils.isEmpty(title) && isGame()) {
                eventParams.put(KEY_TITLE, title);
            }
            // getFromArray is built at call time, so the source path matches mSourceData as it is
            // when the event fires.
            AnalysisManager.sharjah().recordEvent(PayEvent.PAGE_SHOW, getFromArray(), eventParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报套餐曝光事件
     *
     * @param vipPackageTitle   套餐标题
     * @param vipPackagePayNums 套餐ID
     */
    public static void mealExposure(String vipPackageTitle, long vipPackagePayNums) {
        Map<String, String> eventParams = new HashMap<>();
        // 套餐化key
        String packageKey = getPackageKey();
        if (!TextUtils.isEmpty(packageKey)) {
            eventParams.put(KEY_PACKAGE_KEY, packageKey);
        }
        // 视频锁定来源ID
        String videoID = getVideoID();
        // contain_type is always set here: 子包 when no video id is found, or 视频 together with the
        // id. The other events simply omit videoID.
        if (TextUtils.isEmpty(videoID)) {
            // 子包锁定
            eventParams.put("contain_type", "子包");
        } else {
            eventParams.put(KEY_VIDEO_ID, videoID);
            eventParams.put("contain_type", "视频");
        }
        //子包锁定来源title
        String title = getTitle();
        if (!TextUtils.isEmpty(title) && isGame()) {
            eventParams.put(KEY_TITLE, title);
        }
        //套餐标题
        eventParams.put(KEY_VIP_PACKAGE_TITLE, vipPackageTitle);
        //套餐ID，商品ID
        eventParams.put(KEY_VIP_PACKAGE_ID, vipPackagePayNums + "");
        // Unlike the source-derived values, the package title is put without an empty check. The
        // id is sent as text, e.g. 1001 becomes "1001".
        AnalysisManager.sharjah().recordEvent(PayEvent.MEAL_EXPOSURE, getFromArray(), eventParams);
    }

    /**
     * 点击套餐
     *
     * @param goodsTitle    item名称
     * @param packageId     商品id
     * @param clickAction   点击操作
     */
    public static void payPageClickPackage(String goodsTitle, long packageId, String clickAction) {
        //参数
        Map<String, String> eventParams = new HashMap<>();
        //套餐化key
        String packageKey = getPackageKey();
        if (!TextUtils.isEmpty(packageKey)) {
            eventParams.put(KEY_PACKAGE_KEY, packageKey);
        }
        //动作
        if (!TextUtils.isEmpty(clickAction)) {
            // ClickActionType holds the action strings. An empty or null action leaves the key out
            // entirely.
            eventParams.put(KEY_CLICK_ACTION, clickAction);
        }
        //视频锁定来源ID
        String videoID = getVideoID();
        if (!TextUtils.isEmpty(videoID)) {
            eventParams.put(KEY_VIDEO_ID, videoID);
        }
        //子包锁定来源title
        String title = getTitle();
        if (!TextUtils.isEmpty(title) && isGame()) {
            eventParams.put(KEY_TITLE, title);
        }
        //套餐标题
        eventParams.put(KEY_VIP_PACKAGE_TITLE, goodsTitle);
        //套餐ID，商品ID
        eventParams.put(KEY_VIP_PACKAGE_ID, packageId + "");
        // Carries the same source-derived fields as payPageShow plus the clicked package's name
        // and id.
        AnalysisManager.sharjah().recordEvent(PayEvent.CLICK_PACKAGE, getFromArray(), eventParams);
    }

    /**
     * 支付成功
     *
     * @param purchaseName 商品名称
     * @param purchaseId   商品id
     */
    public static void paySuccess(String purchaseName, long purchaseId) {
        //参数
        Map<String, String> eventParams = new HashMap<>();
        //套餐化key
        String packageKey = getPackageKey();
        if (!TextUtils.isEmpty(packageKey)) {
            eventParams.put(KEY_PACKAGE_KEY, packageKey);
        }
        //视频锁定来源ID
        String videoID = getVideoID();
        if (!TextUtils.isEmpty(videoID)) {
            eventParams.put(KEY_VIDEO_ID, videoID);
        }
        //子包锁定来源title
        String title = getTitle();
        if (!TextUtils.isEmpty(title) && isGame()) {
            eventParams.put(KEY_TITLE, title);
        }
        //商品标题
        eventParams.put(KEY_VIP_PACKAGE_TITLE, purchaseName);
        //套餐ID，商品ID
        eventParams.put(KEY_VIP_PACKAGE_ID, purchaseId + "");
        // Same fields as payPageClickPackage, without clickAction.
        AnalysisManager.sharjah().recordEvent(PayEvent.PAY_SUCCESS, getFromArray(), eventParams);
    }

    /**
     * 支付失败
     *
     * @param purchaseName 商品名称
     * @param purchaseId   商品id
     * @param message      错误信息
     */
    public static void payFailed(String purchaseName, long purchaseId, String message) {
        //参数
        Map<String, String> eventParams = new HashMap<>();
        //套餐化key
        String packageKey = getPackageKey();
        if (!TextUtils.isEmpty(packageKey)) {
            eventParams.put(KEY_PACKAGE_KEY, packageKey);
        }
        //视频锁定来源ID
        String videoID = getVideoID();
        if (!TextUtils.isEmpty(videoID)) {
            eventParams.put(KEY_VIDEO_ID, videoID);
        }
        //子包锁定来源title
        String title = getTitle();
        if (!TextUtils.isEmpty(title) && isGame()) {
            eventParams.put(KEY_TITLE, title);
        }
        //商品标题
        eventParams.put(KEY_VIP_PACKAGE_TITLE, purchaseName);
        //失败原因
        eventParams.put(KEY_MSG, message);
        //套餐ID，商品ID
        eventParams.put(KEY_VIP_PACKAGE_ID, purchaseId + "");
        // The failure message is stored under describe. Like the name, it is put without an empty
        // check, so a null message is stored as null.
        AnalysisManager.sharjah().recordEvent(PayEvent.PAY_FAILED, getFromArray(), eventParams);
    }

    /**
     * Builds the source path, sized by the deepest non-empty level: three entries if from3 is set,
     * else two if from2 is set, else only from. Example: 锁定子包 with source2 "a" and source3 ""
     * gives {锁定子包, "a"}. A set from3 with an empty from2 still gives three entries, with from2
     * kept in the middle.
     */
    private static String[] getFromArray() {
        String from = getFrom();
        String from2 = getFrom2();
        String from3 = getFrom3();
        if (!TextUtils.isEmpty(from3)) {
            return new String[]{from, from2, from3};
        } else if (!TextUtils.isEmpty(from2)) {
            return new String[]{from, from2};
        }
        return new String[]{from};
    }
}
