/*
 * String constants for the subscribe pages: intent extra keys, keys for fetching the promotional
 * image, enter sound, product extra info and benefit text, the feedback path and a category name.
 */
package com.ralbetec.jalnoren.subscribe.bean

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Description：定义页面一些字符串常量
 */
object SubscribeConstants {
    // intent key
    const val INTENT_IS_SHOW_REWARD = "intent_is_show_reward"
    const val INTENT_CALLBACK_METHOD = "intent_callback_method"
    const val INTENT_BANNER_PATHS = "intent_banner_paths"

    // 订阅页——获取运营图片
    const val SUBSCRIBE_BANNER = "matrix_Oversea_Vip_Promotional_Image"
    // 订阅页——获取音效
    const val SUBSCRIBE_ENTER_SOUND = "matrix_Oversea_Vip_Enter_Sound"
    /**
     * Key paired with SUBSCRIBE_ENTER_SOUND for reading the sound entry from that data.
     */
    const val SUBSCRIBE_ENTER_SOUND_KEY = "sound" //key
    // 订阅页——产品附加属性
    const val SUBSCRIBE_PRODUCT_INFO = "matrix_Oversea_Vip_Product_Extra_Info"
    // 订阅页——权益介绍
    const val SUBSCRIBE_WELFARE = "matrix_Oversea_Vip_Benefit_Introduction"

    // 订阅模块自己的url
    @Retention(AnnotationRetention.SOURCE)
    annotation class Url {
        companion object{
            //意见反馈提交
            const val VIP_FEEDBACK_ADD = "FeedBack/SetFeedBack"
        }
    }

    const val CATEGORY_OVERSEAS_MEMBER_CENTER = "OverseaMembershipCenter"
}
