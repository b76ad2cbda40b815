/*
 * Debug button that pushes a fixed four-value home location request to HomeItemLocationManager
 * when clicked.
 */
package com.jalnoren.plugin.main

import com.jalnoren.managers.HomeItemLocationManager
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton

class LocateCategoryButton : WidgetButton("首页定位到指定位置 分类") {
    override fun onClick() {
        HomeItemLocationManager.get().push("91", "", "393", "")
    }
}
