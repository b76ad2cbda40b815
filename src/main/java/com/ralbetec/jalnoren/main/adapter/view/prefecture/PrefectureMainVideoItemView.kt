/*
 * Shows one video entry of the same themed course section, on the same layout and
 * PrefectureMainCommonLogic binding as the game entry. It adds an "opened" badge whose visibility
 * comes from HomeVideoManager. The badge is rechecked on refreshUI and whenever a fragment-resume
 * event arrives for this item's column type. An outside hook can mark the item unavailable.
 * Navigation always goes through BBHomeCommonLogic's section video jump.
 */
package com.ralbetec.jalnoren.main.adapter.view.prefecture

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalnoren.gamecore.bean.WorldRxBean
import com.jalnoren.plugin.main.R
import com.jalnoren.plugin.main.databinding.AdapterPrefectureMainCourseBinding
import com.jalnoren.utils.BBCommonHelp
import com.ralbetec.jalnoren.main.BBHomeCommonLogic
import com.ralbetec.jalnoren.main.adapter.data.BaseVideoData
import com.ralbetec.jalnoren.main.adapter.data.PrefectureMainVideoData
import com.ralbetec.jalnoren.main.core.BaseContentItemData
import com.ralbetec.jalnoren.main.core.BaseVideoItemView
import com.ralbetec.jalnoren.main.manager.HomeVideoManager
import com.superdo.magina.autolayout.util.LayoutUtil

open class PrefectureMainVideoItemView @JvmOverloads constructor(
    private val mContext: Context,
    private val attributeSet: AttributeSet? = null,
) : BaseVideoItemView<PrefectureMainVideoData>(mContext, attributeSet) {

    private lateinit var mBinding: AdapterPrefectureMainCourseBinding

    var isFirstOpen = true
    var subCoursesDataList: List<BaseContentItemData> = mutableListOf()
    /**
     * Built in setData; refreshUI before setData throws.
     */
    private lateinit var logic: PrefectureMainCommonLogic<PrefectureMainVideoData>

    /**
     * When this returns true, isUnavailable reports the item as unavailable.
     */
    var clickMainFunction: (() -> Boolean)? = null

    override fun initView() {
        mBinding = AdapterPrefectureMainCourseBinding.inflate(LayoutInflater.from(context))
        addView(mBinding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    public override fun refreshUI() {
        super.refreshUI()
        logic.refreshUI(mBinding)
        updateOpenState()
    }

    /**
     * Same tablet and phone branches and sizes as the game item's adapterUI.
     */
    fun adapterUI(isLowerPrecision: Boolean) {
        val isTableSizeDevice = BBCommonHelp.isTableSizeDevice()
        if (isTableSizeDevice && isLowerPrecision) {
            val width = 640f
            val height = 460f
            mBinding.apply {
                backgroundImage.setImageResource(R.mipmap.main_bg_popularscience_frame_pad)
                LayoutUtil.adapterView4RL(backgroundImage, width, height, 0f, 72f, 0f, 0f)
                LayoutUtil.adapterView4RL(contentLayout, 545f, 377f, 0f, 41f, 0f, 0f)
            }
        } else {
            val width = 640f
            val height = 460f
            mBinding.apply {
                backgroundImage.setImageResource(R.mipmap.main_bg_popularscience_frame)
                LayoutUtil.adapterView4RL(backgroundImage, width, height, 0f, 52f, 0f, 0f)
                LayoutUtil.adapterView4RL(contentLayout, 545f, 336f, 0f, 61f, 0f, 0f)
            }
        }
    }

    /**
     * Passes isClickBefore into the badge's setVisibility and then resets it to false, so only the
     * first update after a click sees true.
     */
    private fun updateOpenState() {
        if (HomeVideoManager.isOpened(mItemData?.columnType, mItemData?.videoInfo?.videoID)) {
            mBinding.openedView.setVisibility(View.VISIBLE, isClickBefore)
        } else {
            mBinding.openedView.setVisibility(View.GONE, isClickBefore)
        }
        this.isClickBefore = false
    }

    override fun onItemTouch(isDown: Boolean) {
    }

    override fun setData(mItemData: PrefectureMainVideoData?) {
        this.mItemData = mItemData
        logic = PrefectureMainCommonLogic(this.mItemData)
    }

    override fun shouldPlayClickAnimation(): Boolean {
        return false
    }

    override fun onWorldAction(worldRxBean: WorldRxBean) {
        super.onWorldAction(worldRxBean)
        // Only RXBUS_FRAGMENT_ON_RESUME is handled. The event value must equal this item's column
        // type, so items in other columns keep their badge state.
        when (worldRxBean.action) {
            "RXBUS_FRAGMENT_ON_RESUME" -> {
                if (worldRxBean.value == mItemData?.columnType) {
                    updateOpenState()
                }
            }
        }
    }

    override fun isUnavailable(data: BaseVideoData?): Boolean {
        // Availability depends only on the outside hook; a null hook counts as available.
        return clickMainFunction?.invoke() == true
    }

    /**
     * Ignores againOlClick, aniDelay and hasLongPressed and passes only the item and course type
     * on.
     */
    override fun jumpToVideoOl(courseType: String?, againOlClick: Boolean, aniDelay: Long, hasLongPressed: Boolean) {
        BBHomeCommonLogic.jumpToVideoPageForPrefecture(mItemData, courseType)
    }

    companion object {
        /**
         * Matches a view to an event by item index; reads mItemData.index directly, so item data
         * must be set.
         */
        private fun isSameIndex(itemView: PrefectureMainVideoItemView, bean: WorldRxBean): Boolean {
            return itemView.mItemData.index == bean.itemIndex
        }
    }

}
