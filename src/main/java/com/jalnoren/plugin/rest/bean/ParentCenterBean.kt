/*
 * A serializable holder of menu indexes, change and dialog flags, a source kind and an article
 * URL.
 */
package com.jalnoren.plugin.rest.bean

import java.io.Serializable

/**
 * 父母中心获取内容的bean
 */
class ParentCenterBean : Serializable {
    var changeMenu: Boolean = false
    var dontShowDialog: Boolean = false
    var homeMenu: Int = 0
    var tabMenu: Int = 0
    var fromKind: String = ""
    var articleUrl: String = ""
}
