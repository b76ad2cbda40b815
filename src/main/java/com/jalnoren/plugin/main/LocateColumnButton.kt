/*
 * Debug button that pushes a home location request with only its first argument set and the rest
 * empty.
 */
package com.jalnoren.plugin.main

import com.jalnoren.managers.HomeItemLocationManager
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton

class LocateColumnButton : WidgetButton("首页定位到指定位置 栏目") {
    override fun onClick() {
        HomeItemLocationManager.get().push("91", "", "", "")
    }
}
