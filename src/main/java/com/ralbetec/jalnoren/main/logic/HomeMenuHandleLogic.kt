/*
 * Keeps one shared state for the home menu and uses it to show or hide each menu item's New tag.
 * That state is the current menu position and column type, the menu RecyclerView and adapter, and
 * a weakly held layout manager for each menu page. Callers pass the views to init, register layout
 * managers, call setPosition when the page changes and forward scroll-state changes. When
 * scrolling stops, the visible rows of the current page clear their new markers and the current
 * tag is then recomputed in a posted task. clear drops the views and the managers.
 */
package com.ralbetec.jalnoren.main.logic

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnoren.gamecore.bean.WorldRxBean
import com.ralbetec.jalnoren.main.BBHomeCommonLogic
import com.ralbetec.jalnoren.main.adapter.HomeMenuAdapter
import com.ralbetec.jalnoren.main.bean.MainMenuBean
import com.ralbetec.jalnoren.main.manager.HomeColumnDataManager
import com.ralbetec.jalnoren.main.manager.HomeDataManager
import com.ralbetec.jalnoren.main.manager.KnowledgeListManager
import com.ralbetec.jalnoren.utils.RxBus
import java.lang.ref.WeakReference

/**
 * 首页 Menu 交互逻辑类
 */
object HomeMenuHandleLogic {

    /** 缓存列表滑动 Manager */
    private val layoutManagers: MutableMap<Int, WeakReference<LinearLayoutManager>> = mutableMapOf()

    /** 当前所在position */
    private var currentPosition: Int = 0
    /** 当前所在 ColumnType */
    private var currentColumnType: String? = null
    /** 列表 */
    private var recyclerView: RecyclerView? = null
    /** 适配器 */
    private var menuAdapter: HomeMenuAdapter? = null

    fun setPosition(position: Int) {
        this.currentPosition = position
        // A position past the end of the menu list still updates currentPosition but keeps the
        // previous column type; e.g. position 3 with a three-item menu list leaves
        // currentColumnType unchanged.
        if (position < HomeDataManager.mainMenuList.size) {
            currentColumnType = HomeDataManager.mainMenuList[position].columnType
        }
    }

    /**
     * 添加 LayoutManager
     */
    fun addLayoutManager(position: Int, layoutManager: LinearLayoutManager) {
        // Weak references let a page's layout manager be collected once its list is gone; lookups
        // then yield null, and refreshNewTag and scrollToNext do nothing for that page.
        layoutManagers[position] = WeakReference(layoutManager)
    }

    /**
     * 清空数据
     */
    fun clear() {
        currentPosition = 0
        recyclerView = null
        menuAdapter = null
        layoutManagers.clear()
    }

    /**
     * 初始化菜单
     */
    fun init(recyclerView: RecyclerView?, adapter: HomeMenuAdapter?) {
        this.recyclerView = recyclerView
        menuAdapter = adapter
        // Each menu item's tag is set in a posted task, so the adapter is updated after the
        // RecyclerView's current work; nothing is posted if recyclerView is null.
        HomeDataManager.mainMenuList.forEachIndexed { position, menuBean ->
            this.recyclerView?.post {
                applyNewTag(position, menuBean)
            }
        }
    }

    /**
     * RecyclerView 滑动状态变更
     */
    fun onRccScrollStateChanged(state: Int) {
        // Tags are recomputed only once scrolling settles, not on every scroll frame.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            refreshNewTag()
        }
    }

    /**
     * 刷新 New 标签逻辑
     */
    fun refreshNewTag() {
        // Only the layout manager registered for currentPosition is used; if none is registered or
        // it has been collected, no markers are removed and the tag is not refreshed.
        layoutManagers[currentPosition]?.get()?.let {
            val start = it.findFirstVisibleItemPosition()
            val end = it.findLastVisibleItemPosition()
            if (start <= end) {
                // Each visible adapter index is passed as a string key to the manager for the
                // current column type; e.g. rows 4 to 6 visible under PopularScience remove red
                // points 4, 5 and 6, while other column types remove nothing.
                for (i in start..end) {
                    currentColumnType?.let { columnType ->
                        when (columnType) {
                            "PopularScience" -> KnowledgeListManager.getInstance().removeRedPoint(i.toString())
                            "ScienceVideo", "MindTrain", "ManualLaboratory" -> HomeColumnDataManager.removeNewDataPosition(columnType, i.toString())
                        }
                    }
                }
            }
            // Posted so the tag is recomputed after the removals above, from the updated new-data
            // lists.
            recyclerView?.post {
                refreshCurrentNewTag()
            }
        }
    }

    /**
     * 滚动到下一处所在位置
     */
    fun scrollToNext() {
        // 如果判断逻辑显示不显示NEW标记，不处理
        if (!hasNewTag()) {
            return
        }
        // The first entry of the column's new-data list is the scroll target; a missing or
        // non-numeric entry, or an unknown column type, returns without scrolling.
        val nextPosition = when (currentColumnType) {
            "PopularScience" -> KnowledgeListManager.getInstance().newDataPositionList.firstOrNull()?.toIntOrNull()
            "ScienceVideo", "MindTrain", "ManualLaboratory" -> HomeColumnDataManager.getNewDataPositionList(currentColumnType!!).firstOrNull()?.toIntOrNull()
            else -> null
        } ?: return
        layoutManagers[currentPosition]?.get()?.let {
            currentColumnType?.let { columnType ->
                BBHomeCommonLogic.scrollToPositionForCenter(columnType, it, nextPosition)
            }
            // Run right after the centring scroll so the rows now in view are cleared and the tag
            // updated; the world activity is then told over RxBus.
            refreshNewTag()
            val muchData = WorldRxBean()
            muchData.action = "rxbus_home_menu_check_to_next"
            RxBus.get().post("rxbus_tag_world_activity", muchData)
        }
    }

    /**
     * 设置指定位置是否存在 New Tag
     */
    private fun applyNewTag(position: Int, bean: MainMenuBean) {
        menuAdapter?.isShowNewTag(position, hasNewTag(bean.columnType))
    }

    /**
     * 刷新当前的 New 标签
     */
    private fun refreshCurrentNewTag() {
        menuAdapter?.isShowNewTag(currentPosition, hasNewTag())
    }

    /**
     * 判断是否存在 New Tag
     */
    private fun hasNewTag(columnType: String? = null): Boolean {
        // 未指定类型时使用当前所在 ColumnType
        val type = (if (TextUtils.isEmpty(columnType)) currentColumnType else columnType) ?: return false
        // With no argument or an empty one, the current column type is checked; a known column has
        // a New tag only while its manager's new-data list is non-empty, and unknown types never
        // do.
        return when (type) {
            "PopularScience" -> KnowledgeListManager.getInstance().newDataPositionList.isNotEmpty()
            "ScienceVideo", "MindTrain", "ManualLaboratory" -> HomeColumnDataManager.getNewDataPositionList(type).isNotEmpty()
            else -> false
        }
    }

}
