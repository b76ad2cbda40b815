/*
 * Collects the analytics event keys used by the world screens as string constants, and wraps a few
 * in static helpers that forward to AnalysisManager or AiolosAnalysisManager. The keys are opaque
 * identifiers that are never parsed, only passed as the first argument of a record, start or end
 * call. The helpers hold no state: the timing ones pick a start or end call from a boolean, the
 * result ones add a success or failure label, and the pack-type ones map a numeric pack type to an
 * engine label.
 */
package com.jalnoren.gamecore.analytics;

import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.packmanager.PackManager;

/**
 * 所有新世界用户行为统计管理类
 */

public class WorldCommonAnalyticsManager {

    // 点击页内跳转上一页的按钮
    public static final String HOME_PAGE_JUMP_LAST_CLICK = "T2B653A4D_CE59_4EBD_060D_C1C47DA6D5EC";
    /**
     * Fields without final are mutable public statics; any code can reassign them, and later
     * helper calls then send the new value.
     */
    public static String NEW_RE_FIREBASE_SWITCH_GET_RESULT = "OA4D92A62_2FC1_CF6B_A8DC_C28B6DE5C5C4";
    public static String REWARDED_VIDEO_SHOW_TYPE = "Y8C484668_FC92_49B2_F80B_D5353D484FCD";
    public static String AD_SCENCE_TIME = "IDBE9EFDE_9918_82C4_7FCF_C43FE77496E9";
    public static String ALGORITHM_RE_REQUEST = "D108CB1FA_E49F_F1B4_FD8D_E77F1388E235";
    public static String ALGORITHM_RE_CLICK = "UDAD97467_72CD_D8A1_E9C3_0D68AEE36D23";
    public static String ALGORITHM_RE_LOADED_SUCCESS = "E747BEDEC_A193_4B5A_3042_2573E987CAC0";
    public static String ALGORITHM_RE_LOADED_FAILED = "B423CD9F2_4B04_38ED_A9CB_F72AAEF4B4FC";
    // 游戏打开结果
    public static String GAME_OPEN_RESULT = "U0C565CE0_BBD7_A5CA_A29B_DC49A7681399";
    // 游戏素材开关请求成功
    public static String GAME_ASSETS_SWITCH_REQUEST_SUCCESS = "ZF30D8BF9_496C_849D_FFE8_724921AB1F14";
    // 增加活动插屏展示次数
    public static String SPECIAL_SHOW_COUNT = "B1B9EC289_B956_F320_8501_ED80F73B137A";
    // 点击活动插屏次数
    public static String SPECIAL_CLICK_COUNT = "R748BC406_AE04_BE1B_5646_4021862C7E86";
    //点击新世界入口按钮 参数（name）
    public static String HOME_ITEM_CLICK = "OF685600A_3748_51E5_D3D9_5B47F4F0791C";
    //新世界入口浏览次数 参数（name）
    public static String HOME_ITEM_EXPLORE = "UDC6D7440_86EF_3682_3F8D_781CA743DB79";
    //点击功能选项 参数（name）
    public static String HOME_MENU_CLICK = "W16E5AD13_0422_2997_F14A_751AD625FB6A";
    //功能选项弹窗 浏览次数 参数（name）
    public static String HOME_MENU_EXPLORE = "U8E988662_37A2_FBEE_844A_07F69F7DD955";
    //首次获取fireBase平台配置信息（bool）
    public static final String FIRST_RECEIVE_FIREBASE_CONFIG = "DF023111F_5A25_344A_BCC0_0F3F077004D7";
    //json数据远程请求结果 参数（是否成功、失败原因）
    public static String HOME_DATA_REQUEST_RESULT = "Q38784044_9F1B_4F2B_7D43_5F13BDDF1019";
    //图片请求结果 （参数：name、结果（成功、失败））
    public static String HOME_IMAGE_REQUEST_RESULT = "E1928C1BD_B98E_365D_4A64_F17DF0B4DCF4";

    /**
     * Neither world clean dialog key is used by any helper here; callers elsewhere pass them in
     * themselves.
     */
    public static String WORLD_CLEAN_DIALOG_EXPLORE = "J63DA05C4_1EAC_08F0_7208_470473081BD5";
    public static String WORLD_CLEAN_DIALOG_CLICK = "KDACB0B2C_681F_7B03_0AD8_B772AF9FE074";
    /**
     * The keys come in two textual shapes, underscore-separated and hyphen-separated; both are
     * passed through unchanged.
     */
    public static final String START_STATE_VIP = "e4ae08ac-327d-4f80-b365-9bf900c184ac";
    public static final String SWITCH_NEW_POP = "5504e4de-dc2a-47d6-8336-7d95511c518c";
    public static final String SWITCH_RATE_GUIDE = "SC0BEE37F_7328_955F_E649_0DDE81B1C8A8";

