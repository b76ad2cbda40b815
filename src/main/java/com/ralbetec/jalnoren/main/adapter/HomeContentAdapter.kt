/*
 * Feeds a RecyclerView with a list of BaseItemData, mapping each item's runtime class to a
 * view-type constant and each constant to a view holder wrapping a new item view. getItemViewType
 * and onCreateViewHolder must stay in step: a type returned by getItemViewType with no branch in
 * onCreateViewHolder gets an EmptyViewHolder over a bare View. Binding stamps each item with its
 * position before handing it to a BaseViewHolder. A scroll listener installed on attach tracks
 * dragging in the shared isScrolling flag and, whenever scrolling stops, asks every visible
 * BaseViewHolder to run onScrollEnd and then triggers one report.
 */
package com.ralbetec.jalnoren.main.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnoren.analysis.VipTraceItemReportManager
import com.ralbetec.jalnoren.main.adapter.data.CardStartData
import com.ralbetec.jalnoren.main.adapter.data.CaveData
import com.ralbetec.jalnoren.main.adapter.data.ClassifyData
import com.ralbetec.jalnoren.main.adapter.data.ErrorData
import com.ralbetec.jalnoren.main.adapter.data.GameData
import com.ralbetec.jalnoren.main.adapter.data.GameGuideData
import com.ralbetec.jalnoren.main.adapter.data.GameVerticalData
import com.ralbetec.jalnoren.main.adapter.data.GroupData
import com.ralbetec.jalnoren.main.adapter.data.MathGameVerticalData
import com.ralbetec.jalnoren.main.adapter.data.MathGuideBoardData
import com.ralbetec.jalnoren.main.adapter.data.PrefectureData
import com.ralbetec.jalnoren.main.adapter.data.SpecialGroupData
import com.ralbetec.jalnoren.main.adapter.data.SpecialVerticalData
import com.ralbetec.jalnoren.main.adapter.data.VideoVerticalData
import com.ralbetec.jalnoren.main.adapter.view.CardStartItemView
import com.ralbetec.jalnoren.main.adapter.view.CaveItemView
import com.ralbetec.jalnoren.main.adapter.view.ClassifyItemView
import com.ralbetec.jalnoren.main.adapter.view.ErrorItemView
import com.ralbetec.jalnoren.main.adapter.view.GameGuideItemView
import com.ralbetec.jalnoren.main.adapter.view.GameItemView
import com.ralbetec.jalnoren.main.adapter.view.GameVerticalItemView
import com.ralbetec.jalnoren.main.adapter.view.GroupItemView
import com.ralbetec.jalnoren.main.adapter.view.MathGameVerticalItemView
import com.ralbetec.jalnoren.main.adapter.view.MathGuideBoardItemView
import com.ralbetec.jalnoren.main.adapter.view.SpecialGroupItemView
import com.ralbetec.jalnoren.main.adapter.view.SpecialVerticalItemView
import com.ralbetec.jalnoren.main.adapter.view.VideoVerticalItemView
import com.ralbetec.jalnoren.main.adapter.view.prefecture.PrefectureItemView
import com.ralbetec.jalnoren.main.adapter.viewholder.BaseViewHolder
import com.ralbetec.jalnoren.main.adapter.viewholder.CardStartViewHolder
import com.ralbetec.jalnoren.main.adapter.viewholder.CaveViewHolder
import com.ralbetec.jalnoren.main.adapter.viewholder.ClassifyViewHolder
import com.ralbetec.jalnoren.main.adapter.viewholder.EmptyViewHolder
import com.ralbetec.jalnoren.main.adapter.viewholder.ErrorViewHolder
import com.ralbetec.jalnoren.main.adapter.viewholder.GameGroupViewHolder
import com.ralbetec.jalnoren.main.adapter.viewholder.GameGuideViewHolder
import com.ralbetec.jalnoren.main.adapter.viewholder.GameVerticalViewHolder
import com.ralbetec.jalnoren.main.adapter.viewholder.GameViewHolder
import com.ralbetec.jalnoren.main.adapter.viewholder.MathGameVerticalVH
import com.ralbetec.jalnoren.main.adapter.viewholder.MathGuideBoardVH
import com.ralbetec.jalnoren.main.adapter.viewholder.PrefectureViewHolder
import com.ralbetec.jalnoren.main.adapter.viewholder.SpecialGroupViewHolder
import com.ralbetec.jalnoren.main.adapter.viewholder.SpecialVerticalViewHolder
import com.ralbetec.jalnoren.main.adapter.viewholder.VideoVerticalViewHolder
import com.ralbetec.jalnoren.main.core.BaseItemData

