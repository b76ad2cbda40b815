package com.jalnoren.listeners;

import com.jalnoren.bean.OpenAppBean;

/**
 * bi is the recommended app that each download, install or open step reports about.
 */
public interface IOpenRecommendAppListener {

    /**
     * 开始下载
     *
     * @param bi
     */
    void isUseTraffic(OpenAppBean bi);

    /**
     * 无网 无法下载
     *
     * @param bi
     */
    void isNoNetActive(OpenAppBean bi);

    /**
     * 开始下载
     *
     * @param bi
     */
    void isStartToDownloadApkOrOpenMarket(OpenAppBean bi);

    /**
     * 下载完成
     *
     * @param bi
     */
    void downloadComplete(OpenAppBean bi);

    /**
     * 安装
     *
     * @param bi
     */
    void install(OpenAppBean bi);

    /**
     * 安装完成
     *
     * @param bi
     */
    void installComplete(OpenAppBean bi);

    /**
     * 打开GooglePlay
     *
     * @param bi
     */
    void openGoogleMarket(OpenAppBean bi);

    /**
     * 打开应用市场
     *
     * @param bi
     */
    void openMarket(OpenAppBean bi);

    /**
     * 检测到合作的app已安装,进行打开操作
     *
     * @param bi
     */
    void launchApp(OpenAppBean bi);

    /**
     * 安装本地app
     *
     * @param bi
     */
    void installLocalApp(OpenAppBean bi);


    /**
     * 开始下载
     *
     * @param bi
     */
    void download(OpenAppBean bi);
}
