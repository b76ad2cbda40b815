/*
 * Keeps the app key and channel set at startup and combines them with the package name and version
 * from AppConfig2 into a fresh AppBean on each call to buildAppBean.
 */
package com.jalnoren.aiolos.analytics;

import android.content.Context;

import com.jalnoren.aiolos.AppConfig2;
import com.jalnoren.aiolos.pojo.AppBean;

/**
 * 管理APP基本信息
 */
public class AppInfoHolder {
    private String appKey;
    private String channel;

    private AppInfoHolder() {
    }

    private static final AppInfoHolder INSTANCE = new AppInfoHolder();

    public static synchronized AppInfoHolder getInstance() {
        return INSTANCE;
    }

    /**
     * The second argument is stored as the app key and the third as the channel.
     */
    public void setAppInfo(Context context, String channel, String mode) {
        this.appKey = channel;
        this.channel = mode;
    }

    /**
     * Both fields stay null until setAppInfo runs, and the package name and version are read from
     * AppConfig2 at call time.
     */
    public AppBean buildAppBean() {
        String appkey = appKey;
        String packagename = AppConfig2.packageName;
        String version = AppConfig2.version;
        String channel = this.channel;
        AppBean appBean = new AppBean();
        appBean.setAppkey(appkey);
        appBean.setPackagename(packagename);
        appBean.setVersion(version);
        appBean.setChannel(channel);
        return appBean;
    }

}
