/*
 * Builds the four download-and-install analytics steps for an app opened from a web page, each
 * tagged with the source "web".
 */
package com.jalnoren.bbmodule.system.analysis;

import com.jalnoren.bean.AnalysisBean;
import com.jalnoren.bean.OpenAppBean;

import java.util.List;

/**
 * Analytics steps attached to an app opened from a web page.
 */
public class BaseWebViewAnalysis {

    public static List<AnalysisBean> getBaseWebViewAnalysisList(OpenAppBean openAppBean) {
        return GameBusAnalysis.buildList(openAppBean, "web");
    }
}
