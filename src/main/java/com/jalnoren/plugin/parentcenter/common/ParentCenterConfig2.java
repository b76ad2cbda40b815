/*
 * Groups the parent center's fixed settings into nested holder classes: fragment, entrance and
 * stored-config keys, wake/sleep mode codes, relative API paths, page names, and the string
 * resource IDs for the selectable wake and sleep times. Every field is final and static, so
 * nothing here is reassigned at runtime. The API paths have no leading slash, so Retrofit resolves
 * them against the base URL of whichever network instance uses them. questionApi holds the same
 * string as QuestionApi.GET_QUESTION_PATH.
 */
package com.jalnoren.plugin.parentcenter.common;

import com.jalnoren.plugin.parentcenter.R;

/**
 * Describe:家长中心配置2
 */
public class ParentCenterConfig2 {

    public static final class FragmentKeys{
        public final static String loadFragment = "LOAD_FRAGMENT_FRAGMENT";
    }

    public static final class EntranceKeys{
        /** 显示入口登录时间键 */
        public final static String showEntranceLoginTimeKey = "VARIABLE_SHOW_ENTRANCE_LOGIN_TIME";

    }

    /** 作息设置标记 */
    public static final class WakeSleepFlag {
        /**
         * The three mode codes, 0 to 2, are plain ints rather than an enum, so any int can be
         * passed where a mode is expected and callers must keep to these values.
         */
        public static final int MODE_A = 0;
        public static final int MODE_B = 1;
        public static final int MODE_C = 2;
    }

    /**
     * 配置KEY
     */
    public final static class ConfigKeys {
        /**
         * 设置流量上限
         */
        public final static String trafficMaxBytesKey = "parent_center_traffic_max_bytes";

        /**
         * 用于toast间隔时间
         */
        public final static String toastTimeKey = "NEEDDOWNLOADZIP_TOAST_TIME";
    }

    /**
     * 9个作息时间的string资源ID
     */
    public static final int[] wakeTimeResIds = new int[]{
            R.string.wake_time_0500,
            R.string.wake_time_0530,
            R.string.wake_time_0600,
            R.string.wake_time_0630,
            R.string.wake_time_0700,
            R.string.wake_time_0730,
            R.string.wake_time_0800,
            R.string.wake_time_0830,
            R.string.wake_time_0900
    };
    /**
     * Has nine entries, index-aligned with wakeTimeResIds, so one index selects a slot in either
     * list; going by their resource names, the entries run in half-hour steps and the last sleep
     * slot wraps to midnight.
     */
    public static final int[] sleepTimeResIds = new int[]{
            R.string.sleep_time_2000,
            R.string.sleep_time_2030,
            R.string.sleep_time_2100,
            R.string.sleep_time_2130,
            R.string.sleep_time_2200,
            R.string.sleep_time_2230,
            R.string.sleep_time_2300,
            R.string.sleep_time_2330,
            R.string.sleep_time_0000
    };

    /** 流量提示信息 */
    public static final String trafficWarningMessage = "正在使用非WiFi网络，播放将产生流量费用\n视频时长";

    /**
     * 常用的API接口路径
     */
    public static final class ApiPaths {
        /** GET 常见问题*/
        public static final String questionApi = "V2/ParentsCenter/getQuestion";

        /** 检测手机号码*/
        public static final String checkPhoneApi = "V2/User/checkPhone";
        /** 绑定用户手机号码*/
        public static final String bindPhoneApi = "V2/User/bindUserPhone";
        /** 获取联系人方式*/
        public static final String contactApi = "V2/ParentsCenter/getContact";
        /** 添加反馈接口*/
        public static final String feedbackAddApi = "V2/Feedback/add";
        /** 获取zip文件的路径*/
        public static final String zipAddressApi = "V2/Feedback/get_zip_address";
        /** 发送验证码接口*/
        public static final String sendCodeApi = "V2/User/sendCodeByType";
    }

    /**
     * 常用的页面名称
     */
    public static final class PageNames {
        /** 反馈 */
        public static final String feedbackFragment = "FEEDBACK_FRAGMENT";
        /** 账号 */
        public static final String accountManagerFragment = "ACCOUNT_MANAGER";
    }

}
