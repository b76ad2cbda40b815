/*
 * Supplies an IShanYan implementation, preferring the plugin registered as "ShanYan" and falling
 * back to this class. It also holds the login-type and result-code constants callers exchange with
 * it.
 */
package com.jalnoren.managers;

import com.jalnoren.plugins.interfaces.IShanYan;
import com.jalnoren.utils.PluginUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Desc 闪验 管理类
 */
public class ShanYanManager implements IShanYan {
    /**
     * Source-only annotation; each scene has a login value and a bind value.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OneKeyLoginType {
        //支付场景
        int PAY_LOGIN = 1;
        int PAY_BIND = 2;
        //家长中心
        int PC_LOGIN = 3;
        int PC_BIND = 4;
        //活动
        int ACTIVITY_LOGIN = 7;
        int ACTIVITY_BIND = 8;
    }

    public interface LoginResult {
        //登录或者绑定成功
        String SUCCESS = "1";
        //登录或者绑定失败
        String FAIL = "0";
        //切换为短信登录
        String SWITCH = "2";
        //取消登录或绑定
        String CANCEL = "3";
    }

    private final static String PLUGIN_NAME = "ShanYan";

    private static IShanYan instance;

    /**
     * The result is cached in a static field. The plugin lookup is repeated only while nothing is
     * cached, so once the fallback is stored it is returned for good.
     */
    public static IShanYan get() {
        if (instance == null) {
            instance = (IShanYan) PluginUtil.INSTANCE.getPlugin(PLUGIN_NAME);
        }
        if (instance == null) {
            instance = new ShanYanManager();
        }
        return instance;
    }
}
