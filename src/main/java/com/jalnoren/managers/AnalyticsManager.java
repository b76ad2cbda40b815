/*
 * Records app analytics events. These are a once-a-day storage capacity bucket, the device type on
 * first launch, and the launch duration from sendLaunchEvent to home page creation. They also
 * include parent-center button events tagged with the network type, and a page path for native
 * screens. Most members are static; the singleton only holds the date used by the daily storage
 * report. The page-path methods share curMainColumn as the current page and curLastMainColumn as a
 * saved page, so a save must come before finishKnowledgeList restores it.
 */
package com.jalnoren.managers;

import android.text.TextUtils;

import com.jalnoren.utils.DateUtil;
import com.jalnoren.utils.KeyChainUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.SdUtil;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import jonathanfinerty.once.Once;

/**
 * 统计管理
 */
public class AnalyticsManager {

    /* 家长中心按钮 start */
    private static final String PARENT_CENTER_BUTTON_EXPOSURE = "911c7566-d973-4f41-a15a-4bf48354f0e4";
    private static final String PARENT_CENTER_BUTTON_CLICK = "f7545d09-2f28-421e-accb-57a759092d84";
    /* 家长中心按钮 end */

    /* 计数统计 start */
    public static final String PASTER_BOOK_ENTRY_EXPOSURE = "Q50D6F785_CECA_17FE_7644_C1EE73E15215";
    public static final String PASTER_BOOK_ENTRY_CLICK = "Y6C101848_D20B_7071_FDD8_287DE2A4A92A";
    public static final String PASTER_BOOK_UPLOAD_FAIL = "E9CD89E4B_C2EB_629D_82A5_A6DB4D21375F";

    public static final String MV_BUTTON_EXPOSURE = "X51A2B52A_D78A_22F1_2234_412D04325B1D";
    public static final String MV_BUTTON_CLICK = "KFE4BF8C0_3054_7F99_8979_254F3D2569A3";

    //新预览页埋点
    public static final String NEW_PREVIEW_DIALOG_ENTRY_EXPOSURE = "V7B10C018_3198_52B7_7B95_0FD23E64ABA7";
    public static final String NEW_PREVIEW_DIALOG_ENTRY_CLICK = "R2E8DE4B1_C12D_F58C_E5FD_3D2EF13CA7EB";
    public static final String NEW_PREVIEW_DIALOG_EXPOSURE = "JA1F768B2_A328_D2AF_9900_1B4DFF4D84AF";

    //会员中心
    public static final String MEMBER_CENTER_EXPOSURE = "R6BDE905F_FCF1_5A29_C87A_905AE3BD6F43";
    public static final String MEMBER_CENTER_CLICK = "BAF2962CF_6F96_2577_61A0_BEC986266FB0";

    //课程入口
    public static final String COURSE_SYSTEM_ENTRANCE_CLICK = "TB91982FE_A6F1_D2E5_37BC_2BD8C7BFC922";
    public static final String COURSE_SYSTEM_BACK = "C8EFEF316_93E2_2125_342C_34971A882928";
    public static final String COURSE_SYSTEM_EXPOSURE = "Y37738BE4_81E8_2CEB_A926_164262008FAC";

    public static final String COURSE_PROJECT_ENTRANCE_CLICK = "M0E2E048F_9E90_3439_B8D7_9330CDAEE59C";
    public static final String COURSE_PROJECT_BACK = "L12268D92_8816_1CEC_4FF3_A7DD9151AF01";
    public static final String COURSE_PROJECT_EXPOSURE = "SB42CB42D_468E_3642_F28E_67793F96042B";
    /* 计数统计 end */

    /* 启动统计 start */
    private static final String EVENT_KEY_LAUNCH_PHONE = "CAF8FF6A2_A8A6_8108_556C_44EFE4CC0DD1";
    private static final String EVENT_KEY_LAUNCH_TABLET = "H6430E0B0_882A_DFF6_7074_92F76C815A24";

    /**
     * 首页启动功能
     */
    private static final String EVENT_KEY_PRIVATE_CLICK = "07485eea-708c-4faa-83a8-6289f5fa436b";
    /**
     * 启动时长
     */
    private static final String EVENT_KEY_LAUNCH_DURATION = "121a2a55-34c4-48ba-9cf8-46772f3722a4";
    /* 启动统计 end */

    /**
     * 当前关键字key，用于拼接
     */
    public static String curMainColumn;
    /**
     * Holds a saved copy of curMainColumn, made on entering a knowledge list and copied back by
     * finishKnowledgeList.
     */
    public static String curLastMainColumn;

