/*
 * Supplies FAQ entries as QuestionBean question/answer pairs: a private fixed default list, and
 * two static factories that build the account-cancellation and refund entries from string
 * resources through UIUtil.
 */
package com.jalnoren.config;

import com.jalnoren.R;
import com.jalnoren.config.bean.QuestionBean;
import com.jalnoren.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 常见问题配置
 */
public class CommonProblemsConfig {
    /**
     * Builds a new list of four hard-coded pairs on every call, so a caller can change the list
     * without affecting later calls.
     */
    private List<QuestionBean> getDefaultProblems() {
        List<QuestionBean> list = new ArrayList<>();
        list.add(new QuestionBean("应用黑屏闪退怎么办？", "请先确认应用已升级至最新版本，然后清空手机上其他软件的进程，重新打开应用试试。若仍然无法解决，请反馈给我们您的手机型号、系统版本、闪退应用名称。"));
        list.add(new QuestionBean("应用里角色讲话没有声音？", "请先确认应用已升级至最新版本；如果已经是最新版本，请重新打开应用试试。"));
        list.add(new QuestionBean("为什么老是下载失败？", "1、下载失败时，请检查一下网络是否正常，最好切换到WiFi环境下再下载。\n2、请检查一下设备剩余空间，若设备空间不足，请清理一下手机再重新下载。"));
        list.add(new QuestionBean("使用过程中遇到问题，怎么联系客服人员？", "客服热线：10000000000/10000000001（工作日8:30-22:00，非工作日及节假日回复不及时，请谅解）"));
        return list;
    }


    /**
     * Each call returns a new instance.
     */
    public static QuestionBean getCancellationAccountAnswer(){
        return new QuestionBean(UIUtil.getString(R.string.cancellation_account_problem), UIUtil.getString(R.string.cancellation_account_answer));
    }

    public static QuestionBean getProblemRefundAnswer(){
        return new QuestionBean(UIUtil.getString(R.string.refund_problem), UIUtil.getString(R.string.refund_answer));
    }
}
