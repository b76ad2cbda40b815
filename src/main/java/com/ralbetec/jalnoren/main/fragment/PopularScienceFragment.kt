/*
 * Hosts a popular-science content list on the home screen, giving BaseLastPlayFragment the
 * recycler, over-scroll and last-play views from its binding. After the base home view is set up,
 * it builds a NavigationBarHandleLogic over the recycler and forwards scroll events and red-dot
 * refreshes to it. Refreshes come from RxBus events on the world-activity tag and from an
 * AppGlobal flag checked in onResume. The bus subscription lasts from initHomeView to
 * onDestroyView.
 */
package com.ralbetec.jalnoren.main.fragment

import android.graphics.RectF
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.jalnoren.base.AppGlobal
import com.jalnoren.gamecore.bean.WorldRxBean
import com.jalnoren.plugin.main.databinding.MainFragmentPopularScienceBinding
import com.jalnoren.utils.BBCommonHelp
import com.ralbetec.jalnoren.main.activity.BBMainActivity
import com.ralbetec.jalnoren.main.logic.HomeMenuHandleLogic
import com.ralbetec.jalnoren.main.logic.NavigationBarHandleLogic
import com.ralbetec.jalnoren.main.widgets.OverScrollLayout
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.utils.RxBus
import com.superdo.magina.autolayout.util.LayoutUtil

import rx.Subscriber
import rx.Subscription
import rx.schedulers.Schedulers

class PopularScienceFragment : BaseLastPlayFragment() {

    private lateinit var mBind: MainFragmentPopularScienceBinding
    private var navigationLogic: NavigationBarHandleLogic? = null
    private var subscription: Subscription? = null


    companion object {
        /**
         * Stores the column type and menu position in the arguments Bundle, so they are kept when
         * the system re-creates the fragment.
         */
        fun newInstant(columnType: String, menuPosition: Int): PopularScienceFragment {
            val fragment = PopularScienceFragment()
            val bundle = Bundle()
            bundle.putString(KEY_COLUMN_TYPE, columnType)
            bundle.putInt(KEY_MENU_POSITION, menuPosition)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getRcc() = mBind.contentRecycler

    /**
     * 是否计算滚动偏移（始终为true，设置无效）
     */
    override fun isNeedComputeScrollOffset() = true

    override fun setNeedComputeScrollOffset(needComputeScrollOffset: Boolean) {}

    override fun getOverScrollLayout(): OverScrollLayout = mBind.overScrollLayout

    override fun getGotoLastPlayLeftIv(): ImageView = mBind.gotoLastPlayLeftIv

    override fun getGotoLastPlayRightIv(): ImageView = mBind.gotoLastPlayRightIv

    override fun getLayoutView(): View {
        mBind = MainFragmentPopularScienceBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun initHomeView() {
        // Runs after the base setup because initNavigationBar reads contentAdapter and
        // mLayoutManager from the base class; the bus subscription is made last.
        super.initHomeView()
        initNavigationBar()
        subscribeRxBus()
    }

    override fun onDestroyView() {
        // Unsubscribing before super and clearing the field lets subscribeRxBus subscribe again
        // when the view is re-created, instead of being skipped by its null check.
        subscription?.unsubscribe()
        subscription = null
        super.onDestroyView()
    }

    private fun subscribeRxBus() {
        // The null check stops repeated initHomeView calls from adding a second subscriber that
        // would handle each event twice.
        if (null == subscription) {
            subscription = RxBus.get().autoUnRegister("rxbus_tag_world_activity",
                WorldRxBean::class.java)
                .onBackpressureDrop()
                .observeOn(Schedulers.io())
                .subscribe(object : Subscriber<WorldRxBean>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {}
                    // Events arrive on an io thread, and the handling is posted through
                    // HandlerUtil. A null bean or an unknown action matches no branch and is
                    // dropped, and the empty onError swallows errors.
                    override fun onNext(rxBean: WorldRxBean?) {
                        HandlerUtil.post {
                            when(rxBean?.action){
                                "rxbus_popular_science_start_refresh_red" -> {
                                    HomeMenuHandleLogic.refreshNewTag()
                                }
                                "rxbus_home_menu_check_to_next" -> {
                                    navigationLogic?.onRefreshRed()
                                }
                            }
                        }
                    }
                })
        }
    }

    private fun initNavigationBar() {
        // With no items the bar is hidden and navigationLogic stays null, so the scroll,
        // scroll-state and resume forwards below do nothing.
        if (contentAdapter.itemCount <= 0) {
            mBind.navigationBarView.visibility = View.GONE
            return
        }
        // Only the top edge gets a margin of 6 layout units, converted by LayoutUtil and applied
        // to topMenuRl together with the main activity's top menu height.
        val margin = RectF(0f, LayoutUtil.getUnitSize(6f), 0f, 0f)
        BBCommonHelp.adapterViewMarginPadding(
            mBind.topMenuRl,
            0f,
            BBMainActivity.topMenuHeight.toFloat(),
            margin
        )
        getRcc()?.let {
            navigationLogic =
                NavigationBarHandleLogic(mBind.navigationBarView, it, mLayoutManager)
            navigationLogic?.init()
        }
    }

    override fun onRccScrolled(dy: Int) {
        super.onRccScrolled(dy)
        navigationLogic?.onScrolled(dy)
    }

    override fun onRccScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        navigationLogic?.onRccScrollStateChanged(recyclerView, newState)
    }

    override fun onResume() {
        super.onResume()
        // The flag is compared with true, so null or any other value skips the refresh; resetting
        // it to false means each time it is set triggers one refresh.
        if (AppGlobal.get("IS_INTO_KNOWLEDGE_LIST") == true) {
            navigationLogic?.onRefreshRed()
            AppGlobal.set("IS_INTO_KNOWLEDGE_LIST", false)
        }
    }

}
