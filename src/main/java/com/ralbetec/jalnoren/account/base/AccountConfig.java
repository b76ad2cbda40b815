/*
 * Holds process-wide account settings as mutable public statics, two fixed scene tags, and two
 * groups of int codes for login screen styles and one-key login entry points.
 */
package com.ralbetec.jalnoren.account.base;

public class AccountConfig {
    /**
     * These three fields are public and non-final, so any code can reassign them at runtime;
     * isSupportUnionPay is a String, so its supported case is the text "1", not the int 1.
     */
    public static String appId = "";//登录appId
    public static String productid = "";//登录支付产品id
    /**
     * 判断当前机型是否可以使用银联支付，1：支持，0或者不支持：不支持
     */
    public static String isSupportUnionPay = "0";
    public static final String QRWCHAT_SCENE_VIP="vip_center_pay";
    public static final String QRWCHAT_SCENE_NORMAL="normal";


    public interface Style {

        /**
         * 普通登录界面:手机号/邮箱登录
         */
        int NORMAL = 1;
        /**
         * 三种登录方式(正常登录方式界面):手机号/邮箱登录+qq登录+微信登录
         */
        int BLUE = 1;
        /**
         * 三种登录方式(金色）界面:手机号/邮箱登录+qq登录+微信登录
         */
        int GOLDEN = 2;
        /**
         * 美兰淘房登录界面：美兰淘房账号登录+测试系统
         */
        int MEMBER = 2;
        /**
         * hqy会员中心：美兰淘房账号登录+测试系统
         */
        int HQY_MEMBER = 2;
        /**
         * hqy用户中心：儿童账号登录+海西亚会员
         */
        int HQY = 2;
    }

    /**
     * Each entry point has a login code and a bind code: the login code is odd and the bind code
     * is the next number, e.g. PC_LOGIN 1 and PC_BIND 2, up to MEMBER_BIND 10.
     */
    public interface ShanyanLoginStyle {
        /**
         * pc自动登录试听,一键登录
         */
        int PC_LOGIN = 1;
        /**
         * pc绑定专辑,一键登录
         */
        int PC_BIND = 2;
        /**
         * 订阅专辑,一键登录
         */
        int SUBSCRIPTION_LOGIN = 3;
        /**
         * 订阅专辑,一键绑定
         */
        int SUBSCRIPTION_BIND = 4;
        /**
         * 活动中心,一键登录
         */
        int ACTIVITY_LOGIN = 5;
        /**
         * 活动中心,一键绑定
         */
        int ACTIVITY_BIND = 6;
        /**
         * 首页弹框,一键登录
         */
        int HOME_LOGIN = 7;
        /**
         * 首页弹框,一键绑定
         */
        int HOME_BIND = 8;
        /**
         * 会员中心页,一键登录
         */
        int MEMBER_LOGIN = 9;
        /**
         * 会员中心页,一键绑定
         */
        int MEMBER_BIND = 10;
    }
}
