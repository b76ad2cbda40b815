/*
 * Remote welfare config: a background image string plus items of icon and description strings.
 */
package com.ralbetec.jalnoren.subscribe.bean

/**
 * Description：远程配置的福利（权益）介绍
 */
class SubscribeWelfareConfigBean {
    var bgImage: String? = null

    var items: List<Item>? = null

    class Item {
        var icon: String? = null
        var desc: String? = null
    }
}
