package com.jalnoren.plugins.interfaces;

import android.content.Intent;

/**
 * Describe：FCM 推送组件
 */
public interface IFcmPush {

    /**
     * 启动页收到的 Intent（点击推送通知打开应用时携带推送数据）
     */
    void startSplashAct(Intent intent);
}