    public static final String GAMEPACKAGE_DOWNLOAD_CLICK = "L077E6C68_CE02_957F_E420_5906D418E79B";
    public static final String GAMEPACKAGE_DOWNLOAD_START = "ED656D7FA_B725_4C0F_90E8_0CF7233307AD";
    public static final String GAMEPACKAGE_DOWNLOAD_COMPLETED = "60cba329-2394-401d-96a0-ca17c629629d";
    public static final String GAMEPACKAGE_DOWNLOAD_FAILED = "a4b8f326-b5f6-40b2-8c28-b67ccba86c45";       // 下载失败-参数（包名，失败原因）
    public static final String GAMEPACKAGE_DOWNLOAD_FAILED_CLEAR = "d051ef3f-9c5a-4624-90f4-1d9fb45d74eb"; // 清除多余包-参数（包名，失败原因）
    public static final String GAMEPACKAGE_DOWNLOAD_START_FAILED = "f250ce14-0efc-40fc-8d8a-fdc3078adf90"; // 开始下载失败-参数（包名，失败原因）
    public static final String KNOWLEDGE_LIST_ENTRY = "LDE181E06_0D10_B98C_4615_973F475D4499";
    /**
     * 新世界活动界面统计
     */
    public static final String ACTIVITY_PLAQUE_SHOW_NUM = "08b81847-f409-44b2-829b-91816f4f04cd";

    /**
     * 静默下载信息
     */
    public static final String GAMEPACKAGE_DOWNLOAD_SILENT_START = "d6b405fb-7e9d-4299-89d5-480b7d6d670b";           //静默下载开始，1.包名；2.记录时间
    public static final String GAMEPACKAGE_DOWNLOAD_SILENT_COMPLETED = "472d8064-e09d-41d0-834d-1a84228d5039";       //静默下载完成，1.包名；2.下载耗时；3.包类型；4.记录时间
    public static final String GAMEPACKAGE_DOWNLOAD_SOUND_RESULT = "f6a0852a-f325-417d-a93b-c4c6d15cf757";           //静默下载开启与否，1.开启；2.未开启

    public static final String GOOGLE_SUBS_SKU_UPDATE_MONTH = "0ebf7fc2-eb22-4863-82bf-ea37e0aeca44";
    public static final String GOOGLE_SUBS_SKU_UPDATE_YEAR = "aa8287d4-e69d-495b-8949-a11d1aa13dfa";
    public static final String INTERSTITIAL_FROM = "9dd418cf-f7c1-45c9-8575-95b3dbec04cd";
    /**
     * Holds the same string as GAME_START_TIME, so events sent under either name report the same
     * key.
     */
    public static final String GAMEPACKAGE_GAME_STARTUP_TIME = "D3A7A84A7_1057_0C85_3E50_F10D870F8DD5"; //1、游戏整体启动时间参数（包名）：
    public static final String GAMEPACKAGE_GAME_ENTER = "96B8D082-0017-CBB4-82B6-1ADB8DD76DD2";       // 游戏点击
    /**
     * Distinct from GAME_EXIT, so the two exit names report different events.
     */
    public static final String GAMEPACKAGE_GAME_EXIT = "2DC0AAC0-CAFF-A39A-B628-47F66BE922AF";        // 游戏退出
    /**
     * Holds the same string as GAME_ENGINE_START_TIME, so both names report one event.
     */
    public static final String GAMEPACKAGE_ENGINE_STARTUP_TIME = "L9FE91487_A136_EFAA_0127_2837FBAFB065"; //2、游戏引擎启动时间参数（包名）：
    public static final String GAMEPACKAGE_GAME_COMPLETED = "0811169E-25DC-6237-0A49-C6F7BEB4DEBF";

    public static final String GAMEPACKAGE_DOWNLOAD_USE_TIME = "0e4c5216-0687-4e44-9c19-9a1bfa1d7cc9"; // 游戏包下载耗时

