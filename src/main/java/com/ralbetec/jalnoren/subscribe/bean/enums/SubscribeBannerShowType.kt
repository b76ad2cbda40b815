package com.ralbetec.jalnoren.subscribe.bean.enums

/**
 * 订阅广告展示图类型
 */
enum class SubscribeBannerShowType(val type: Int) {

    /**
     *  静态图片
     */
    IMAGE(1),

    /**
     *  视频
     */
    VIDEO(2),

    /**
     *  显示Youtube视频
     */
    YOUTUBE_VIDEO(3)
}
