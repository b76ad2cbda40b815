/*
 * Base for home fragments that bring the list back to the last played item. Once the RecyclerView
 * and the left jump image have posted, it hands the list and both jump images to LastPlayManager
 * for this columnType and scrolls to the saved position.
 */
package com.ralbetec.jalnoren.main.fragment

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.jalnoren.analysis.VipTraceItemReportManager
import com.ralbetec.jalnoren.main.manager.lastplay.LastPlayManager

abstract class BaseLastPlayFragment : BaseMainFragment() {

    abstract fun getGotoLastPlayLeftIv(): ImageView?
    abstract fun getGotoLastPlayRightIv(): ImageView?

    open fun handleLastPlay() {
        // All three views are needed before LastPlayManager is configured.
        if (getRcc() == null || getGotoLastPlayLeftIv() == null || getGotoLastPlayRightIv() == null) {
            return
        }
        LastPlayManager.config(
            columnType,
            getRcc()!!,
            getGotoLastPlayLeftIv()!!,
            getGotoLastPlayRightIv()!!
        )
        val pos = LastPlayManager.getLastPlayPosition(columnType)
        // Only positions above 0 trigger a scroll.
        if (pos > 0) {
            scrollToPosition(pos, true)
        }
    }

    override fun initHomeView() {
        val rcc: RecyclerView? = getRcc()
        // Two nested posts run the work only after the messages already queued for both views;
        // with no RecyclerView nothing is scheduled. The report runs even when handleLastPlay
        // returns early.
        rcc?.post(Runnable {
            getGotoLastPlayLeftIv()?.post(Runnable {
                handleLastPlay()
                // 露出分析
                VipTraceItemReportManager.report()
            })
        })
    }

    override fun onResume() {
        super.onResume()
    }
}
