/*
 * Shows one welfare item made of an image and a tip text, where the image comes either from a URL
 * or from a local drawable and the text colors come from SubscribeUiHelper. All three constructors
 * run init, so the binding is inflated before updateView can be called. updateView then fills the
 * image, the text and the image size in one pass.
 */
package com.ralbetec.jalnoren.subscribe.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.DrawableRes

import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.databinding.SubsLayoutItemWelfareBinding
import com.ralbetec.jalnoren.subscribe.helper.SubscribeBusinessHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeUiHelper
import com.superdo.magina.autolayout.util.LayoutUtil
import com.superdo.magina.autolayout.widget.AutoFrameLayout

class SubscribeWelfareItemLayout : AutoFrameLayout {
    private lateinit var binding: SubsLayoutItemWelfareBinding

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        binding = SubsLayoutItemWelfareBinding.inflate(LayoutInflater.from(context), this, true)

        // Lets children draw outside this layout's bounds and padding.
        clipChildren = false
        clipToPadding = false
    }

    fun updateView(@DrawableRes defaultImg: Int?, imgUrl: String?, tip: String?, imageSize: Float) {
        val imageView = binding.ivWelfare
        // A null URL together with a null defaultImg leaves whatever image was shown before.
        if (imgUrl == null) {
            defaultImg?.let {
                imageView.setImageResource(it)
            }
        } else {
            // Any non-null URL, even an empty one, goes through the loader with a fixed
            // placeholder, and defaultImg is ignored.
            SubscribeBusinessHelper.loadImage(
                imageView,
                imgUrl,
                R.drawable.subs_ic_title_header_subtitle_default
            )
        }
        binding.tvWelfare?.let {
            it.text = tip
            it.setTextColor(SubscribeUiHelper.getContentTextColor())
            it.setStrokeColor((SubscribeUiHelper.getWelfareStrokeColor()))
        }
        // Sets both the image width and height from imageSize.
        LayoutUtil.adapterView4LL(imageView, imageSize, imageSize)
    }
}