    /**
     * isStart is a boxed Boolean, so passing null throws NullPointerException when it is unboxed
     * for the if. The end call passes only the key, with no package name or message.
     */
    public static void recordGameStartTime(Boolean isStart, String packName, String message) {
        if (isStart) {
            AiolosAnalysisManager.getInstance().startEvent(GAMEPACKAGE_GAME_STARTUP_TIME, packName, message);
        } else {
            AiolosAnalysisManager.getInstance().endEvent(GAMEPACKAGE_GAME_STARTUP_TIME);
        }
    }

    /**
     * Same start/end pattern as recordGameStartTime, but keyed on the engine startup event;
     * packName and message are ignored when isStart is false.
     */
    public static void recordGameEngineStartTime(Boolean isStart, String packName, String message) {
        if (isStart) {
            AiolosAnalysisManager.getInstance().startEvent(GAMEPACKAGE_ENGINE_STARTUP_TIME, packName, message);
        } else {
            AiolosAnalysisManager.getInstance().endEvent(GAMEPACKAGE_ENGINE_STARTUP_TIME);
        }
    }

    /**
     * Success sends one value; failure sends the label plus failMsg, so the two cases differ in
     * argument count.
     */
    public static void recordRequestServiceDataResult(boolean result, String failMsg) {
        if (result) {
            AnalysisManager.recordEvent(HOME_DATA_REQUEST_RESULT, "成功");
        } else {
            AnalysisManager.recordEvent(HOME_DATA_REQUEST_RESULT, "失败", failMsg);
        }
    }

    /**
     * The image name always comes first and the result label second, matching the parameter order
     * in the key's comment.
     */
    public static void recordRequestImageResult(String imgName, boolean result) {
        if (result) {
            AnalysisManager.recordEvent(HOME_IMAGE_REQUEST_RESULT, imgName, "成功");
        } else {
            AnalysisManager.recordEvent(HOME_IMAGE_REQUEST_RESULT, imgName, "失败");
        }
    }

    /**
     * Sends the package name and page name in that order, with no check on either.
     */
    public static void sendRewardedVideoShowType(String packageName, String pageName) {
        AnalysisManager.recordEvent(REWARDED_VIDEO_SHOW_TYPE, packageName, pageName);
    }

    /**
     * Refers to GAME_START_TYPE, declared further down; that is allowed because the method runs
     * only after the class is initialised.
     */
    public static void recordGameStart(String packName) {
        AnalysisManager.recordEvent(GAME_START_TYPE, packName);
    }


    /**
     * Looks up the pack info by identifier through PackManager, then maps its numeric type with
     * getPackTypeStr.
     */
    public static String getPackTypeStrWithIdent(String packageIdent) {
        return getPackTypeStr(PackManager.getInstance().getPackInfo(packageIdent).getPackType());
    }

    /**
     * Only 1 and 2 are mapped; any other value, e.g. 0 or 3, yields an empty string rather than an
     * error.
     */
    public static String getPackTypeStr(int packType) {
        String packKindStr = "";
        if (1 == packType) {
            packKindStr = "cocos";
        } else if (2 == packType) {
            packKindStr = "unity";
        }
        return packKindStr;
    }

    /**
     * This and the other keys below are plain constants with no helper in this class.
     */
    public static final String FAMILY_TEST_PAGE_EXPLORE = "MC2A72ABB_22EA_1933_99B0_C5836F71D9D7";

    /**
     * 当点击家长暗码的时候上报
     */
    public static final String FAMILY_TEST_ENTRY_CLICK = "YF6D2AA8B_4CD6_FDA2_5808_5E63F5E43DEF";

    /**
     * 进入家长暗码的时候上报
     */
    public static final String FAMILY_TEST_ENTRY_EXPLORE = "CD7E214DA_D9EC_57F5_4E8D_995BAA3F78E5";

    public static final String GAMEPACKAGE_OPEN_WAY = "CD4E17DB7_57D6_1022_F28E_9F6B924725F9";

    public static final String SPECIAL_PACK_CLICK = "D4E55B886_60EE_F151_44C9_485039F560C2"; //点击活动弹窗的动态包上报

    public static final String PACK_DOWNLOAD_ERROR = "R6906AE20_2216_2C0F_7301_F9B9F1EDC46F";

    /**
     * 当点击热点特卖弹窗中的按钮时候，统计事件：按钮类型
     */
    public static final String HOT_SPECIAL_PACK_CLICK_RESULTS = "L50A8C90C_8014_B31C_EF80_0A088948EB96";

    public static final String PACK_DOWNLOAD_VIEW_SHOW = "Y32E9DC5C_72DF_4B13_8843_6A3DB09B6A89";

    public static final String PACK_DOWNLOAD_VIEW_PROGRESS = "G8EF06290_29F9_93F7_5D65_CC0B60AA9018";

