package com.ralbetec.jalnoren.subscribe.base.bean

import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribeContainType
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribeVipType

/**
 * Description：订阅入口来源，埋点使用；也会以 json 跨进程传递
 *
 * @param page     入口所在页面
 * @param location 入口位置
 */
class SubscribeSourceRouteBean(var page: String, var location: String) {
    //内容
    var contain: String? = null

    //内容类型
    var containType: SubscribeContainType? = null

    //标签
    var tags: List<String>? = null

    //活动id
    var activityID: String? = null

    //会员类型
    var vipType: SubscribeVipType? = null

    //套餐
    var goods: List<String>? = null

    //额外参数
    var extra: Map<String, String>? = null
}
