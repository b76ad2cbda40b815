/*
 * Validates a feedback form and sends it through FeedbackRepository, reporting every outcome to
 * the caller as a message string. The checks run in a fixed order, and the first failure returns
 * early without showing the loading dialog. Only after all checks pass is the dialog shown, and
 * both request branches dismiss it. lastSubmitTime is shared across calls and throttles
 * submissions.
 */
package com.jalnoren.plugin.parentcenter.commonproblem.business

import android.content.Context
import android.text.TextUtils
import com.jalnoren.config.bean.FeedbackBean
import com.jalnoren.plugin.parentcenter.common.ParentCenterUtils
import com.jalnoren.plugin.parentcenter.commonproblem.repository.FeedbackRepository
import com.jalnoren.plugin.parentcenter.dialog.LoadingDialog2
import com.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.base.proxy.AnalysisManager

/**
 * 反馈提交流程编排
 *
 * 只做校验 + LoadingDialog 编排：网络请求由 [FeedbackRepository.submitFeedback] 承担，
 * 本对象在提交完成时关闭 loading，对外只暴露 success / fail 两个成败分支。
 */
object FeedbackSubmitter {

    /**
     * Time of the last successful submission in epoch millis; the starting value of 0 lets the
     * first attempt pass the throttle.
     */
    private var lastSubmitTime: Long = 0

    /**
     * 提交反馈，流程：点击埋点 → 入参校验 → 节流校验 → 网络可用性校验 → 展示 Loading → 网络请求 → 成功/失败关闭 Loading
     * [bean] 用户选中的反馈问题条目（null 时提示选择问题）
     * [tel] 联系电话
     * [contact] 联系方式
     * [suggestDiscrib] 反馈描述
     * [funSuccess] 成功回调，返回成功 toast 文案
     * [funFail] 失败回调，返回失败 toast 文案
     */
    fun submitFeedback(
        context: Context,
        bean: FeedbackBean?,
        tel: String,
        contact: String,
        suggestDiscrib: String,
        funSuccess: (msg: String) -> Unit,
        funFail: (msg: String) -> Unit
    ) {
        // Recorded before any check, so rejected attempts are counted too.
        AnalysisManager.recordEvent(
            "f76f4860-dd8b-499c-a776-07d044efc72b",
            "点击提交问题反馈"
        )
        // 未选择任何反馈问题
        if (bean == null) {
            funFail("请选择您要反馈的问题~")
            return
        }
        // 选择了需要描述的反馈问题，完成校验
        if (bean.isShowDes) {
            if (TextUtils.isEmpty(suggestDiscrib)) {
                funFail("请输入您的意见")
                return
            }
            if (ParentCenterUtils.getChineseAwareLength(suggestDiscrib) > 800) {
                funFail("意见字数不能超过800字")
                return
            }
            if (TextUtils.isEmpty(contact)) {
                funFail("联系方式不能为空")
                return
            }
            if (ParentCenterUtils.getChineseAwareLength(contact) > 200) {
                funFail("联系方式字数不能超过200字")
                return
            }
        }
        // 校验是否重复提交
        if (System.currentTimeMillis() - lastSubmitTime < 30000) {
            funFail("提交过于频繁，请等待30秒再提交")
            return
        }
        // 校验网络状态
        if (!NetUtil.isNetActive()) {
            funFail("当前网络不可用")
            return
        }
        // 展示提交中弹窗
        val loading = LoadingDialog2(context)
        loading.show()

        // 提交反馈
        FeedbackRepository.submitFeedback(
            tel = tel,
            contact = contact,
            wrong_type = bean.type,
            suggest_discrib = suggestDiscrib,
            funSuccess = {
                funSuccess("提交成功")
                AnalysisManager.recordEvent(
                    "f76f4860-dd8b-499c-a776-07d044efc72b",
                    "提交反馈完成"
                )
                lastSubmitTime = System.currentTimeMillis()
                loading.dismiss()

            },
            funFail = {
                loading.dismiss()
                funFail(it)
            }
        )
    }
}