    // fast follow 包完成下载
    public static final String GAMEPACKAGE_DOWNLOAD_FASTFOLLOW_COMPLETED = "E583DC6A2_D747_46D0_91AF_61AF5937DA6A";

    public static final String GAME_ASSETS_DOWNLOAD_START = "ME8848D00_2A83_FB61_1D57_3C0CE3264AC2";
    public static final String GAME_ASSETS_DOWNLOAD_FAILED = "N9E7FBBA3_ED09_C367_57D7_AF92DE987A83";
    public static final String GAME_ASSETS_DOWNLOAD_COMPLETED = "F1F94A8B8_82D2_5915_E506_7D6F61D6B072";
    public static final String GAME_ASSETS_DOWNLOAD_USED_TIME = "P10D9AFFC_08CB_2021_12F5_3C7A968917B9";

    /**
     * 点击首页导航的入口上报
     */
    public static final String HOME_PAGE_NAVIGATION_CLICK = "GCA67551F_1571_5B3E_1289_1ADFDDA78286";
    /**
     * The trailing comments describe when each launch and home-page key is sent; the class itself
     * never sends them.
     */
    public static final String LAUNCH_CATEGORY_DATA_LOADING = "d0d717d3-dfc6-4915-8dfb-d9758c8c5f91"; //从缓存中加载
    public static final String LAUNCH_INSTALLED_PACKAGE = "67f3f8d8-5783-483d-8ed9-c66a07a7dc23"; //确认新用户或老用户
    public static final String LAUNCH_GET_USER_AGE = "284c3ee9-42ad-4e3c-9540-4e65368d68a2"; //年龄选择页面
    public static final String NET_BACKGROUND_HOME_REQUEST = "bd690c89-01cd-4e2a-8737-d713c5de8145";  //首页请求
    public static final String NET_BACKGROUND_HOME_SHOW = "fd93a4a4-d03d-4b32-9a7a-8a00200b4c17"; //首页展示
    public static final String APP_LAUNCH = "M477DCA3F_49B2_3DA5_5248_E372D45BCD35";
    public static final String HOME_PAGE_JUMP_LAST_SHOW = "E629C6789_F1A6_6B94_6FB2_F5F9C01082F8";
    /**
     * 闪屏开始启动页请求，用于做请求次数统计
     */
    public static final String NET_BACKGROUND_STARTUPVIEW_REQUEST = "bd039825-55e9-4f43-bf5c-a186a4365868";
    /**
     * 闪屏开始启动页展示，用于做展示次数统计
     */
    public static final String NET_BACKGROUND_STARTUPVIEW_SHOW = "a6b19939-c2f8-4e27-b4a4-43d970860c56";
    // 进入游戏点击（中控打开游戏）
    public static final String GAME_START_TYPE = "I998E02BB_A268_E7B4_5127_7C94F433EB54";
    /**
     * Like the other state keys, only declared here; how the state value is chosen is left to the
     * code that records it.
     */
    public static final String STATE_FILTER_LOCAL_GAME_OPENED = "b40f8e86-c330-4685-a615-ef523b9724a6";
    /**
     * 用于上报是否开启游戏包的解锁模式
     */
    public static final String STATE_UNLOCK_ALL_ITEM = "9fcdee6e-3260-4384-880e-12c1acdcee8c";
    public static final String GAME_START_TIME = "D3A7A84A7_1057_0C85_3E50_F10D870F8DD5";
    public static final String GAME_ENGINE_START_TIME = "L9FE91487_A136_EFAA_0127_2837FBAFB065";
    /**
     * 沙盒可用空间
     */
    public static final String SDCARD_AVAILABLE_SIZE = "M32D62DBD_6A47_45B6_9732_E00FC4C257AC";

    /**
     * Exit key separate from GAMEPACKAGE_GAME_EXIT; the two must not be swapped, as they report
     * different events.
     */
    public static final String GAME_EXIT = "C2923E808_FA6B_7D89_4C1D_8E79E2F4BE0E";             // 游戏退出
    public static final String GAME_PAUSE_VIEW_EXPLORE = "D0154AEC2_5EFC_43EA_E56F_76BD855A6857"; //游戏暂停页浏览
    /**
     * Its comment says callers pass a name parameter identifying the button clicked.
     */
    public static final String GAME_PAUSE_VIEW_BUTTON_CLICK = "H975522A5_64B6_9185_844C_8F5436FA0DDA";  //点击游戏暂停页(name)
}
