/*
 * Inflates the "last played here" marker layout into a frame that fills its parent's height, and
 * renders it with a software layer. It measures the localized label to choose between a
 * single-line and a two-line background image.
 */
package com.ralbetec.jalnoren.main.adapter.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jalnoren.plugin.main.R
import com.jalnoren.plugin.main.databinding.LayoutLastPlayLoactionBinding
import com.jalnoren.utils.UIUtil
import com.superdo.magina.autolayout.util.LayoutUtil
import com.superdo.magina.autolayout.widget.AutoFrameLayout

/**
 * 上次玩到这里位置视图
 */

class LastPlayLocationView : AutoFrameLayout {
    private lateinit var binding: LayoutLastPlayLoactionBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding = LayoutLastPlayLoactionBinding.inflate(LayoutInflater.from(context))
        addView(binding.root,ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        adjustLayoutForText()
    }

    private fun adjustLayoutForText(){
        val paint = Paint()
        paint.textSize = LayoutUtil.getUnitSize(32f)
        val width = paint.measureText(UIUtil.getString(R.string.last_time_played))
        // Text measured at 32 units counts as too long when it is wider than 222 units; a label
        // measuring 250 units, for example, gets the two-line background and keeps tvTips' default
        // layout.
        val isLoadWebText = width > LayoutUtil.getUnitSize(222f)
        if(!isLoadWebText){
            // Only the single-line case changes tvTips' layout, passing a 14-unit value through
            // adapterView4RL.
            LayoutUtil.adapterView4RL(binding.tvTips,0f,0f,0f,14f,0f,0f)
        }
        binding.contentRl.setImageBitmap(BitmapFactory.decodeResource(resources, if(isLoadWebText) R.drawable.main_last_play_location_two else R.drawable.main_last_play_location_single))
    }
}