    /**
     * Static, so the launch duration is ended at most once per process even if the home page is
     * created again.
     */
    private static boolean mHasSendLaunchEvent = false;

    /**
     * Holds today's date as set by sendInfo; sendExternalStorage compares it with the stored date,
     * so sendInfo must set it first.
     */
    private String curData;

    /**
     * 单例
     *
     * @return
     */
    public static synchronized AnalyticsManager get() {
        // The holder class creates the single instance on first access.
        return AnalyticsManagerHolder.INSTANCE;
    }

    /**
     * 每天首次启动发送一次统计
     */
    public void sendInfo() {
        curData = DateUtil.getCurDate();
        //外存容量
        sendExternalStorage();
    }

    /**
     * 外存容量
     */
    private void sendExternalStorage() {
        String keyChain = KeyChainUtil.get().getKeyChain("ANALYTICS_EXTERNAL_STORAGE_CAPACITY");
        // The stored value is the date of the last report, so when it equals today the whole
        // capacity step is skipped.
        if (!TextUtils.equals(curData, keyChain)) {
            // Converts available bytes to megabytes by integer division, e.g. 1,572,864,000 bytes
            // gives 1500.
            long kSize = SdUtil.getGameSDAvailableSizeByte(0) / 1024L / 1024;
            LogUtil.i("sendExternalStorage", "W95F650D8_65D2_6B0C_731B_EB9B6B00736B:" + kSize + "M");
            String capacity;
            // Capacity buckets: 100 MB or less reports "100M", 1024 MB or more rounds up to whole
            // gigabytes capped at "100G", and anything between rounds up to hundreds of megabytes.
            if (kSize <= 100) {
                capacity = "100M";
            } else if (kSize >= 1024) {
                //按G向上取整，最多100G
                long gSzie = (long) Math.ceil(kSize * 1.0f / 1024);
                capacity = gSzie < 100 ? gSzie + "G" : "100G";
            } else {
                //按100M向上取整
                long mSzie = (long) Math.ceil(kSize * 1.0f / 100);
                capacity = mSzie + "00M";
            }

            // The Once library adds a second daily guard keyed on the event itself, alongside the
            // stored date.
            if (!Once.todayBeenDone("W95F650D8_65D2_6B0C_731B_EB9B6B00736B")) {
                Once.clearAndMarkDone("W95F650D8_65D2_6B0C_731B_EB9B6B00736B");
                // 计数统计
                AnalysisManager.recordEvent(
                        "W95F650D8_65D2_6B0C_731B_EB9B6B00736B",
                        capacity
                );
            }

            // Stored even when Once suppressed the event, so the capacity is not computed again
            // today.
            KeyChainUtil.get().setKeyChain("ANALYTICS_EXTERNAL_STORAGE_CAPACITY", curData);

        }

    }

    /**
     * 程序启动埋点，设备类型只在首次启动时记录
     */
    public static void sendLaunchEvent() {
        // Only the main process records launch events, so other app processes neither add to the
        // counts nor restart the timer.
        if(BBHelper.isMainProcess()) {
            // The phone key doubles as the first-launch flag: it defaults to true and is set to
            // false after one device-type event, so later launches skip this block.
            if (SpUtil.getInstance().getBoolean(EVENT_KEY_LAUNCH_PHONE, true)) {
                if (UIUtil.isTablet()) {
                    AnalysisManager.recordEvent(AnalyticsManager.EVENT_KEY_LAUNCH_TABLET);
                } else {
                    AnalysisManager.recordEvent(AnalyticsManager.EVENT_KEY_LAUNCH_PHONE);
                }
                SpUtil.getInstance().putBoolean(EVENT_KEY_LAUNCH_PHONE, false);
            } //统计启动
            // Starts the launch duration timer on every main-process call; sendHomePageCreateEvent
            // ends it.
            AiolosAnalysisManager.getInstance().startEvent(AnalyticsManager.EVENT_KEY_LAUNCH_DURATION);
        }
    }

    /**
     * 首页创建时调用
     */
    public static void sendHomePageCreateEvent() {
        if(BBHelper.isMainProcess()) {
            if (!mHasSendLaunchEvent) {
                mHasSendLaunchEvent = true;
                AiolosAnalysisManager.getInstance().endEvent(AnalyticsManager.EVENT_KEY_LAUNCH_DURATION);
            }
        }
    }

    /**
     * 家长中心埋点
     */

