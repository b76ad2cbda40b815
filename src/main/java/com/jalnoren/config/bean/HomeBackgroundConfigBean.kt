/*
 * Describes the home background set. Every list is nullable and starts as null, so readers must
 * handle a config with no images, flakes or gifts. BackgroundImage.path picks pad on tablet-sized
 * devices and phone otherwise, and gives null when that copy is missing.
 */
package com.jalnoren.config.bean

import com.jalnoren.utils.BBCommonHelp

/**
 * 首页背景配置：背景图、背景音、飘落元素；本地保存时各地址为下载后的文件路径
 */
class HomeBackgroundConfigBean {

    /**
     * 低端设备是否展示背景动画
     */
    var isLowDeviceShowAnimation: Boolean = false

    var bgMusic: String? = null

    var bgList: MutableList<BackgroundImage>? = null

    /**
     * 雪花元素
     */
    var bgFlakeList: MutableList<String>? = null

    /**
     * 礼物元素
     */
    var bgGiftList: MutableList<String>? = null

    /**
     * 一张背景，平板与手机各一份
     */
    class BackgroundImage {
        var pad: String? = null
        var phone: String? = null

        /**
         * 当前设备对应的一份
         */
        val path: String?
            get() = if (BBCommonHelp.isTableSizeDevice()) pad else phone
    }
}
