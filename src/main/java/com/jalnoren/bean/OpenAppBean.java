/*
 * Carries a request to open an app from its source to the code that opens it, downloads it or
 * shows it in a market. The analysis steps of that flow travel with it in analysisBeanList.
 */
package com.jalnoren.bean;

import java.util.List;

/**
 * An app to open, install or show in a market, with the analytics steps of that flow.
 */
public class OpenAppBean {

    public String appId;
    public String appKey;
    public String appName;
    public String url;
    /**
     * 来源类型，如 "6" 推送、"10" 自媒体、"33" 游戏
     */
    public String type;
    public String adType;
    public String adId;
    /**
     * 是否直接下载
     */
    public boolean isDirectDownload;
    /**
     * 使用流量时是否也打开市场
     */
    public boolean isNetUseTrafficToOpenMarket;
    public List<AnalysisBean> analysisBeanList;
}
