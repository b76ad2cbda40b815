package com.jalnoren.bbmodule.system.analysis;

import com.jalnoren.bean.AnalysisBean;
import com.jalnoren.bean.OpenAppBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏内推荐（type "33"）与推送（type "6"）打开应用时的统计步骤：
 * 开始下载、下载完成、开始安装、安装完成（status "1"-"4"）。
 */
public class GameBusAnalysis {

    private static final String[] STEPS = {"start downloading", "sucessfully downloaded",
            "start installing", "sucessfully installed"};

    public static List<AnalysisBean> getGameBusAnalysisList(OpenAppBean openAppBean) {
        return buildSteps(openAppBean, "1");
    }

    public static List<AnalysisBean> getPushAnalysisList(OpenAppBean openAppBean) {
        return buildSteps(openAppBean, "2");
    }

    static List<AnalysisBean> buildSteps(OpenAppBean openAppBean, String apiTag) {
        List<AnalysisBean> list = new ArrayList<>();
        if (openAppBean == null) {
            return list;
        }
        for (int i = 0; i < STEPS.length; i++) {
            AnalysisBean bean = new AnalysisBean();
            bean.status = String.valueOf(i + 1);
            bean.apiTag = apiTag;
            bean.str1 = openAppBean.appKey;
            bean.str2 = STEPS[i];
            list.add(bean);
        }
        return list;
    }
}
