/*
 * Reports the horizontal scroll offset of items with unequal widths, which the default estimate
 * handles poorly. saveItemWidth caches the measured width of each visible item by position. When
 * isNeedComputeScrollOffset is true, computeHorizontalScrollOffset adds up the cached widths
 * before the first visible item and subtracts that item's left edge. saveItemWidth therefore has
 * to run after layout or scrolling before offsets are right, and any position not yet cached
 * counts as zero.
 */
package com.ralbetec.jalnoren.main.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.base.BBHelper

/**
 * Can compute the horizontal scroll offset from the saved widths of the items
 * before the first visible one, for items of differing widths.
 */
class OffsetLinearLayoutManager constructor(
    context: Context, orientation: Int, reverseLayout: Boolean,
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private val tagName = "OffsetLinearLayoutManager_TAG"
    /**
     * Widths keyed by layout position; only saveItemWidth adds entries, and it never overwrites
     * one.
     */
    private val itemWidths = HashMap<Int, Int>()

    var isNeedComputeScrollOffset = false

    private fun computeItemScrollOffset(): Int {
        if (childCount == 0) {
            return 0
        }
        return try {
            val position = findFirstVisibleItemPosition()
            var left = 0
            for (index in 0 until position) {
                left += itemWidths[index] ?: 0
            }
            // Example: widths 100 and 120 cached for positions 0 and 1, first visible is 2 with
            // left -30, giving 220 - (-30) = 250.
            return left - (findViewByPosition(position)?.left ?: 0)
        } catch (e: Exception) {
            0
        }
    }

    override fun computeHorizontalScrollOffset(state: RecyclerView.State): Int {
        return if (isNeedComputeScrollOffset) {
            computeItemScrollOffset()
        } else {
            super.computeHorizontalScrollOffset(state)
        }
    }

    fun saveItemWidth(rcc: RecyclerView) {
        // Stops once there are as many cached widths as items, so no further lookups are made.
        if (itemWidths.size >= itemCount) {
            return
        }
        val firstPosition = findFirstVisibleItemPosition()
        val lastPosition = findLastVisibleItemPosition()
        logDebug("saveItemWidth，可见：${firstPosition}----${lastPosition}")
        for (index in firstPosition..lastPosition) {
            if (itemWidths.containsKey(index)) {
                continue
            }
            val holder = rcc.findViewHolderForLayoutPosition(index)
            val itemView = holder?.itemView
            if (itemView != null) {
                val width = itemView.width
                logDebug("saveItemWidth,${index}----${width}")
                // A zero width means the view is not measured yet; skipping it lets a later call
                // record it.
                if (width > 0) {
                    itemWidths[index] = itemView.width
                }
            }
        }
    }

    private fun logDebug(msg: String) {
        if (BBHelper.isDebug()) {
            BBLogUtil.d(tagName, msg)
        }
    }

}
