package com.jalnoren.plugins.interfaces;

import java.util.Map;

/**
 * Describe：账号组件
 */
public interface IAccount {

    /**
     * 是否已登录
     */
    boolean isLogin();

    /**
     * 是否为付费用户
     */
    boolean isPaid();

    /**
     * 退出登录
     */
    void loginOut();

    /**
     * 在请求头中写入用户信息
     */
    void setUserInfo(Map<String, String> header);
}
