/*
 * Shows one home column's items in a horizontal RecyclerView inside an over-scroll layout, and
 * gives subclasses the wiring so they only supply views and callbacks. onCreate reads the column
 * type and menu position from the arguments. onViewCreated then builds the layout manager,
 * attaches the adapter, turns off item animations, loads the column's items from HomeDataManager
 * through refreshData and registers the layout manager with HomeMenuHandleLogic. An over-scroll
 * past a threshold asks the host to move to a neighbouring menu entry through
 * mOverScrollOffsetFun. Each notch update stores the content rect and recomputes the first and
 * last items' margins, which refreshData also does before handing the items to the adapter.
 */
package com.ralbetec.jalnoren.main.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.jalnoren.app.App
import com.jalnoren.base.BaseFragment
import com.jalnoren.gamecore.bean.WorldRxBean
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.main.BBHomeCommonLogic
import com.ralbetec.jalnoren.main.adapter.HomeContentAdapter
import com.ralbetec.jalnoren.main.adapter.OffsetLinearLayoutManager
import com.ralbetec.jalnoren.main.adapter.data.MathGuideBoardData
import com.ralbetec.jalnoren.main.adapter.data.PrefectureData
import com.ralbetec.jalnoren.main.core.BaseContentItemData
import com.ralbetec.jalnoren.main.core.BaseItemData
import com.ralbetec.jalnoren.main.logic.HomeMenuHandleLogic
import com.ralbetec.jalnoren.main.manager.HomeDataManager
import com.ralbetec.jalnoren.main.manager.MathHelper
import com.ralbetec.jalnoren.main.widgets.OverScrollLayout
import com.ralbetec.jalnoren.utils.RxBus
import kotlin.math.abs
import kotlin.math.max

abstract class BaseMainFragment : BaseFragment() {

    companion object {
        val KEY_COLUMN_TYPE = "KEY_COLUMN_TYPE"
        val KEY_MENU_POSITION = "KEY_MENU_POSITION"
    }

    // 是否可以重绘内容区域
    private var rccReady = false

    /**
     * Read once when the layout manager is built, where it is copied into the manager's own flag,
     * and again on every scroll event; when it is false, the scroll callbacks below are skipped.
     */
    open fun isNeedComputeScrollOffset(): Boolean = needComputeScrollOffset

    /**
     * Only the fragment's flag changes here, so a value set after onViewCreated does not reach the
     * layout manager's copy.
     */
    open fun setNeedComputeScrollOffset(needComputeScrollOffset: Boolean) {
        this.needComputeScrollOffset = needComputeScrollOffset
    }

    private var needComputeScrollOffset = false
    /**
     * Assigned in onViewCreated; the scroll methods and the scroll listener use it, so calling
     * them before the view exists throws UninitializedPropertyAccessException.
     */
    protected lateinit var mLayoutManager: OffsetLinearLayoutManager
    /**
     * Set at the end of onViewCreated; until then onNotchUpdate(Rect) only stores the rect.
     */
    private var viewCreated = false

    // Home中嵌套的所在菜单项
    protected var menuPosition = 0

    // 当前栏目的数据列表
    private var items = listOf<BaseItemData>()

    // 内容区域
    protected val contentAdapter = HomeContentAdapter()

    // 栏目类型
    var columnType: String = ""
        /**
         * Filled from the arguments in onCreate; it is the key into HomeDataManager.mainDataMap
         * and the tag in every log line.
         */
        protected set

    abstract fun initHomeView()

    /**
     * Receives menuPosition - 1 or menuPosition + 1; this class does not clamp it, so the receiver
     * gets -1 or a position past the last entry at the ends.
     */
    var mOverScrollOffsetFun: ((position: Int) -> Unit)? = null


    // 高低偏移达到多少值可进行切换
    private var scrollThreshold = App.phoneConf.heightUnit / 9f
    /**
     * Type 2 jumps to the last item and type 3 to the first; any other value does nothing.
     */
    fun changeMenuAndResetPosition(changeType: Int) {
        when (changeType) {
            2 -> scrollToPosition(contentAdapter.itemCount - 1)
            3 -> scrollToPosition(0)
        }
    }

    /**
     * 内容区域滚动后回调，参数为横向滚动偏移量
     */
    open fun onRccScrolled(scrollOffset: Int) {}

    /**
     * 在[onRccScrolled]调用后才调用(可用数据已被更新)
     * 用于处理内容区域滚动过程中的一些业务
     */
    var mRccScrollFun: ((scrollOffset: Int) -> Unit)? = null


