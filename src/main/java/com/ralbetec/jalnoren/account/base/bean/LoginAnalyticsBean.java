/*
 * Holds the login page's two analytics strings, fixed once by the constructor; nothing checks
 * them, so either may be null.
 */
package com.ralbetec.jalnoren.account.base.bean;

/**
 * 登录页面的统计信息：来源页面与登录入口
 */
public class LoginAnalyticsBean {
    private final String source;
    private final String location;

    public LoginAnalyticsBean(String source, String location) {
        this.source = source;
        this.location = location;
    }

    public String getSource() {
        return source;
    }

    public String getLocation() {
        return location;
    }
}
