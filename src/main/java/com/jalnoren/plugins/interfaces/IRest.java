package com.jalnoren.plugins.interfaces;

import com.ralbetec.jalnoren.baseservice.homepage.HomePageShowInterceptor;

/**
 * Describe：休息组件
 */
public interface IRest {

    /**
     * 是否正在休息页
     */
    boolean isInRest();

    /**
     * 展示休息页
     *
     * @return 是否展示
     */
    boolean showRest();

    /**
     * 首次进入休息
     */
    void firstToRest();

    /**
     * 预先下载休息故事
     */
    void downloadStory();

    /**
     * 休息结束后回到首页时继续分发的拦截器
     */
    void setHomePageShowInterceptor(HomePageShowInterceptor interceptor);
}
