/*
 * Holds one ad returned by a request: its source and placement settings, display text and images,
 * flags for click handling, and the listener to notify. initData copies identifiers and format
 * from an AdConfigItemBean, and subclasses show the ad through onExplore, handle clicks in
 * onThridHandleClick and release it in destroy. The object is Serializable, but the bound
 * FrameLayout is transient, so it comes back null after deserialization.
 */
package com.jalnoren.ad

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.jalnoren.bean.AdConfigItemBean
import java.io.Serializable

abstract class BBADResponse : Serializable {
    /**
     * 广告方类型
     */
    var advertiserType=""
    var adFormat=""
    /**
     * 广告位置
     */
    var adPosition: String = ""
    /**
     * Banner类型
     */
    var bannerType = 0
    /** 广告信息  */
    var logoType: String = ""
    /**
     * initData sets only appId, unitId and the four fields from advertiserType to bannerType;
     * title, images and the rest stay empty unless a subclass fills them.
     */
    var appId: String = ""
    var unitId: String = ""
    var title: String = ""
    var describe: String = ""
    var adSource: String = ""
    var imageUrl: String = ""
    var iconUrl: String = ""

    /**
     * 是否需要漏斗检测
     */
    var needPass = true
    /**
     * 广告tip的res id
     */
    var adTipResId = 0
    /**
     * 点击之后是否是下载app
     */
    var isDownloadApp = false

    /**
     * 广告监听
     */
    var bbADListener: BBADListener? = null

    /**
     * 是否需要BB自己处理广告方的点击
     */
    var isNeedRealizeClickByBB = false

    /**
     * 广告方的广告点击位置
     */
    var localIndex = -1

    /**
     * 绑定布局
     */
    @Transient
    var rendAdView: FrameLayout? = null

    /**
     * 预渲染，默认空实现
     */
    open fun preRender() {}

    /**
     * 初始化广告数据
     */
    fun initData(adConfigItemBean: AdConfigItemBean) {
        appId = adConfigItemBean.adAppId
        unitId = adConfigItemBean.adUnitId
        advertiserType = adConfigItemBean.advertiserType
        adFormat = adConfigItemBean.adFormat
        adPosition = adConfigItemBean.adPosition
        bannerType = adConfigItemBean.bannerType
    }

    /**
     * 展示
     */
    abstract fun onExplore(rootView: ViewGroup, clickViews: List<View>)

    /**
     * 第三方处理点击
     *
     * @param clickView 被点击的view
     */
    abstract fun onThridHandleClick(clickView: View)

    /**
     * 销毁广告
     */
    abstract fun destroy()
}
