package com.jalnoren.bbmodule.system.analysis;

import com.jalnoren.bean.AnalysisBean;
import com.jalnoren.bean.OpenAppBean;

import java.util.List;

/**
 * 网页中打开应用（apk/openApp）时的统计步骤，与游戏内推荐相同的四步，接口标识 "3"。
 */
public class BaseWebViewAnalysis {

    public static List<AnalysisBean> getBaseWebViewAnalysisList(OpenAppBean openAppBean) {
        return GameBusAnalysis.buildSteps(openAppBean, "3");
    }
}
