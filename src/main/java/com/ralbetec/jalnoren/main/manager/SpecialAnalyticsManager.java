/*
 * Records topic pack click analytics. Every call sends a pack event with packId and how the user
 * arrived. When topId equals categoryID while isOneClick is set, it also sends one topic event and
 * clears the flag. The static fields are set elsewhere.
 */
package com.ralbetec.jalnoren.main.manager;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

public class SpecialAnalyticsManager {
    public static boolean isOneClick;
    public static String categoryID;

    public static void sendTopicPackClick(String topId,String packId){
        String topicType;
        // TextUtils.equals also treats two null values as equal, so a null topId matches a null
        // categoryID.
        if(TextUtils.equals(categoryID, topId)){
            // 仅记录一次该专题的点击
            if(isOneClick){
                isOneClick = false;
                AnalysisManager.recordEvent("L50A8C90C_8014_B31C_EF80_0A088948EB96",topId);
                LogUtil.e("SpecialAnalyticsManager","sendTopicPackClick 1");
            }
            topicType = "热门区域点击跳转";
        }else{
            topicType = "用户滑动进入";
        }
        AnalysisManager.recordEvent("D4E55B886_60EE_F151_44C9_485039F560C2",packId,topicType);
        LogUtil.e("SpecialAnalyticsManager","sendTopicPackClick "+topicType);
    }
}
