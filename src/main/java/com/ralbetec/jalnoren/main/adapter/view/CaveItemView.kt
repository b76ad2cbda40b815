/*
 * Cave card view for the item list: it inflates its layout into itself, then, once posted after
 * init, sets its own height from a scale unit that AutoLayout reads for the home scale key.
 */
package com.ralbetec.jalnoren.main.adapter.view

import android.content.Context
import android.widget.RelativeLayout
import com.jalnoren.app.App
import com.jalnoren.plugin.main.R
import com.ralbetec.jalnoren.main.adapter.data.CaveData
import com.ralbetec.jalnoren.main.core.BaseItemView
import com.superdo.magina.autolayout.AutoLayout
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * 洞穴
 */
class CaveItemView(context: Context) : BaseItemView<CaveData>(context) {

    override fun initView() {
        RelativeLayout.inflate(context, R.layout.main_item_cave_card, this)
    }

    override fun onInit() {
        super.onInit()
        // Deferred with post so the height is changed after the view's parent has given it
        // layoutParams, not during init.
        post { adjustHeightToScale()}
    }

    /**
     * 适配洞穴高度
     */
    private fun adjustHeightToScale() {
        val layoutParams = layoutParams
        val scale = AutoLayout.getUnitSize(App.get().getString(R.string.home_scale_key))
        // Height is 1440 design units times the scale, converted by float2Int; for example a scale
        // of 0.5 gives 720.
        layoutParams.height = LayoutUtil.float2Int(1440 * scale)
        setLayoutParams(layoutParams)
    }
}
