/*
 * Adapts a BBLoadingLayout to the subscription loading-view interface by forwarding show and hide
 * unchanged; SubscribeUiImpl.bindLoadingView creates it.
 */
package com.jalnoren.plugin.subscribe.impl

import android.view.View
import com.jalnoren.widget.loading.BBLoadingLayout
import com.ralbetec.jalnoren.subscribe.api.ISubscribeLoadingView

class LoadingViewWrapper(private val loadingView: BBLoadingLayout) : ISubscribeLoadingView {
    override fun showLoading() {
        loadingView.showLoading()
    }

    override fun hideLoading() {
        loadingView.hideLoading()
    }
}
