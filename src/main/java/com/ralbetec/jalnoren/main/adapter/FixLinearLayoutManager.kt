/*
 * Lays out RecyclerView children like LinearLayoutManager, but an IndexOutOfBoundsException raised
 * during layout is caught, printed and logged instead of propagating, so that layout pass ends
 * without rethrowing.
 */
package com.ralbetec.jalnoren.main.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.base.BBHelper

/**
 * 修复线性布局管理器类，继承自LinearLayoutManager，用于解决在使用过程中可能出现的问题
 * 通过捕获异常来增强布局的稳定性
 */
class FixLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private val TAG = "FixLinearLayoutManager_TAG"

    /**
     * 记录调试信息
     * @param message 调试信息
     */
    private fun logDebug(message: String) {
        // Logs only when BBHelper.isDebug() is true; otherwise the message is dropped.
        if (BBHelper.isDebug()) {
            BBLogUtil.d(TAG, message)
        }
    }

    /**
     * 重写onLayoutChildren方法以处理可能的异常
     * @param recycler 回收器
     * @param state 布局状态
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // Only IndexOutOfBoundsException is caught; any other exception from the parent layout
        // still propagates to the caller.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // 捕获并处理索引越界异常
            e.printStackTrace()
            logDebug("捕获到异常，msg：${e.message}")
        }
    }
}
