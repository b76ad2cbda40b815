/*
 * Welfare section data for display: a background and an item list, where each image may be a local
 * resource ID or a remote URL.
 */
package com.ralbetec.jalnoren.subscribe.bean

/**
 * Description：订阅页展示的福利（权益）
 */
class SubscribeWelfareBean {
    //本地背景图资源id
    var bgImage: Int? = null

    //远程背景图
    var bgImageUrl: String? = null

    var items: List<Item>? = null

    class Item {
        //本地图标资源id
        var icon: Int? = null

        //远程图标
        var iconUrl: String? = null

        var desc: String? = null
    }
}
