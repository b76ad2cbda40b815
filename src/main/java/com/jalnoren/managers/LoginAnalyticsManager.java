/*
 * Records which screen a login starts from, for login analytics. inRest and outRest switch the
 * shared sourceName between the rest-page and welcome-page labels, and createLoginAnalytics pairs
 * the current label with the login method.
 */
package com.jalnoren.managers;

import com.ralbetec.jalnoren.account.base.bean.LoginAnalyticsBean;

/**
 * 描述：埋点
 */
public class LoginAnalyticsManager {

    public static final String SOURCE_WELCOME = "欢迎页";
    public static final String SOURCE_REST = "休息页";
    public static String sourceName = "欢迎页";

    public static void outRest() {
        sourceName = SOURCE_WELCOME;
    }

    public static void inRest() {
        sourceName = SOURCE_REST;
    }

    /**
     * 创建登录统计
     *
     * @param method 方式
     * @return LoginAnalyticsBean
     */
    public static LoginAnalyticsBean createLoginAnalytics(String method) {
        return new LoginAnalyticsBean(sourceName, method);
    }
}