/**
 * 首页适配器
 */
class HomeContentAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    //数据
    private var list: List<BaseItemData>? = null

    /**
     * 获取列表数据
     * @return 数据列表
     */
    fun getList(): List<BaseItemData>? {
        return list
    }

    /**
     * 设置列表数据
     * @param value 要设置的数据列表
     */
    fun setList(value: List<BaseItemData>?) {
        // Replaces the list without notifying the adapter, so the caller has to call a notify
        // method itself; setData does both steps.
        list = value
    }

    /**
     * 根据索引获取项
     * @param index 索引
     * @return 对应的BaseItemData
     */
    private fun getItem(index: Int): BaseItemData? {
        // Returns null when no list is set; with a list, an index outside 0 until size throws
        // IndexOutOfBoundsException, so positions must come from the same list that getItemCount
        // reported.
        return list?.get(index)
    }

    /**
     * Stores the initial list directly; no notify is needed because no RecyclerView observes the
     * adapter while it is being constructed.
     */
    constructor(list: List<BaseItemData>? = null) : this() {
        this.list = list
    }

    /**
     * 获取列表大小
     * @return 列表大小
     */
    override fun getItemCount(): Int {
        // A null list counts as empty, so the RecyclerView shows no rows and asks for no items.
        return list?.size ?: 0
    }

    /**
     * 获取项类型
     * @param position 位置
     * @return 项类型
     */
    override fun getItemViewType(position: Int): Int {
        // A null item or a class not listed below maps to VIEW_TYPE_EMPTY. Branches are checked
        // top to bottom and the first match wins, so a subclass must appear before its parent
        // class to receive its own type.
        val repo = getItem(position)
        //不同类型，返回不同viewType
        return when (repo) {
            is ErrorData -> {
                //错误数据
                VIEW_TYPE_ERROR
            }

            is ClassifyData -> {
                //分类卡片
                VIEW_TYPE_CLASSIFY
            }

            is GameGuideData -> {
                VIEW_TYPE_GUIDE
            }

            is GameData -> {
                VIEW_TYPE_GAME
            }

            is CaveData -> {
                VIEW_TYPE_CAVE
            }

            is CardStartData -> {
                VIEW_TYPE_CARD_START
            }

            is GameVerticalData -> {
                //游戏垂直列表
                VIEW_TYPE_GAME_VERTICAL
            }

            is GroupData -> {
                //游戏分组
                VIEW_TYPE_GAME_GROUP
            }

            is SpecialVerticalData -> {
                //特色-竖向列表
                VIEW_TYPE_PROJECT_VERTICAL
            }

            is SpecialGroupData -> {
                //特色-分组
                VIEW_TYPE_PROJECT_GROUP
            }

            is VideoVerticalData -> {
                //视频垂直列表
                VIEW_TYPE_VIDEO_VERTICAL
            }

            is PrefectureData -> {
                //专区
                VIEW_TYPE_PREFECTURE
            }

            is MathGuideBoardData -> {
                //数学导航类型
                VIEW_TYPE_MATH_GUIDE_BOARD
            }

            is MathGameVerticalData -> {
                //数学学习类型
                VIEW_TYPE_MATH_GAME_VERTICAL
            }

            else -> {
                //其它
                VIEW_TYPE_EMPTY
            }
        }
    }

    /**
     * Visits every position from the first to the last visible one, for example 2..5 gives 2, 3, 4
     * and 5, lets each BaseViewHolder found there run onScrollEnd, then calls
     * VipTraceItemReportManager.report once after all holders have run.
     */
    fun report(rcc: RecyclerView) {
        // Nothing happens, including the final report, when the RecyclerView has no layout
        // manager.
        rcc.layoutManager?.run {
            // The layout manager must be a LinearLayoutManager, which FixLinearLayoutManager is;
            // any other type makes this cast throw ClassCastException.
            this as LinearLayoutManager
            val firstVisibleItemPosition = findFirstVisibleItemPosition()
            val lastVisibleItemPosition = findLastVisibleItemPosition()
            for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
                // Positions with no laid-out holder give null and are skipped; holders that are
                // not BaseViewHolder are ignored.
                rcc.findViewHolderForLayoutPosition(position)?.run {
                    if (this is BaseViewHolder<*>) {
                        onScrollEnd()
                    }
                }
            }
            VipTraceItemReportManager.report()
        }
    }

    /**
     * 设置数据列表
     * @param list 要设置的数据列表
     */
    fun setData(list: List<BaseItemData>) {
        // Unlike setList, this also calls notifyDataSetChanged, so all visible holders are rebound
        // and their items get fresh index values.
        this.list = list
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // A new listener is added on each attach; it drives isScrolling and the idle report.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // SCROLL_STATE_SETTLING has no branch, so during a fling isScrolling stays true
                // from the drag until the list comes to rest.
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // isScrolling lives in the companion, so it is shared by every adapter
                        // instance and the last RecyclerView to change state decides its value.
                        isScrolling = false
                        report(recyclerView)
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        isScrolling = true
                    }
                }
            }

        })
    }

    /**
     * 绑定视图持有者
     * @param holder 视图持有者
     * @param position 位置
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only BaseViewHolder instances receive data; other holders are left as created.
        if (holder is BaseViewHolder<*>) {
            getItem(position)?.run {
                // The item records its current adapter position before binding so the holder can
                // read where it sits; each later bind rewrites it.
                index = position
            }
            (holder as BaseViewHolder<BaseItemData>).bindData(getItem(position))
        }
    }

    /**
     * 创建视图持有者
     * @param parent 父视图组
     * @param viewType 视图类型
     * @return 创建的视图持有者
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each view type builds a new item view from the parent's context; VIEW_TYPE_EMPTY and any
        // unknown value fall to the else branch and get an EmptyViewHolder over a plain View.
        return when (viewType) {
            VIEW_TYPE_ERROR -> {
                ErrorViewHolder(ErrorItemView(parent.context))
            }

            VIEW_TYPE_CLASSIFY -> {
                //分类卡片
                ClassifyViewHolder(ClassifyItemView(parent.context))
            }

            VIEW_TYPE_GUIDE -> {
                GameGuideViewHolder(GameGuideItemView(parent.context))
            }

            VIEW_TYPE_GAME -> {
                GameViewHolder(GameItemView(parent.context))
            }

            VIEW_TYPE_CAVE -> {
                CaveViewHolder(CaveItemView(parent.context))
            }

            VIEW_TYPE_CARD_START -> {
                CardStartViewHolder(CardStartItemView(parent.context))
            }

            VIEW_TYPE_GAME_VERTICAL -> {
                //游戏垂直列表
                GameVerticalViewHolder(GameVerticalItemView(parent.context))
            }

            VIEW_TYPE_GAME_GROUP -> {
                //游戏分组
                GameGroupViewHolder(GroupItemView(parent.context))
            }

            VIEW_TYPE_PROJECT_VERTICAL -> {
                //特色-竖向列表
                SpecialVerticalViewHolder(SpecialVerticalItemView(parent.context))
            }

            VIEW_TYPE_PROJECT_GROUP -> {
                SpecialGroupViewHolder(SpecialGroupItemView(parent.context))
            }

            VIEW_TYPE_VIDEO_VERTICAL -> {
                VideoVerticalViewHolder(VideoVerticalItemView(parent.context))
            }

            VIEW_TYPE_PREFECTURE -> {
                PrefectureViewHolder(PrefectureItemView(parent.context))
            }

            VIEW_TYPE_MATH_GUIDE_BOARD -> {
                //数学学习导航
                MathGuideBoardVH(MathGuideBoardItemView(parent.context))
            }

            VIEW_TYPE_MATH_GAME_VERTICAL -> {
                //数学学习
                MathGameVerticalVH(MathGameVerticalItemView(parent.context))
            }

            else -> {
                //空条目
                EmptyViewHolder(View(parent.context))
            }
        }
    }

    /**
     * Values must be distinct, because the RecyclerView pools recycled holders by view type and
     * onCreateViewHolder matches on these exact values.
     */
    companion object {
        //类型常量
        const val VIEW_TYPE_ERROR = -1
        const val VIEW_TYPE_CLASSIFY = 0
        const val VIEW_TYPE_GUIDE = 1
        const val VIEW_TYPE_GAME = 2
        const val VIEW_TYPE_CAVE = 3
        const val VIEW_TYPE_EMPTY = 4
        const val VIEW_TYPE_CARD_START = 5
        const val VIEW_TYPE_GAME_VERTICAL = 6
        const val VIEW_TYPE_GAME_GROUP = 7
        const val VIEW_TYPE_PROJECT_VERTICAL = 8
        const val VIEW_TYPE_PROJECT_GROUP = 9
        const val VIEW_TYPE_VIDEO_VERTICAL = 10

        //专区
        const val VIEW_TYPE_PREFECTURE = 12

        //数学学习导航
        const val VIEW_TYPE_MATH_GUIDE_BOARD = 13

        //数学学习
        const val VIEW_TYPE_MATH_GAME_VERTICAL = 14

        //列表是否正在被拖动
        var isScrolling = false
    }
}
