package com.jalnoren.plugins.interfaces;

import com.jalnoren.bean.CampaignBean;

/**
 * Describe：网页组件
 */
public interface IWebView {

    /**
     * 打开活动网页
     */
    void showCampaignWebviewActivity(CampaignBean campaignBean);
}
