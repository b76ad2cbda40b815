/*
 * Feeds a question list to the caller's callback twice. The first call comes synchronously from
 * the local cache. The second comes after the remote load, with the fresh list on success or a
 * reread of the cache on failure. Every emitted list ends with the same three fixed entries.
 */
package com.jalnoren.plugin.parentcenter.commonproblem.business

import com.jalnoren.config.bean.QuestionBean
import com.jalnoren.plugin.parentcenter.commonproblem.repository.CommonProblemRepository

/**
 * 常见问题列表加载器
 */
object CommonProblemLoader {

    /**
     * 加载常见问题列表
     *
     * 流程：
     * 1. 本地缓存（[CommonProblemRepository.getCommonQuestions]）立刻抛一次
     * 2. 远程拉取成功后再抛一次最新列表（拉取失败时回退本地一次）
     * 3. 每次抛出前都把"注销账号 / 个性化推荐 / 退款问题" 3 条固定项追加到尾部
     *
     * [funChangeList] 列表回调
     */
    fun loadCommonQuestions(funChangeList: (List<QuestionBean>) -> Unit) {
        // 立刻抛一次本地缓存
        val cached = CommonProblemRepository.getCommonQuestions().toMutableList().apply {
            // The fixed entries go after the repository list in the order cancellation,
            // personalized recommendation, refund; the remote and fallback branches append them
            // the same way.
            add(CommonProblemRepository.getCancellationQuestion())
            add(CommonProblemRepository.getPersonalizedRecommendationQuestion())
            add(CommonProblemRepository.getRefundQuestion())
        }
        // This emission happens before loadQuestions is called, so the UI can render before any
        // network result arrives.
        funChangeList(cached)
        // 远程拉取最新列表，成功后追加固定项再抛出
        CommonProblemRepository.loadQuestions(
            funSuccess = {
                val merged = it.toMutableList().apply {
                    add(CommonProblemRepository.getCancellationQuestion())
                    add(CommonProblemRepository.getPersonalizedRecommendationQuestion())
                    add(CommonProblemRepository.getRefundQuestion())
                }
                funChangeList(merged)
            },
            funFail = {
                // 拉取失败：回退本地缓存再抛一次
                val fallback = CommonProblemRepository.getCommonQuestions().toMutableList().apply {
                    add(CommonProblemRepository.getCancellationQuestion())
                    add(CommonProblemRepository.getPersonalizedRecommendationQuestion())
                    add(CommonProblemRepository.getRefundQuestion())
                }
                funChangeList(fallback)
            }
        )
    }
}
