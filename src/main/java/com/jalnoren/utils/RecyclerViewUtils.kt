/*
 * Adjusts RecyclerView behaviour without subclassing: one call strips item animations, the other
 * adds a scroll listener that reports when dragging starts and, once the list comes to rest, runs
 * a callback on each visible ViewHolder through the private helper.
 */
package com.jalnoren.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * 描述：RecyclerView 公用
 */
object RecyclerViewUtils {

    /**
     * 无动画
     */
    fun setNoAnimation(rcc: RecyclerView?) {
        // A null list is ignored; otherwise the cast needs the current animator to be a
        // SimpleItemAnimator and throws ClassCastException if it is null or of another type.
        rcc?.let {
            (it.itemAnimator as SimpleItemAnimator).apply {
                addDuration = 0
                removeDuration = 0
                moveDuration = 0
                changeDuration = 0
                supportsChangeAnimations = false
            }
        }
    }

    /**
     * 对可见的 ViewHolder 执行闭包
     *
     * @param view
     * @param function
     */
    private fun notifyVisibleHolders(view: RecyclerView, function: ((RecyclerView.ViewHolder) -> Unit)?) {
        view.layoutManager?.apply {
            // The cast means the rest-time callback works only for lists using a
            // LinearLayoutManager or a subclass of it.
            val layoutManager = this as LinearLayoutManager
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

            for (index in firstVisibleItem..lastVisibleItem) {
                // Holders that are not currently laid out come back null and are skipped.
                view.findViewHolderForLayoutPosition(index)?.let {
                    function?.invoke(it)
                }
            }
        }
    }

    /**
     * 列表滑动停止监听
     *
     * @param recyclerView
     */
    fun addOnScrollEndListener(recyclerView: RecyclerView, onScrollEnd: ((RecyclerView.ViewHolder) -> Unit)? = null, isScrolling: ((Boolean) -> Unit)? = null) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // SETTLING is not handled, so after a fling isScrolling stays true until the
                    // list goes IDLE.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        isScrolling?.invoke(false)
                        notifyVisibleHolders(recyclerView, onScrollEnd)
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        isScrolling?.invoke(true)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }
}