    /**
     * Only invoked while isNeedComputeScrollOffset() is true.
     */
    open fun onRccScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}

    /**
     * A null return skips the matching setup in onViewCreated.
     */
    abstract fun getOverScrollLayout(): OverScrollLayout?
    abstract fun getRcc(): RecyclerView?
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the column type falls back to an empty string and the menu position to
        // 0.
        columnType = arguments?.getString(KEY_COLUMN_TYPE) ?: ""
        menuPosition = arguments?.getInt(KEY_MENU_POSITION) ?: 0
    }

    override fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {
        super.onNotchUpdate(left, top, right, bottom)
    }

    override fun onPause() {
        super.onPause()
        log("$columnType#onPause")
    }

    override fun onResume() {
        super.onResume()
        log("$columnType#onResume")
    }

    override fun onStart() {
        super.onStart()
        log("$columnType#onStart")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        log("$columnType#onViewCreated")
        // Over-scroll offsets are routed to onOverScrollOffset, which decides whether to switch
        // menus.
        getOverScrollLayout()?.setScrollListener { onOverScrollOffset(it) }
        getRcc()?.apply {
            this@BaseMainFragment.context?.let {
                // Horizontal and not reversed; the offset flag is copied into the manager only at
                // this point.
                mLayoutManager = OffsetLinearLayoutManager(it, RecyclerView.HORIZONTAL, false).apply {
                    needComputeScrollOffset = isNeedComputeScrollOffset()
                }
                this@apply.layoutManager = mLayoutManager
            }
            adapter = contentAdapter

            (itemAnimator as SimpleItemAnimator).apply {
                addDuration = 0
                removeDuration = 0
                moveDuration = 0
                changeDuration = 0
                supportsChangeAnimations = false
            }
            // Reverses drawing order: with 3 children, drawing slot 0 draws child 2, so earlier
            // items are painted last and overlap later ones.
            setChildDrawingOrderCallback { childCount, i -> childDrawingIndex(childCount, i) }

            rccReady = true
            // contentRect is still an empty Rect unless refreshData or onNotchUpdate(Rect) ran
            // earlier; left and right are then 0, so the margins fall back to their fixed
            // minimums.
            refreshData(contentRect)

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (isNeedComputeScrollOffset()) {
                        this@BaseMainFragment.onRccScrollStateChanged(
                            recyclerView,
                            newState
                        )
                    }

                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (isNeedComputeScrollOffset()) {
                        mLayoutManager.saveItemWidth(this@apply)
                        val scrollOffset = recyclerView.computeHorizontalScrollOffset()
                        // The subclass hook runs before mRccScrollFun, so the function sees state
                        // already updated by onRccScrolled.
                        this@BaseMainFragment.onRccScrolled(scrollOffset)
                        mRccScrollFun?.invoke(scrollOffset)
                    }
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
            // Position of this column in the main menu list, or -1 if it is absent; the value is
            // passed on unchanged.
            HomeDataManager.mainMenuList.map { it.columnType }.indexOf(columnType).let {
                HomeMenuHandleLogic.addLayoutManager(it, mLayoutManager)
            }
            // Runs after the adapter and data are in place, and only when getRcc() is non-null.
            initHomeView()
        }

        viewCreated = true
    }

    /**
     * Ignored while default data is in use. Example: a threshold of 100 with offset 120 requests
     * menuPosition - 1, offset -120 requests menuPosition + 1, and offset 80 requests nothing.
     */
    private fun onOverScrollOffset(offsetY: Int) {
        if (HomeDataManager.isUseDefaultData) {
            return
        }
        if (offsetY > 0) {
            if (offsetY > scrollThreshold) {
                mOverScrollOffsetFun?.invoke(menuPosition - 1)
            }
        } else if (offsetY < 0) {
            if (abs(offsetY) > scrollThreshold) {
                mOverScrollOffsetFun?.invoke(menuPosition + 1)
            }
        }
    }

    /**
     * 通过RxBus通知当前栏目页面已执行onResume
     */
    fun rxBusPostFragmentOnResume() {
        // Posts the column type under the resume action on the world activity tag, so subscribers
        // learn which column resumed.
        val notifyActivityBean = WorldRxBean()
        notifyActivityBean.action = "RXBUS_FRAGMENT_ON_RESUME"
        notifyActivityBean.value = columnType
        RxBus.get().post("rxbus_tag_world_activity", notifyActivityBean)
    }

    /**
     * 跳页
     * @param position Int 要跳转的位置
     * @param smooth Boolean true表示居中定位到该位置，否则直接定位到该位置
     */
    fun scrollToPosition(position: Int, smooth: Boolean = false) {
        // Positions outside the adapter range are ignored, as is every position when the adapter
        // is empty.
        if (position in 0 until contentAdapter.itemCount) {
            // Stops any running fling so it does not carry the list away from the new position.
            getRcc()?.stopScroll()
            if (smooth) {
                BBHomeCommonLogic.scrollToPositionForCenter(columnType, mLayoutManager, position)
            } else {
                // An offset of 0 puts the item at the list's start edge.
                mLayoutManager.scrollToPositionWithOffset(position, 0)
            }
        }
    }

    /**
     * Last rect given to refreshData or onNotchUpdate; onViewCreated reuses it for its first
     * refresh.
     */
    private var contentRect = Rect()

    /**
     * 刷新数据
     * @param rect Rect 内容区域
     */
    fun refreshData(rect: Rect) {
        contentRect = rect
        log("栏目：${columnType}，刷新数据")
        // A column missing from the map yields an empty list, which clears the adapter.
        items = HomeDataManager.mainDataMap[columnType] ?: arrayListOf()
        // More than six items sets the global isRenderNetData flag; nothing here resets it.
        if (items.size > 6) HomeDataManager.isRenderNetData = true
        // Margins go onto the item data before setData, so items are bound with the new values.
        handleFirstItemMarginLeft(contentRect.left, contentRect.right)
        contentAdapter.setData(items)
    }

    fun onNotchUpdate(rect: Rect) {
        contentRect = rect
        log("栏目：${columnType}，onNotchUpdate ")
        if (!viewCreated) {
            return
        }
        if (items.isNotEmpty()) {
            handleFirstItemMarginLeft(contentRect.left, contentRect.right)
            // Only the first and last items get new margins, so only those two are rebound.
            contentAdapter.notifyItemChanged(0)
            contentAdapter.notifyItemChanged(items.size - 1)
        }
    }

    /**
     * 根据左右边距设置首项的左边距及末项的左右边距
     */
    private fun handleFirstItemMarginLeft(left: Int = 0, right: Int = 0) {
        // The first item's left margin is max(left, float2xInt of 43 for PrefectureData, 6 for
        // MathGuideBoardData, otherwise 46). The last item's right margin is max(right,
        // float2xInt(46)). With default data, the last item's left margin becomes |height - first
        // margin - prefecture width - error width| / 2 and its right margin 0. For example, 2000 -
        // 100 - 600 - 500 gives 400. With a single item, the first and last items are the same
        // object.
        if (items.isNotEmpty()) {
            log("栏目：${columnType}，onNotchUpdate $left")
            val firstItemMarginLeft = max(
                left.toFloat(), when (items.first()) {
                    is PrefectureData -> MathHelper.INSTANCE.float2xInt(43f).toFloat()
                    is MathGuideBoardData -> MathHelper.INSTANCE.float2xInt(6f).toFloat()
                    else -> MathHelper.INSTANCE.float2xInt(46f).toFloat()
                }
            )
            log("栏目：${columnType}，onNotchUpdate $firstItemMarginLeft")
            items.first().classifyMatrix?.marginLeft = firstItemMarginLeft
            var lastItemMarginRight = max(right.toFloat(), MathHelper.INSTANCE.float2xInt(46f).toFloat())
            // -1 marks a margin to leave untouched on the last item.
            var lastItemMarginLeft = -1f
            if (HomeDataManager.isUseDefaultData) {
                lastItemMarginLeft =
                    abs(
                        (App.phoneConf.height - firstItemMarginLeft - MathHelper.INSTANCE.float2xInt(
                            MathHelper.INSTANCE.getPREFECTURE_ITEM_WIDTH()
                        ) - MathHelper.INSTANCE.float2xInt(MathHelper.INSTANCE.getERROR_ITEM_WIDTH())) / 2f
                    )
                lastItemMarginRight = 0f
            }
            items.last().classifyMatrix?.apply {
                if (lastItemMarginLeft != -1f) {
                    marginLeft = lastItemMarginLeft
                }
                if (lastItemMarginRight != -1f) {
                    marginRight = lastItemMarginRight
                }
            }
        }
    }


    protected fun log(msg: String) {
        BBLogUtil.homeLog(msg)
    }

    private fun childDrawingIndex(childCount: Int, index: Int): Int = childCount - index - 1

    /**
     * Matches by classifyId among BaseContentItemData items and uses that item's index field as
     * the position. No match does nothing, and unlike the Int overload the position is not checked
     * against the adapter count.
     */
    fun scrollToPosition(classifyId: String, smooth: Boolean = false) {
        val position =
            HomeDataManager.mainDataMap[columnType]?.filterIsInstance<BaseContentItemData>()
                ?.find { it.classifyId == classifyId }?.index ?: -1
        if (position != -1) {
            getRcc()?.stopScroll()
            if (smooth) {
                BBHomeCommonLogic.scrollToPositionForCenter(columnType, mLayoutManager, position)
            } else {
                mLayoutManager.scrollToPositionWithOffset(position, 0)
            }
        }
    }
}
