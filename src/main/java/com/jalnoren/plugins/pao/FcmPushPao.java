/*
 * Push facade: hands the splash screen's Intent to the push module when one is registered; without
 * it the call does nothing.
 */
package com.jalnoren.plugins.pao;

import android.content.Intent;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.plugins.interfaces.IFcmPush;

/**
 * Describe：FCM 推送门面类
 */
public class FcmPushPao extends BasePao {

    /**
     * 启动页把自己的 Intent 交给推送组件，用于统计推送通知的点击
     */
    public static void startSplashAct(Intent intent) {
        IFcmPush plugin = getPlugin(AppModuleName.FcmPush);
        if (plugin != null) {
            plugin.startSplashAct(intent);
        }
    }
}
