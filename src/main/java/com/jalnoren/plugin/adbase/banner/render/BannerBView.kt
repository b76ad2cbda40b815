/*
 * Hosts two banner slots, bannerB1 and bannerB2, inflated from a view binding into this frame
 * layout. Callers fetch each slot to fill it, then call render to show or hide each slot on its
 * own.
 */
package com.jalnoren.plugin.adbase.banner.render

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jalnoren.plugin.adbase.databinding.AdbaseBannerbBinding
import com.superdo.magina.autolayout.widget.AutoFrameLayout

class BannerBView @JvmOverloads constructor(
    private val mContext: Context,
    private val mAttrs: AttributeSet? = null,
    private val mDefStyleAttr: Int = 0
) : AutoFrameLayout(mContext, mAttrs, mDefStyleAttr) {

    /**
     * Because attachToParent is true, the inflated layout becomes a child of this view at
     * construction.
     */
    private val mBind = AdbaseBannerbBinding.inflate(LayoutInflater.from(mContext), this, true)

    fun getBannerB1View(): ViewGroup {
        return mBind.bannerB1
    }

    fun getBannerB2View(): ViewGroup {
        return mBind.bannerB2
    }

    /**
     * 渲染视图
     */
    fun render(isB2ShowBanner: Boolean, isB1ShowBanner: Boolean) {
        // GONE rather than INVISIBLE, so a hidden slot takes no space in the layout.
        if (isB2ShowBanner) {
            mBind.bannerB2.visibility = View.VISIBLE
        } else {
            mBind.bannerB2.visibility = View.GONE
        }

        if (isB1ShowBanner) {
            mBind.bannerB1.visibility = View.VISIBLE
        } else {
            mBind.bannerB1.visibility = View.GONE
        }
    }
}
