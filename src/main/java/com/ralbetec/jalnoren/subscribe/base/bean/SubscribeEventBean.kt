package com.ralbetec.jalnoren.subscribe.base.bean

/**
 * Description：订阅事件数据，交给宿主的埋点实现
 */
class SubscribeEventBean {
    //套餐id
    var goodsID: String? = null

    //套餐名称
    var goodsName: String? = null

    //点击动作
    var clickAction: String? = null

    //错误信息
    var errMsg: String? = null
}
