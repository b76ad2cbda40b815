/*
 * Wraps one A/B experiment identified by the key and var pair a subclass supplies, forwarding each
 * request to AiolosAnalytics. preRequest asks for the experiment, getValue reads its result and
 * falls back to getDefaultValue, and isNeedReport asks whether exposure should be reported. Every
 * step is logged under one shared tag, prefixed with the experiment's name, key and var.
 */
package com.jalnoren.analysis

import android.text.TextUtils
import com.jalnoren.utils.BBLogUtil

/**
 * ABTest 基础类
 */
abstract class BaseABTest {

    companion object {
        /**
         * Shared by all subclasses; per-experiment detail goes into the message prefix instead.
         */
        const val TAG = "Base_ABTest_TAG"
    }

    /**
     * 预请求
     */
    fun preRequest() {
        log("预请求")
        AiolosAnalytics.get().requestABTestNew(getKey(), getVar())
    }

    /**
     * 获取对应值
     */
    fun getValue(): String {
        var result = AiolosAnalytics.get().getABTestResultNew(getKey(), getVar())
        log("请求结果：${result}")
        // TextUtils.isEmpty treats null and "" alike, so both a missing and an empty result yield
        // the subclass default.
        if (TextUtils.isEmpty(result)) {
            result = getDefaultValue()
            log("请求结果为空，使用默认值：${result}")
        }
        log("最终使用结果：${result}")
        return result
    }

    /**
     * 是否需要上报数据
     */
    fun isNeedReport(): Boolean {
        val isNeedReport = AiolosAnalytics.get().isABTestNeedReport(getKey(), getVar())
        log("是否需要上报数据：${isNeedReport}")
        return isNeedReport
    }


    // region ------------------------------各个子类实现------------------------------

    /**
     * AB Test名称
     */
    protected abstract fun getABTestName(): String

    /**
     * Key     Aiolos分配的Key
     */
    protected abstract fun getKey(): String

    /**
     * Value   Aiolos分配的Value
     */
    protected abstract fun getVar(): String

    /**
     * 默认值
     */
    protected abstract fun getDefaultValue(): String

    // endregion


    // region ------------------------------中间实现------------------------------

    private fun getLogTag(): String {
        // For example, name "A", key "k" and var "v" give 「A」_「k」_「v」.
        return "「${getABTestName()}」_「${getKey()}」_「${getVar()}」"
    }

    private fun log(msg: String) {
        BBLogUtil.d(TAG, "${getLogTag()}    $msg")
    }

    // endregion
}
