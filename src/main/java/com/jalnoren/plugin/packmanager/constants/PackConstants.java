/*
 * Shared string keys for parameters handed to screens and for the from tracking source. Each key's
 * value repeats its constant name except FROM, whose value is lowercase from, so keys stay
 * distinct as long as their names do. KEY_PAY_TAG and KEY_TAY_TAG carry the same comment but hold
 * separate values.
 */
package com.jalnoren.plugin.packmanager.constants;

public class PackConstants {

    //启动界面传进来的标识
    public static final String KEY_PAY_TAG = "KEY_PAY_TAG";
    //启动界面传进来的标识
    public static final String KEY_TAY_TAG = "KEY_TAY_TAG";
    public static final String KEY_SUBPACKAGE_NAME = "KEY_SUBPACKAGE_NAME";
    //场景播音子包名称
    public static final String KEY_SUBPACKAGE_NAME_AUDIO = "KEY_SUBPACKAGE_NAME_AUDIO";
    //子包的image_h
    public static final String KEY_SUBPACKAGE_IMAGE_URL_H = "KEY_SUBPACKAGE_IMAGE_URL_H";
    //子包列表名称
    public static final String KEY_SUBCOURSES_PACKAGE_NAME_LIST = "KEY_SUBCOURSES_PACKAGE_NAME_LIST";

    public static final String KEY_POSITION = "KEY_POSITION";
    //来源埋点上报
    public static final String FROM = "from";
    //首页跳转课程列表专场的参数列表
    public static final String KEY_CLASSIFY_INFO = "KEY_CLASSIFY_INFO";//专场信息参数列表
    public static final String KEY_SCENE_PARAM = "KEY_SCENE_PARAM";//启动界面海报参数

    //默认子包启动界面参数
    public static final String KEY_AREA_DATA_ID = "KEY_AREA_DATA_ID";//默认子包启动界面 海报数据id
    /**
     * KEY_AREA_DATA_ID, this key and the three after it match by name CommonItem's areaDataID,
     * pasterID, titleImageLocalPath, titleAudioLocalPath and localReportTitle fields.
     */
    public static final String KEY_PASTER_ID = "KEY_PASTER_ID";//默认子包启动界面 贴图id
    public static final String KEY_TITLE_IMAGE_LOCAL_PATH = "KEY_TITLE_IMAGE_LOCAL_PATH";//默认子包启动界面 海报title_h贴图本地缓存的图片地址,title_h
    public static final String KEY_TITLE_AUDIO_LOCAL_PATH = "KEY_TITLE_AUDIO_LOCAL_PATH";//默认子包启动界面 海报title_h音频本地缓存的音频地址,title_h
    public static final String KEY_LOCAL_REPORT_TITLE = "KEY_LOCAL_REPORT_TITLE";//默认子包启动界面 title_h贴图和S_title_h贴图所属子包名称，用于关联点击事件与子包点击事件的关系
    //是否是旧版奖励页跳转
    public static final String KEY_IS_REWARD_PAGE = "KEY_IS_REWARD_PAGE";
    //栏目
    public static final String KEY_COLUMN_INFO = "KEY_COLUMN_INFO";
    //先默默下载子包并进入游戏
    public static final String INTO_GAME_SILENCE_DOWNLOADING = "INTO_GAME_SILENCE_DOWNLOADING";

}
