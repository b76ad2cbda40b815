/*
 * Campaign page facade: looks the web module up by the literal name "WebView" and passes it the
 * CampaignBean, or does nothing.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.bean.CampaignBean;
import com.jalnoren.plugins.interfaces.IWebView;

/**
 * Describe：网页门面类
 */
public class WebViewPao extends BasePao {

    public static void showCampaignWebviewActivity(CampaignBean campaignBean) {
        IWebView plugin = getPlugin("WebView");
        if (plugin != null) {
            plugin.showCampaignWebviewActivity(campaignBean);
        }
    }
}
