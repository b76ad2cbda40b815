package com.jalnoren.plugins.interfaces;

/**
 * Aggregates every ad capability, so an ad plugin implementing this must supply all listed
 * sub-interfaces together; callers branch on fromWhere codes 0 to 4 described below.
 */
public interface IAdBase extends IAdSDKSplash, IAdSDKBanner, IAdSDKWeMedia, IAdParentCenterInsert, IAdWelcomeActivity, IAdWelcomeInsert, IAdRest, IAdSDKShutdown, IAdVipActivityEntry, IAdVipBanner {

    /**
     * 是否能加载广告
     * @param fromWhere 请求的原因
     *                  0 启动加载
     *                  1 切回前台判断再次加载
     *                  2 打开 App 时加载
     *                  3 手动加载
     *                  4 PVC 升级成功之后加载
     */
    boolean isAdCanLoad(int fromWhere);

    /**
     * 更新个人数据收集选项
     *
     * @param isAccept true：接收，false:不接收
     */
    void updatePersonalData(boolean isAccept);

    /**
     * 获取热启动超时时间
     *
     * @return 超时时间
     */
    long getHotLoadSplashLoadTimeOut();

}
