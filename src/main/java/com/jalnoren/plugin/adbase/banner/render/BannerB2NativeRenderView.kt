/*
 * Renders a text-only native ad; unlike the other banner views, it extends BaseNativeView directly
 * and loads no image. setViews binds the title, description and ad-tip views after the base setup
 * and fills in the text once. The ad-tip view is exposed as the logo, and parentRl as the only
 * click target.
 */
package com.jalnoren.plugin.adbase.banner.render

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jalnoren.plugin.adbase.R
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.BaseNativeView
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean

/**
 * Description:
 * 信息流广告
 */
class BannerB2NativeRenderView : BaseNativeView() {

    private var titleTv: TextView? = null
    private var desTv: TextView? = null
    private var adTipIv: ImageView? = null

    override fun getLayoutRes() = R.layout.adbase_banner_b2

    override fun getVideoLayout() = null
    override fun getClickViewList(): MutableList<View>? {
        return arrayListOf<View>().apply {
            add(rootView.findViewById(R.id.parentRl))
        }
    }
    override fun getTitleView() = null
    override fun getDescView() = null
    override fun getIconView() = null
    override fun getImageViewList() = null
    override fun getDislikeView() = null
    override fun getLogoView() = adTipIv

    override fun setViews(context: Context, bean: AdNativeBean?, n: AdParam.Native, listener: IBaseNativeViewListener?) {
        super.setViews(context, bean, n, listener)
        titleTv = rootView.findViewById(R.id.titleTv)
        desTv = rootView.findViewById(R.id.describeTv)
        adTipIv = rootView.findViewById(R.id.adTipIv)
        renderText(bean?.content)
    }

    override fun onRootViewCreate(rootViewGroup: ViewGroup?) {
        super.onRootViewCreate(rootViewGroup)
    }

    private fun renderText(bean: AdNativeContentBean?) {
        var title = bean?.title
        var typeName = bean?.description

        // When only the description is present, it moves into the title slot and is cleared so it
        // is not shown twice: title empty and description X gives titleTv X and leaves desTv
        // untouched.
        if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(typeName)) {
            title = typeName
            typeName = ""
        }

        // Views are not hidden first, so a view whose text is empty keeps the visibility set in
        // the layout.
        if (!TextUtils.isEmpty(title)) {
            if (titleTv != null) {
                titleTv?.text = title
                titleTv?.visibility = View.VISIBLE
            }
        }

        if (!TextUtils.isEmpty(typeName)) {
            if (desTv != null) {
                desTv?.text = typeName
                desTv?.visibility = View.VISIBLE
            }
        }
    }


}
