/*
 * Supplies the question-and-answer entries shown in the parent center's help section.
 * loadQuestions first asks ConfigManager to fetch the "ParentCenter" category. It then reads the
 * "matrix_PC_Question_Config" entries as QuestionBean objects and hands them to the caller's
 * callbacks. The other methods build entries locally, either from hard-coded text or from string
 * resources, and need no network.
 */
package com.jalnoren.plugin.parentcenter.commonproblem.repository

import com.jalnoren.config.bean.QuestionBean
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager

object CommonProblemRepository {

    //拉取问题列表，拉取不到时回调失败
    fun loadQuestions(
        funSuccess: (List<QuestionBean>) -> Unit,
        funFail: ((String) -> Unit)? = null,
    ) {
        // The success flag from the request is not used by handleQuestionConfig; the outcome
        // depends only on what getAllConfig returns afterwards.
        ConfigManager.getInstance().requestCategoryData(
            "ParentCenter",
            fun(success: Boolean) = handleQuestionConfig(funSuccess, funFail, success)
        )
    }

    private fun handleQuestionConfig(
        funSuccess: (List<QuestionBean>) -> Unit,
        funFail: ((String) -> Unit)?,
        success: Boolean
    ) {
        val questions = ConfigManager.getInstance().getAllConfig(
            "matrix_PC_Question_Config",
            QuestionBean::class.java
        )
        // A null list and an empty list both count as failure; when funFail was not supplied,
        // neither callback runs, so the caller gets no signal at all.
        if (!questions.isNullOrEmpty()) {
            funSuccess(questions)
        } else {
            funFail?.invoke("获取失败")
        }
    }

    /**
     * Builds a new mutable list of four fixed entries on every call, so a caller can change the
     * returned list without affecting later calls.
     */
    fun getCommonQuestions(): List<QuestionBean> {
        val questionBeanList = mutableListOf<QuestionBean>()
        questionBeanList.add(
            QuestionBean(
                "应用黑屏闪退怎么办？",
                "请先确认应用已升级至最新版本，然后清空手机上其他软件的进程，重新打开应用试试。若仍然无法解决，请反馈给我们您的手机型号、系统版本、闪退应用名称。",
            )
        )
        questionBeanList.add(
            QuestionBean(
                "应用里角色讲话没有声音？",
                "请先确认应用已升级至最新版本；如果已经是最新版本，请重新打开应用试试。",
            )
        )
        questionBeanList.add(
            QuestionBean(
                "为什么老是下载失败？",
                "1、下载失败时，请检查一下网络是否正常，最好切换到WiFi环境下再下载。\n2、请检查一下设备剩余空间，若设备空间不足，请清理一下手机再重新下载。",
            )
        )
        questionBeanList.add(
            QuestionBean(
                "使用过程中遇到问题，怎么联系客服人员？",
                "客服热线：12300000000/12300000001（工作日8:30-22:00，非工作日及节假日回复不及时，请谅解）",
            )
        )
        return questionBeanList
    }

    /**
     * This getter and the next two resolve their text through UIUtil at call time, so each call
     * reads the current string resources rather than a stored copy.
     */
    fun getRefundQuestion(): QuestionBean {
        return QuestionBean(
            UIUtil.getString(R.string.refund_problem),
            UIUtil.getString(R.string.refund_answer),
        )
    }

    fun getCancellationQuestion(): QuestionBean {
        return QuestionBean(
            UIUtil.getString(R.string.cancellation_account_problem),
            UIUtil.getString(R.string.cancellation_account_answer),
        )
    }

    fun getPersonalizedRecommendationQuestion(): QuestionBean {
        return QuestionBean(
            UIUtil.getString(R.string.personalized_recommendation_problem),
            UIUtil.getString(R.string.personalized_recommendation_answer),
        )
    }
}
