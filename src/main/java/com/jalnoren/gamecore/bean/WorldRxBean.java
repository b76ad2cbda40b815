/*
 * Event message sent under the world activity's bus tag: an action string taken from the nested
 * constant groups, a free value and object, an item index and an ItemInfo describing the item.
 * Action holds plain names, while PackAction and HomePackAction build theirs by prefixing a
 * HEADER, so each name across the three groups is a distinct string.
 */
package com.jalnoren.gamecore.bean;

/**
 * @desc: World 消息流
 */
public class WorldRxBean {

    public static final String RXTAG = "rxbus_tag_world_activity";
    public String action;
    public String value;
    public Object obj;
    /**
     * Defaults to true; a sender that wants the other behaviour must set it to false explicitly.
     */
    public boolean playAudio = true;
    public int itemIndex;
    /**
     * Created eagerly, so a reader gets an ItemInfo with false flags and an empty id and name, not
     * null, unless a sender replaces it.
     */
    public ItemInfo itemInfo = new ItemInfo();

    public static class ItemInfo {
        public ItemInfo() {}

        /**
         * Sets all five fields at once; the no-argument constructor instead leaves the flags
         * false, id and name empty, and from null.
         */
        public ItemInfo(boolean isMain, boolean isVideo, String id, String name, String from) {
            this.isMain = isMain;
            this.isVideo = isVideo;
            this.id = id;
            this.name = name;
            this.from = from;
        }

        public boolean isMain = false;
        public boolean isVideo = false;

        public String id = "";
        public String name = "";

        //来源统计
        public String from;
    }

    /**
     * Most values are lower case, but the gesture and fragment-resume values are upper case, and
     * the CLASSIFY names hold rxbus_course_ strings, so use the constant rather than retyping its
     * string.
     */
    public interface Action {
        // 设置限免从哪个模块进入 home knowledge
        String RXBUS_RESET_FROM = "rxbus_reset_from";

        String RXBUS_SHOW_WELCOME_VIEW = "rxbus_show_welcome_view";

        // 显示VIP 提示
        String RXBUS_SHOW_VIP_TIP = "rxbus_show_vip_tip";

        // home章节 tabChanged 事件
        String RXBUS_TAB_CHANGE = "rxbus_tab_change";
        // home章节 点击头部知识动画，使知识选中，并播放游戏
        String RXBUS_INTO_DEFAULT_PACK = "rxbus_into_default_pack";
        // home模块 滚动到指定position，并执行点击事件
        String RXBUS_TO_SCROLLX_AND_CLICK = "rxbus_to_scrollx_and_click";

        // 学科内容页刷新数据
        String RXBUS_CONTENT_REFRESH_DATA = "rxbus_content_refresh_data";
        // 学科内容页-个人刷新数据
        String RXBUS_CONTENT_REFRESH_MY_DATA = "rxbus_content_refresh_my";
        // 学科内容页 刷新包下载进度
        String RXBUS_CONTENT_REFRESH_PACK_ITEM = "rxbus_content_refresh_packItem";
        // 学科分类页刷新数据
        String RXBUS_CLASSIFY_REFRESH_DATA = "rxbus_course_refresh_data";
        // 学科分类页-个人刷新数据
        String RXBUS_CLASSIFY_REFRESH_MY_DATA = "rxbus_course_refresh_my";

        // 知识锁屏 相关广播
        // 断网下隐藏loading
        String RXBUS_HIDE_LOADING = "rxbus_hide_loading";
        // 知识锁屏显示loading
        String RXBUS_SHOW_LOADING = "rxbus_show_loading";

        // 科普按钮
        // 显示loading
        String RXBUS_CLASSIFY_SHOW_LOADING = "rxbus_course_show_loading";
        // 隐藏loading
        String RXBUS_CLASSIFY_HIDE_LOADING = "rxbus_course_hide_loading";
        // 刷新科普按钮的红点
        String RXBUS_REFRESH_KNOWLEDGE_RED_POINT = "rxbus_refresh_knowledge_red_point";
        // 开始刷新科普红点
        String RXBUS_POPULAR_SCIENCE_START_REFRESH_RED = "rxbus_popular_science_start_refresh_red";
        // 刷新知识按钮
        String RXBUS_REFRESH_KNOWLEDGE_BUTTON = "rxbus_refresh_knowledge_button";


        // 播放主题图片
        String RXBUS_ENTER_GAME = "rxbus_enter_game";
        // 播放视频
        String RXBUS_ENTER_VIDEO = "rxbus_enter_video";

        // 来自于 HomeActivity 教程
        // 显示手势
        String RXBUS_SHOW_GESTURE = "RXBUS_SHOW_GESTURE";
        // 关闭手势
        String RXBUS_DISMISS_GESTURE = "RXBUS_DISMISS_GESTURE";

        // 和科普按钮进入到主界面，切换到首页
        String RXBUS_HOME_PAGE_ALREADY = "rxbus_home_page_already";

        // Fragment 执行onResume()
        String RXBUS_FRAGMENT_ON_RESUME = "RXBUS_FRAGMENT_ON_RESUME";

        // 主界面执行onResume()
        String RXBUS_MAIN_ON_RESUME = "rxbus_main_on_resume";

        String RXBUS_HOME_MENU_CHECK_TO_NEXT = "rxbus_home_menu_check_to_next";

        // 切换科普按钮
        String RXBUS_REFRESH_RIGHT_TAG = "rxbus_refresh_right_tag";
    }

    /**
     * Each value is HEADER plus the name; for example, REFRESH_ITEM is PackAction_REFRESH_ITEM.
     */
    public interface PackAction {
        String HEADER = "PackAction_";
        // 自动进入包
        String AUTO_INTO_DEFAULT_PACK = HEADER + "AUTO_INTO_DEFAULT_PACK";
        // 关闭弹窗后 刷新直播 课件列表
        String CLICK_ITEM_POSITION = HEADER + "CLICK_ITEM_POSITION";

        //刷新列表
        String REFRESH_ITEM = HEADER + "REFRESH_ITEM";

        //预加载游戏 刷新加载状态
        String REFRESH_ITEM_PROGRESS = HEADER + "REFRESH_ITEM_PROGRESS";

        //预加载游戏 加载失败
        String SILENCE_DOWNLOAD_FAIL = HEADER + "SILENCE_DOWNLOAD_FAIL";

        //预加载游戏 加载成功
        String SILENCE_DOWNLOAD_SUCCESS = HEADER + "SILENCE_DOWNLOAD_SUCCESS";
    }

    /**
     * Built the same way with its own HEADER, so REFRESH_HOME_DATA is
     * HomePackAction_REFRESH_HOME_DATA; the REFRESH and RELOAD pairs share descriptions but have
     * different values.
     */
    public interface HomePackAction {
        String HEADER = "HomePackAction_";

        //刷新首页列表
        String REFRESH_HOME_DATA = HEADER + "REFRESH_HOME_DATA";

        //刷新首页本地列表
        String REFRESH_HOME_LOCAL_DATA = HEADER + "REFRESH_HOME_LOCAL_DATA";

        //刷新首页列表
        String RELOAD_HOME_DATA = HEADER + "RELOAD_HOME_DATA";

        //刷新首页本地列表
        String RELOAD_HOME_LOCAL_DATA = HEADER + "RELOAD_HOME_LOCAL_DATA";

        //显示首页loading
        String SHOW_HOME_LOADING = HEADER + "SHOW_HOME_LOADING";

        //隐藏首页loading
        String HIDE_HOME_LOADING = HEADER + "HIDE_HOME_LOADING";
    }
}
