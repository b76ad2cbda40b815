/*
 * Loads the cover image and styles the title for the sub-course game and video tiles, and forwards
 * clicks to an optional hook. Each tile builds one of these in setData from its binding, item and
 * record tag. refreshUI loads the item's image_H cover and sets the title background. The listener
 * reports whether the cover loaded under recordTag.
 */
package com.ralbetec.jalnoren.main.adapter.view.prefecture

import com.jalnoren.gamecore.analytics.WorldCommonAnalyticsManager
import com.jalnoren.managers.BBImageLoader
import com.jalnoren.plugin.main.R
import com.jalnoren.plugin.main.databinding.AdapterPrefectureSubCourseBinding
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener
import com.ralbetec.jalnoren.main.BBHomeCommonLogic
import com.ralbetec.jalnoren.main.core.BaseContentItemData

/**
 * 子分类View公共逻辑处理；
 */
open class PrefectureSubCommonLogic<T : BaseContentItemData>(
    protected var mBinding: AdapterPrefectureSubCourseBinding,
    protected var mItemData: T,
    protected var recordTag: String
) {

    /**
     * The tile copies its own hook in here; a true result tells the tile the click is taken.
     */
    var subCourseClickFunction: (() -> Boolean)? = null

    open fun clickInterceptor(): Boolean {
        // With no hook set this returns false, so clicks are not intercepted.
        return subCourseClickFunction?.invoke() ?: false
    }

    /**
     * A null itemBean or image_H is passed on as an empty URL; the default game-child mipmap is
     * given as the fallback image.
     */
    open fun refreshUI() {
        //封面图加载
        BBImageLoader.loadImage(
            mBinding.iconImage,
            mItemData.itemBean?.image_H ?: "",
            R.mipmap.icon_default_game_child,
            listener
        )
        //封面标题设置
        BBHomeCommonLogic.setItemTitleBg(mBinding.titleContent)
    }

    /**
     * Reads recordTag each time a callback fires, so results are logged under this item's tag.
     */
    val listener = object : ImageLoaderListener {
        override fun onError() {
            WorldCommonAnalyticsManager.recordRequestImageResult(recordTag, false)
        }

        override fun onSuccess() {
            WorldCommonAnalyticsManager.recordRequestImageResult(recordTag, true)
        }

    }
}
