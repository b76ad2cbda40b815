/*
 * Renders a native ad in the adbase_we_media_parent_activity layout, offering the base class a
 * single image view, adbase_activity_entry, found in rootView anew on each call.
 */
package com.jalnoren.plugin.adbase.wemedia

import android.widget.ImageView
import com.jalnoren.plugin.adbase.R
import com.ralbetec.jalnoren.ad.core.BaseNativeView

class PCActivityNativeRenderView : BaseNativeView() {
    override fun getLayoutRes(): Int {
        return R.layout.adbase_we_media_parent_activity
    }

    override fun getImageViewList(): MutableList<ImageView> {
        val imageView: ImageView = rootView.findViewById(R.id.adbase_activity_entry)
        val imageViewList: MutableList<ImageView> = ArrayList<ImageView>()
        imageViewList.add(imageView)
        return imageViewList
    }
}
