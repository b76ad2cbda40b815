/*
 * Drives a three-tab navigation bar over one popular-science list, where each tab stands for a
 * range of list items taken from the knowledge list manager. init reads the three intervals and
 * hides the bar if any is missing. Otherwise it labels the tabs with their 1-based ranges and
 * wires tab clicks to scroll to the first red-point item in that range. The host forwards scroll
 * callbacks: onScrolled keeps the selected tab in step with the last visible row.
 * onRccScrollStateChanged clears red points for visible rows once scrolling stops and drops each
 * tab's badge when its interval has none left.
 */
package com.ralbetec.jalnoren.main.logic

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnoren.gamecore.bean.WorldRxBean
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.main.BBHomeCommonLogic
import com.ralbetec.jalnoren.main.bean.IntervalLogic
import com.ralbetec.jalnoren.main.manager.KnowledgeListManager
import com.ralbetec.jalnoren.main.widgets.tabs.NavigationBarView
import com.ralbetec.jalnoren.main.widgets.tabs.TabButtonData
import com.ralbetec.jalnoren.utils.RxBus

/**
 * 导航栏交互逻辑类
 */
class NavigationBarHandleLogic(
    private var navigationBarView: NavigationBarView,
    private val mRcc: RecyclerView,
    private var mLayoutManager: LinearLayoutManager
) {
    /** 第一个分区 */
    private var firstInterval: IntervalLogic? = null
    /** 第二个分区 */
    private var secondInterval: IntervalLogic? = null
    /** 第三个分区 */
    private var thirdInterval: IntervalLogic? = null

    /** 第一个区实际起始下标 */
    private var firstStartIndex: Int = 0
    /** 第二个区实际起始下标 */
    private var secondStartIndex: Int = 0
    /** 第三个区实际起始下标 */
    private var thirdStartIndex: Int = 0

    /** 第一个区实际结束下标 */
    private var firstEndIndex: Int = 0
    /** 第二个区实际结束下标 */
    private var secondEndIndex: Int = 0
    /** 第三个区实际结束下标 */
    private var thirdEndIndex: Int = 0

    /** 第一个区是否存在红点 */
    private var firstHasRedPoint: Boolean = false
    /** 第二个区是否存在红点 */
    private var secondHasRedPoint: Boolean = false
    /** 第三个区是否存在红点 */
    private var thirdHasRedPoint: Boolean = false

    /**
     * 初始化
     */
    fun init() {
        firstInterval = KnowledgeListManager.getInstance().getFirstInterval()
        secondInterval = KnowledgeListManager.getInstance().getSecondInterval()
        thirdInterval = KnowledgeListManager.getInstance().getThirdInterval()

        // All three intervals are needed; if any is null the bar is hidden, and the later handlers
        // stop at their own null checks.
        if (firstInterval == null || secondInterval == null || thirdInterval == null) {
            navigationBarView.visibility = View.GONE
            return
        }

        navigationBarView.visibility = View.VISIBLE

        // Interval numbers are 1-based and become 0-based adapter indices; e.g. startNum 1 and
        // endNum 10 give 0 and 9, while a null number gives -1.
        firstStartIndex = (firstInterval?.startNum ?: 0) - 1
        secondStartIndex = (secondInterval?.startNum ?: 0) - 1
        thirdStartIndex = (thirdInterval?.startNum ?: 0) - 1

        firstEndIndex = (firstInterval?.endNum ?: 0) - 1
        secondEndIndex = (secondInterval?.endNum ?: 0) - 1
        thirdEndIndex = (thirdInterval?.endNum ?: 0) - 1

        // Badge flags start from whether each interval's red-point list has entries; a null list
        // counts as no red point.
        firstHasRedPoint = firstInterval?.redPointList?.isNotEmpty() == true
        secondHasRedPoint = secondInterval?.redPointList?.isNotEmpty() == true
        thirdHasRedPoint = thirdInterval?.redPointList?.isNotEmpty() == true

        // Labels add the 1 back, so the example above shows 1-10; the first tab starts selected.
        navigationBarView.init(
            mutableListOf(
                TabButtonData("${firstStartIndex + 1}-${firstEndIndex + 1}", true, firstHasRedPoint),
                TabButtonData("${secondStartIndex + 1}-${secondEndIndex + 1}", false, secondHasRedPoint),
                TabButtonData("${thirdStartIndex + 1}-${thirdEndIndex + 1}", false, thirdHasRedPoint)
            )
        )
        navigationBarView.setListener(object : NavigationBarView.Listener {
            override fun onClick(index: Int, tab: TabButtonData) {
                AnalysisManager.recordEvent("GCA67551F_1571_5B3E_1289_1ADFDDA78286")
                // A tab scrolls to its interval's first red-point entry, or to the interval's
                // start index when there is none; an index outside 0 to 2 targets item 0.
                val targetIndex = when (index) {
                    0 -> findRedPointTargetIndex(firstInterval, firstStartIndex)
                    1 -> findRedPointTargetIndex(secondInterval, secondStartIndex)
                    2 -> findRedPointTargetIndex(thirdInterval, thirdStartIndex)
                    else -> 0
                }
                // A negative target, such as -1 from a null startNum, skips the scroll.
                if (targetIndex >= 0) {
                    // Stopping the running fling first keeps it from moving the list on after the
                    // centring jump.
                    mRcc.stopScroll()
                    BBHomeCommonLogic.scrollToPositionForCenter(
                        "PopularScience",
                        mLayoutManager,
                        targetIndex
                    )
                    // Posted so red points are cleared for the rows visible after the jump.
                    mRcc.post {
                        onRefreshRed()
                    }
                }
            }
        })
    }

    /**
     * RecyclerView 滑动停止监听
     */
    fun onRccScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            onRefreshRed()
        }
    }

    /**
     * 刷新红点逻辑
     */
    fun onRefreshRed() {
        // The refresh event goes to the world activity on every call, even when the intervals are
        // missing and the method returns just below.
        val muchData = WorldRxBean()
        muchData.action = "rxbus_popular_science_start_refresh_red"
        RxBus.get().post("rxbus_tag_world_activity", muchData)
        firstInterval ?: return
        secondInterval ?: return
        thirdInterval ?: return
        // 获取屏幕显示的起始结束位置
        val start: Int = mLayoutManager.findFirstVisibleItemPosition()
        val end: Int = mLayoutManager.findLastVisibleItemPosition()
        // 从展示位置从上到下，开始刷新列表红点信息
        if (start <= end) {
            for (i in start..end) {
                KnowledgeListManager.getInstance().removeRedPoint(i.toString())
            }
        }
        // Each badge is hidden at most once: only while its flag is still true and its interval's
        // red-point list, read again after the removals, is null or empty; the flag is then
        // cleared.
        if (firstHasRedPoint && (firstInterval?.redPointList == null || firstInterval?.redPointList?.isEmpty() == true)) {
            navigationBarView.notNeedRed(0)
            firstHasRedPoint = false
        }
        if (secondHasRedPoint && (secondInterval?.redPointList == null || secondInterval?.redPointList?.isEmpty() == true)) {
            navigationBarView.notNeedRed(1)
            secondHasRedPoint = false
        }
        if (thirdHasRedPoint && (thirdInterval?.redPointList == null || thirdInterval?.redPointList?.isEmpty() == true)) {
            navigationBarView.notNeedRed(2)
            thirdHasRedPoint = false
        }
    }

    /**
     * 页面滚动逻辑
     */
    fun onScrolled(dy: Int) {
        firstInterval ?: return
        secondInterval ?: return
        thirdInterval ?: return
        // 滑动时需要判断选项栏
        val lastPosition: Int = mLayoutManager.findLastVisibleItemPosition()
        // The selected tab follows the last visible row; e.g. with start indices 0, 10 and 20 and
        // third end 29, row 15 selects tab 1 and row 25 tab 2, while a row outside 0 to 29 leaves
        // the selection as it is. choice is called only when the selection would change.
        if (lastPosition < (secondStartIndex) && lastPosition >= firstStartIndex) {
            if (navigationBarView.mSelectPosition != 0) {
                navigationBarView.choice(0)
            }
        } else if (lastPosition < (thirdStartIndex) && lastPosition >= (secondStartIndex)) {
            if (navigationBarView.mSelectPosition != 1) {
                navigationBarView.choice(1)
            }
        } else if (lastPosition <= (thirdEndIndex) && lastPosition >= (thirdStartIndex)) {
            if (navigationBarView.mSelectPosition != 2) {
                navigationBarView.choice(2)
            }
        }
    }

    /**
     * 寻找红点目标
     */
    private fun findRedPointTargetIndex(interval: IntervalLogic?, defaultValue: Int): Int {
        // The first red-point entry is parsed as the target index; a null interval, a null list or
        // an empty list gives defaultValue.
        interval?.let {
            val list = it.redPointList ?: return defaultValue
            return list.firstOrNull()?.toInt() ?: defaultValue
        }
        return defaultValue
    }

}
