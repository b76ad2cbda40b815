package com.ralbetec.jalnoren.subscribe.api

import android.view.ViewGroup
import com.ralbetec.jalnoren.subscribe.bean.SubscribeBannerUiBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeConfirmUiBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductUiBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeThemeBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeWelfareUiBean

/**
 * Description：订阅页ui样式获取
 */
interface ISubscribeUi {
    /**
     * 设置订阅页背景
     * 也可在实现ISubscribeErrorView和ISubscribeLoadingView的地方设置背景
     * @return Int? 背景资源id
     */
    fun background(): Int? = null

    /**
     * 其他样式的颜色值都是 “#fff” 或者 “#ffffff” 格式格式，背景有特殊一点，可以包含渐变功能，所以也可以是url地址
     * 设置主题色
     */
    fun theme(): SubscribeThemeBean? = null

    /**
     * 福利样式
     */
    fun welfare(): SubscribeWelfareUiBean? = null

    /**
     * 确认订阅按钮样式
     */
    fun confirm(): SubscribeConfirmUiBean? = null

    /**
     * 商品样式
     */
    fun product(): SubscribeProductUiBean? = null

    /**
     * 头部banner样式
     */
    fun banner(): SubscribeBannerUiBean? = null

    /**
     * 如需自定定义空状态和无网络页面，绑定自定义view
     */
    fun bindErrorView(viewGroup: ViewGroup): ISubscribeErrorView? = null

    /**
     * 如需自定义加载中页面，绑定自定义view
     */
    fun bindLoadingView(viewGroup: ViewGroup): ISubscribeLoadingView? = null
}
