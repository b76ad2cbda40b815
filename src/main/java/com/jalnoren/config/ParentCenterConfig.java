/*
 * Holds parent-center settings: a feedback option list and an account QR code list, both plain
 * get/set fields that stay null until set. setDefaultRestTime stores nothing on this object; it
 * passes its four rest values to the RestTimeHelper singleton. getDefaultFeedbackList is static
 * and builds a new list of six FeedbackBean options on each call.
 */
package com.jalnoren.config;

import com.jalnoren.plugin.parentcenter.bean.ContactQrcodeBean;
import com.jalnoren.config.bean.FeedbackBean;
import com.ralbetec.jalnoren.baseservice.rest.RestTimeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 家长中心相关配置
 */
public class ParentCenterConfig {

    /** 反馈列表 */
    private List<FeedbackBean> feedbackList;
    /** 我的账号二维码列表 */
    private List<ContactQrcodeBean> myAccountQrCodeList;

    public void setDefaultRestTime(String restImageUrl, String restVideoUrl, String restTitle, String restSeries) {
        RestTimeHelper.INSTANCE.setDefaultRestTime(restImageUrl, restVideoUrl, restTitle, restSeries);
    }

    /**
     * 默认家长中心反馈选项
     */
    public static List<FeedbackBean> getDefaultFeedbackList() {
        // A new list each time, so callers may add or remove options freely.
        List<FeedbackBean> list = new ArrayList<>();
        list.add(new FeedbackBean("1", "应用很卡", false));
        list.add(new FeedbackBean("2", "没有声音", false));
        list.add(new FeedbackBean("3", "不能播动画", false));
        list.add(new FeedbackBean("4", "黑屏闪退", false));
        list.add(new FeedbackBean("5", "下载失败", false));
        // Only this sixth entry passes true as the third argument; ids "1" to "5" pass false.
        list.add(new FeedbackBean("6", "其他", true));
        return list;
    }

    public List<FeedbackBean> getFeedbackList() {
        return feedbackList;
    }

    public void setFeedbackList(List<FeedbackBean> feedbackList) {
        this.feedbackList = feedbackList;
    }

    public List<ContactQrcodeBean> getMyAccountQrCodeList() {
        return myAccountQrCodeList;
    }

    public void setMyAccountQrCodeList(List<ContactQrcodeBean> myAccountQrCodeList) {
        this.myAccountQrCodeList = myAccountQrCodeList;
    }
}
