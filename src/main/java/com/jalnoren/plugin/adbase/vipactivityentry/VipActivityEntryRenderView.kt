/*
 * Native ad render view for OWN VIP entry ads. It inflates its layout, finds adIv when the root
 * view is created, and offers adIv as both the image target and the click target.
 */
package com.jalnoren.plugin.adbase.vipactivityentry

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.jalnoren.plugin.adbase.R
import com.ralbetec.jalnoren.ad.core.BaseNativeView

class VipActivityEntryRenderView : BaseNativeView() {

    /**
     * Set only in onRootViewCreate with a non-null root. Reading the lists before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adIv: ImageView

    override fun getLayoutRes(): Int {
        return R.layout.adbase_vip_activity_entry_render_view
    }

    override fun getImageViewList(): MutableList<ImageView>? {
        return mutableListOf(adIv)
    }

    override fun getClickViewList(): MutableList<View>? {
        return mutableListOf(adIv as View)
    }

    override fun onRootViewCreate(root: ViewGroup?) {
        super.onRootViewCreate(root)

        if (root != null) {
            adIv = root.findViewById(R.id.adIv)
        }
    }
}
