/*
 * Header banner entry: an image or video URL, optional size, a fallback drawable and an integer
 * show-type code.
 */
package com.ralbetec.jalnoren.subscribe.bean

import android.graphics.drawable.Drawable
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeBannerShowType

/**
 * Description：头部banner配置
 */
class SubscribeBannerBean {
    var imageUrl: String? = null
    var videoUrl: String? = null
    var height: Int? = null
    var width: Int? = null
    var defaultImage: Drawable? = null
    var showType = SubscribeBannerShowType.IMAGE.type

    /**
     * 判断是否是视频类型
     */
    fun isVideoType(): Boolean {
        // True for the plain video and YouTube video codes, so the default image code gives false.
        return showType == SubscribeBannerShowType.VIDEO.type
                || showType == SubscribeBannerShowType.YOUTUBE_VIDEO.type
    }
}
