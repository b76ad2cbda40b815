/*
 * Remotely configured banner list; each entry says how to show itself and where its image or video
 * comes from.
 */
package com.ralbetec.jalnoren.subscribe.bean

import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeBannerShowType

/**
 * Description：远程配置的订阅页宣传图
 */
class SubscribeBannerConfigBean {
    var images: List<BannerInfo>? = null

    /**
     * A new entry defaults to the image show type until showType is set.
     */
    class BannerInfo {
        //展示类型，见 SubscribeBannerShowType
        var showType: Int = SubscribeBannerShowType.IMAGE.type

        //图片地址，可带 w/h 参数
        var image: String? = null

        //视频地址
        var videoUrl: String? = null

        //Youtube 视频id
        var videoIds: String? = null
    }
}
