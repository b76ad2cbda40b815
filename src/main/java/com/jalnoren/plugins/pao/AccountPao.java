/*
 * Each static call resolves the account module anew through BasePao.getPlugin and forwards to it.
 * Nothing is cached, so a module registered later is used from the next call on. Without the
 * module, logout does nothing.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.plugins.interfaces.IAccount;

import java.util.Map;

/**
 * Describe：账号门面类；没有账号组件时视为未登录、未付费
 */
public class AccountPao extends BasePao {

    public static boolean isLogin() {
        IAccount plugin = getPlugin(AppModuleName.ACCOUNT);
        return plugin != null && plugin.isLogin();
    }

    public static boolean isPaid() {
        IAccount plugin = getPlugin(AppModuleName.ACCOUNT);
        return plugin != null && plugin.isPaid();
    }

    public static void loginOut() {
        IAccount plugin = getPlugin(AppModuleName.ACCOUNT);
        if (plugin != null) {
            plugin.loginOut();
        }
    }

    /**
     * 在请求头中写入用户信息；没有账号组件时请求头不变
     */
    public static void setUserInfo(Map<String, String> header) {
        // The module returns nothing, so user info can reach the caller only through this map;
        // pass a mutable one.
        IAccount plugin = getPlugin(AppModuleName.ACCOUNT);
        if (plugin != null) {
            plugin.setUserInfo(header);
        }
    }
}