    public static void sendParentCenterButtonExposure(String content) {
        AnalysisManager.recordEvent(
                PARENT_CENTER_BUTTON_EXPOSURE
                , netStr()
                , content);
    }

    public static void sendParentCenterButtonClick(String content) {
        AnalysisManager.recordEvent(
                PARENT_CENTER_BUTTON_CLICK
                , netStr()
                , content);
    }

    /**
     * Wi-Fi is checked before mobile data, so a device with both reports "WIFI"; neither gives the
     * no-network label.
     */
    private static String netStr() {
        String type = "";
        if (NetUtil.isWiFiActive()) {
            type = "WIFI";
        } else if (NetUtil.isUseTraffic()) {
            type = "数据网络";
        } else {
            type = "无网络";
        }
        return type;
    }

    /**
     * 原生页面进入统计，利用Aolios记录原生页面path
     * 也可以用来做页面跳转的记录
     */

    /**
     * @param name 跳转页面名称
     *             触发条件：到达原生页面时
     */
    public static void mainViewActivating(String name, boolean isNeedAiolosViewActivating) {
        LogUtil.i("【原生-页面路径】", "mainViewActivating name:" + name);
        if (TextUtils.equals(curMainColumn, name)) {//重复进入的页面，不再进行记录（从原生页面返回原生页面的情况）
            return;
        }
        // Updated before the optional record, so later click paths are credited to this page
        // whether or not it was recorded.
        curMainColumn = name;
        if (isNeedAiolosViewActivating) {//避免重复记录，有些地方可以选择记录地址同时，不想重复记录点击，所以可以选择不记录
            AiolosAnalysisManager.getInstance().viewActivating(curMainColumn);
        }
    }

    public static void mainViewActivatingOnResume() {
        LogUtil.i("【原生-页面路径】", "mainViewActivatingOnResume name:" + curMainColumn);
        // Records the current page again with no duplicate check, so the page is counted on each
        // resume.
        AiolosAnalysisManager.getInstance().viewActivating(curMainColumn);
    }

    /**
     * 主页 - - > 点击知识列表
     * 指知识列表大类，动画、儿歌等列表，或者列表点进去到播放器进行埋点
     */
    public static void mainIntoKnowledgeList() {
        curLastMainColumn = curMainColumn;
    }

    /**
     * 点击事件路径，记录点击之后到达的页面路径
     *
     * @param name 点击该事件的控件报名称
     */
    public static void packClickViewActivating(String name){
        // Unlike videoClickViewActivating, this records without checking whether curMainColumn is
        // empty.
        AiolosAnalysisManager.getInstance().viewActivating(curMainColumn,"点击"+name);

    }

    /**
     * 视频类点击进入事件路径，记录至当前主模块页面下的点击名称
     */
    public static void videoClickViewActivating(String name){
        if(TextUtils.isEmpty(curMainColumn)){//只记录主模块点击进入（如评论列表页点击进入，不再记录）
            return;
        }
        AiolosAnalysisManager.getInstance().viewActivating(curMainColumn,"点击"+name);

    }

    /**
     * 点击进入知识列表时，先保存当前页面key到【curLastMainColumn】，再记录点击路径
     */
    public static void clickKnowledgeListViewActivating(){
        mainIntoKnowledgeList();
        AiolosAnalysisManager.getInstance().viewActivating(curMainColumn,"点击知识列表");
    }

    public static void clickParentCenterViewActivating(){
        // Uses a fixed home-page label instead of curMainColumn.
        AiolosAnalysisManager.getInstance().viewActivating("首页","点击家长中心");

    }
    public static void clickVipViewActivating(){
        AiolosAnalysisManager.getInstance().viewActivating("首页","点击订阅页面");

    }


    /**
     * finishKnowledgeList()方法调用时，恢复【curLastMainColumn】的值到【curMainColumn】中
     */
    public static void finishKnowledgeList(){
        // Without an earlier save, curMainColumn takes whatever curLastMainColumn holds, which may
        // be null.
        curMainColumn = curLastMainColumn;
    }

    /**
     * 点击事件路径，点击完后不跳转任何地址
     *
     * @param name
     */
    public static void mainClickViewActivating(String name) {
        LogUtil.i("【原生-页面路径】", "mainClickViewActivating name:" + name);
        // Records the click under the current page without changing curMainColumn.
        AiolosAnalysisManager.getInstance().viewActivating(curMainColumn,"点击"+name);
    }


    private static class AnalyticsManagerHolder {
        private final static AnalyticsManager INSTANCE = new AnalyticsManager();
    }

}
