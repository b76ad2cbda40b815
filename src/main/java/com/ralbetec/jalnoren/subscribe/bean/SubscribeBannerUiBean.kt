/*
 * Header banner styling: widths for normal and full-screen layouts, optional default banners, and
 * a nested Frame holding a frame icon, spacings and content widths; every field defaults to null.
 */
package com.ralbetec.jalnoren.subscribe.bean

/**
 * Description：头部banner样式
 */
class SubscribeBannerUiBean {
    var normalWidth: Float? = null
    var fullScreenWidth: Float? = null

    /**
     * The list may be null.
     */
    var defaultBanner: MutableList<SubscribeBannerBean>? = null
    var frame: Frame? = null

    /**
     * 头部banner框样式
     */
    class Frame{
        var frameIcon: Int? = null
        var horizontalSpacing: Float? = null
        var verticalSpacing: Float? = null
        var contentNormalWidth: Float? = null
        var contentFullScreenWidth: Float? = null
    }
}
