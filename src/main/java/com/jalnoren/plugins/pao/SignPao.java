/*
 * Forwards check-in actions and queries to the plugin registered under NAME, fetching it again for
 * every call. When it is absent, actions are skipped, signOn reports false, and getImg and
 * getCorner return empty strings rather than null. String arguments and notch insets pass through
 * unchanged.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.plugins.interfaces.ISign;

/**
 * Describe：对外提供的签到相关接口
 */
public class SignPao extends BasePao {

    /**
     * Registry key shared by every lookup in this class.
     */
    private final static String NAME = "Sign";

    /**
     * 领取奖品
     */
    public static void receiveAward() {
        ISign iSign = (ISign) getPlugin(NAME);
        if (null != iSign) iSign.receiveAward();
    }

    /**
     * 跳转签到详情
     */
    public static void goSignDetail(String info) {
        ISign iSign = (ISign) getPlugin(NAME);
        if (null != iSign) iSign.goSignDetail(info);
    }

    public static void exAward(String info) {
        ISign iSign = (ISign) getPlugin(NAME);
        if (null != iSign) iSign.exAward(info);
    }

    /**
     * 显示奖品信息
     */
    public static void showAward(String info) {
        ISign iSign = (ISign) getPlugin(NAME);
        if (null != iSign) iSign.showAward(info);
    }

    /**
     * 开放签到
     */
    public static void openSign() {
        ISign iSign = (ISign) getPlugin(NAME);
        if (null != iSign) iSign.openSign();
    }

    /**
     * 签到开关
     */
    public static boolean signOn() {
        ISign iSign = (ISign) getPlugin(NAME);
        // A missing plugin is reported the same as check-in being switched off.
        return null != iSign ? iSign.signOn() : false;
    }

    /**
     * 开放签到菜单
     */
    public static void openMenu(boolean hasDBRedPoint) {
        ISign iSign = (ISign) getPlugin(NAME);
        if (null != iSign) iSign.openMenu(hasDBRedPoint);
    }

    /**
     * 开放签到菜单
     */
    public static void openMenuX(boolean signMenuShow) {
        ISign iSign = (ISign) getPlugin(NAME);
        if (null != iSign) iSign.openMenuX(signMenuShow);
    }

    /**
     * 获取签到图片
     */
    public static String getImg() {
        ISign iSign = (ISign) getPlugin(NAME);
        // Returns an empty string rather than null when the plugin is absent.
        return null != iSign ? iSign.getSignImg() : "";
    }

    /**
     * 获取角标
     */
    public static String getCorner() {
        ISign iSign = (ISign) getPlugin(NAME);
        // Returns an empty string rather than null when the plugin is absent.
        return null != iSign ? iSign.getCorner() : "";
    }

    /**
     * 刘海屏高度变化时调用
     */
    public static void onNotchUpdate(final int left, final int top, final int right, final int bottom) {
        // The four inset values are forwarded unchanged.
        ISign iSign = (ISign) getPlugin(NAME);
        if (null != iSign) iSign.onNotchUpdate(left, top, right, bottom);
    }
}
