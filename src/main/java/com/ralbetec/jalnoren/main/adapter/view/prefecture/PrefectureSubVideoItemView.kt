/*
 * Video tile for a prefecture sub-course list that marks videos already opened. setData builds a
 * PrefectureSubCommonLogic with the hook copied at that moment, so the hook must be assigned
 * first. refreshUI loads the cover and title and then updates the opened marker. A fragment-resume
 * event for the same column type updates that marker again. Clicks first ask the hook through
 * isUnavailable. After that they go to the prefecture video page, and the playback arguments are
 * ignored.
 */
package com.ralbetec.jalnoren.main.adapter.view.prefecture

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalnoren.gamecore.bean.WorldRxBean
import com.jalnoren.plugin.main.databinding.AdapterPrefectureSubCourseBinding
import com.jalnoren.utils.BBCommonHelp
import com.ralbetec.jalnoren.main.BBHomeCommonLogic
import com.ralbetec.jalnoren.main.adapter.data.BaseVideoData
import com.ralbetec.jalnoren.main.adapter.data.PrefectureSubCourseVideoData
import com.ralbetec.jalnoren.main.core.BaseVideoItemView
import com.ralbetec.jalnoren.main.manager.HomeVideoManager

class PrefectureSubVideoItemView(context: Context, attrs: AttributeSet? = null) :
    BaseVideoItemView<PrefectureSubCourseVideoData>(context, attrs) {

    private lateinit var mBinding: AdapterPrefectureSubCourseBinding

    private var commonLogic: PrefectureSubCommonLogic<PrefectureSubCourseVideoData>? = null

    /**
     * Copied only in setData, so later assignments do not reach the current commonLogic.
     */
    var subCourseClickFunction: (() -> Boolean)? = null

    override fun initView() {
        mBinding = AdapterPrefectureSubCourseBinding.inflate(LayoutInflater.from(context))
        addView(mBinding.root,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        if (!BBCommonHelp.isTableSizeDevice()) {
            // On non-tablet devices only, adjusts the play icon with a RectF whose only non-zero
            // value is 30f in the bottom slot.
            BBCommonHelp.adapterViewForAutoLayout(mBinding.ivPlay, 0f, 0f, RectF(0f,0f,0f,30f))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    public override fun refreshUI() {
        super.refreshUI()
        commonLogic?.refreshUI()
        updateOpenState()
    }

    private fun updateOpenState() {
        // Looks up opened state by both the column type and the video ID of the current item.
        if (HomeVideoManager.isOpened(mItemData?.columnType, mItemData?.videoInfo?.videoID)) {
            mBinding.openedView.setVisibility(View.VISIBLE, isClickBefore)
        } else {
            mBinding.openedView.setVisibility(View.GONE, isClickBefore)
        }
        // isClickBefore is cleared after use, so only the first update after a click passes it as
        // true.
        isClickBefore = false
    }

    override fun onItemTouch(touched: Boolean) {
    }

    override fun isSubCourse(): Boolean {
        return true
    }

    override fun setData(data: PrefectureSubCourseVideoData) {
        mItemData = data
        commonLogic = PrefectureSubCommonLogic(mBinding, mItemData, recordTag).apply {
            subCourseClickFunction = this@PrefectureSubVideoItemView.subCourseClickFunction
        }
    }

    override fun jumpToVideoOl(columnType: String?, onlyCover: Boolean, parkingTime: Long, isVip: Boolean) {
        // columnType is forwarded. onlyCover, parkingTime and isVip are ignored.
        BBHomeCommonLogic.jumpToVideoPageForPrefecture(mItemData, columnType)
    }

    override fun isUnavailable(data: BaseVideoData): Boolean {
        // A hook that returns true makes the item count as unavailable for this click.
        return commonLogic?.clickInterceptor() == true
    }

    override fun onWorldAction(worldRxBean: WorldRxBean) {
        super.onWorldAction(worldRxBean)
        when (worldRxBean.action) {
            "RXBUS_FRAGMENT_ON_RESUME" -> {
                // Only tiles in the resumed column re-check their opened state; other action
                // values are ignored.
                if (worldRxBean.value == mItemData?.columnType) {
                    updateOpenState()
                }
            }
        }
    }
}
