package com.ralbetec.jalnoren.subscribe.api

import android.view.View

/**
 * Description：状态页面
 */
interface ISubscribeErrorView {

    /**
     * 显示空白页面（服务端没有数据）
     */
    fun showEmpty()

    /**
     * 无网络，点击刷新重新拉取数据
     */
    fun showNoNet()

    /**
     * 设置返回点击事件
     */
    fun setBackOnClick(clickListener: View.OnClickListener)

    /**
     * 设置按钮点击事件
     */
    fun setOnClick(clickListener: View.OnClickListener)

    /**
     * 设置重试点击事件
     */
    fun setOnRetry(clickListener: View.OnClickListener)

    /**
     * 隐藏背景
     */
    fun hideBackView()

    /**
     * 隐藏此布局
     */
    fun hideLayout()

    /**
     * 刘海屏更新适配(无刘海屏不回调)
     */
    fun onNotchUpdate(left: Int,top: Int,right: Int,bottom: Int)
}
