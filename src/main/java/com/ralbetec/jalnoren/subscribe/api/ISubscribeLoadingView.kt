package com.ralbetec.jalnoren.subscribe.api

import android.view.View

/**
 * Description：加载中页面
 */
interface ISubscribeLoadingView {
    /**
     * 展示加载中页面
     */
    fun showLoading()

    /**
     * 隐藏加载中页面
     */
    fun hideLoading()

    /**
     * 设置关闭页面点击监听
     */
    fun setOnCloseClick(clickListener: View.OnClickListener){}
}
