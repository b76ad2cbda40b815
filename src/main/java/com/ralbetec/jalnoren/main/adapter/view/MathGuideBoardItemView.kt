/*
 * Shows a guide board item whose only content is a background image taken from the item's
 * classifyBean. The image sits inside a root whose horizontal margins follow the item's
 * classifyMatrix. initView inflates and adds the layout, and refreshUI reads mBinding, so
 * refreshUI must come after initView.
 */
package com.ralbetec.jalnoren.main.adapter.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jalnoren.managers.BBImageLoader
import com.jalnoren.plugin.main.R
import com.jalnoren.plugin.main.databinding.VhMathGameBoardBinding
import com.jalnoren.utils.BBCommonHelp
import com.ralbetec.jalnoren.main.adapter.data.MathGuideBoardData
import com.ralbetec.jalnoren.main.core.BaseItemView

@SuppressLint("ViewConstructor")
class MathGuideBoardItemView : BaseItemView<MathGuideBoardData> {

    constructor(context: Context) : super(context)

    private lateinit var mBinding: VhMathGameBoardBinding

    override fun initView() {
        mBinding = VhMathGameBoardBinding.inflate(LayoutInflater.from(context))

        addView(mBinding.root, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Vertical margins stay at zero. If classifyBean or its image is missing, an empty URL is
     * passed, together with main_mind_train_guide_default as the loader's fallback image.
     */
    override fun refreshUI() {
        super.refreshUI()
        val linearLayout = mBinding.parentRl
        BBCommonHelp.adapterViewMarginPadding(
                linearLayout,
                0.0f,
                0.0f,
                RectF(
                        mItemData.classifyMatrix.marginLeft,
                        0.0f,
                        mItemData.classifyMatrix.marginRight,
                        0.0f
                ),
                null
        )

        BBImageLoader.loadImage(
                mBinding.backgroundImage,
                mItemData?.classifyBean?.classifyImage ?: "",
                R.mipmap.main_mind_train_guide_default
        )
    }

}
