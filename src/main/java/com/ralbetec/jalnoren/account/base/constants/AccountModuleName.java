/*
 * Holds module key strings: the SDK_ACCOUNT_ names join one prefix to a suffix, and several plain
 * names, such as MODULE_ACCOUNT_MAMALE, are the keys the manager classes pass to
 * ModuleManager.getModule.
 */
package com.ralbetec.jalnoren.account.base.constants;

/**
 * 账号模块名
 */

public class AccountModuleName {
    /**
     * 模块前缀
     */
    public static final String MODULE_PREFIX = "SDK_ACCOUNT_";
    /**
     * 账号模块
     */
    public static final String ACCOUNT_BASE = MODULE_PREFIX + "BASE";
    /**
     * Concatenating two constants still yields a compile-time constant, here
     * SDK_ACCOUNT_JALNOREN_CORE, so it is inlined into callers like a literal.
     */
    public static final String ACCOUNT_JALNOREN_CORE = MODULE_PREFIX + "JALNOREN_CORE";

    public static final String MODULE_ACCOUNT_COMMON = "commonAccount";//通用模块
    public static final String MODULE_ACCOUNT_BABABUS = "jalnorenAccount";//宝宝账号
    public static final String MODULE_ACCOUNT_HAOQIYA = "haoqiyaAccount";//海西亚账号
    public static final String MODULE_ACCOUNT_MAMALE = "mamaleAccount";//美乐账号
    public static final String MODULE_ACCOUNT_WORLD = "worldAccount";//世界引擎账号


    public static final String ACCOUNT_JALNOREN_UI = MODULE_PREFIX + "JALNOREN_UI";
    public static final String ACCOUNT_JALNOREN_UI_OVERSEAS = MODULE_PREFIX + "JALNOREN_UI_OVERSEAS";

    //一键登录
    public static final String MODULE_LOGIN_HUAWEI="huaweiLogin";//华为一键登录
    public static final String MODULE_LOGIN_XIAOMI="xiaomiLogin";//小米一键登录
    public static final String MODULE_LOGIN_SHANYAN="shanyanLogin";//闪验一键登录

}
