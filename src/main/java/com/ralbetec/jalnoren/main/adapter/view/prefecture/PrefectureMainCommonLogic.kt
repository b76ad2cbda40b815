/*
 * Shared title and VIP-badge refresh for prefecture cards. refreshUI reads the title and VIP flag
 * from the wrapped item when it is game or video data, writes the title as stroked text and sets
 * the badge background's visibility to match.
 */
package com.ralbetec.jalnoren.main.adapter.view.prefecture

import com.jalnoren.kotlinextend.setVisibility
import com.jalnoren.plugin.main.R
import com.jalnoren.plugin.main.databinding.AdapterPrefectureMainCourseBinding
import com.jalnoren.utils.BBCommonHelp
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.main.adapter.data.PrefectureMainGameData
import com.ralbetec.jalnoren.main.adapter.data.PrefectureMainVideoData
import com.ralbetec.jalnoren.main.core.BaseContentItemData

/**
 * Description: 主题菜单公共逻辑
 */
open class PrefectureMainCommonLogic<T : BaseContentItemData>(private val mItemData: T) {

    /**
     * 刷新UI
     */
    fun refreshUI(mBinding: AdapterPrefectureMainCourseBinding) {
        // These defaults apply to any other item type, so such items get an empty title and a
        // hidden badge. A null title also becomes an empty string.
        var title = ""
        var showVipIcon = false
        if (mItemData is PrefectureMainGameData) {
            title = mItemData.title ?: ""
            showVipIcon = mItemData.showVipIcon()
        } else if (mItemData is PrefectureMainVideoData) {
            title = mItemData.title ?: ""
            showVipIcon = mItemData.showVipIcon()
        }
        mBinding.mainTitleTv.setStrokeText(title)
        // The rounded translucent background is built only through willShow, using the same
        // 40-unit converted radius as the game card's badge.
        mBinding.vipIconBgView.setVisibility(
            showVipIcon, willShow = {
                ShapeBuilder.create()
                    .solid(R.color.black20)
                    .radius(BBCommonHelp.convertUnitSize2xToUnitSizeX(40f))
                    .build(mBinding.vipIconBgView)
            })
    }
}
