/*
 * Makes analytics records for an app's download-and-install sequence, one record per step; the
 * records differ only in the source tag, which is game, push or web.
 */
package com.jalnoren.bbmodule.system.analysis;

import com.jalnoren.bean.AnalysisBean;
import com.jalnoren.bean.OpenAppBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Analytics steps attached to an app opened from a game or from a push: download start,
 * download done, install start, install done, each for the app's key.
 */
public class GameBusAnalysis {

    private static final String SOURCE_GAME = "game";
    private static final String SOURCE_PUSH = "push";

    public static List<AnalysisBean> getGameBusAnalysisList(OpenAppBean openAppBean) {
        return buildList(openAppBean, SOURCE_GAME);
    }

    public static List<AnalysisBean> getPushAnalysisList(OpenAppBean openAppBean) {
        return buildList(openAppBean, SOURCE_PUSH);
    }

    /**
     * Records get status "1" to "4" in step order, apiTag "1", the app key in str1, and the source
     * plus step in str2. For example, source push at step 3 gives status "3" and str2 "push: start
     * installing". A null bean yields an empty app key but still produces four records.
     */
    static List<AnalysisBean> buildList(OpenAppBean openAppBean, String source) {
        List<AnalysisBean> list = new ArrayList<>();
        String[] steps = {"start downloading", "sucessfully downloaded", "start installing", "sucessfully installed"};
        for (int i = 0; i < steps.length; i++) {
            AnalysisBean bean = new AnalysisBean();
            bean.status = String.valueOf(i + 1);
            bean.apiTag = "1";
            bean.str1 = openAppBean == null ? "" : openAppBean.appKey;
            bean.str2 = source + ": " + steps[i];
            list.add(bean);
        }
        return list;
    }
}
