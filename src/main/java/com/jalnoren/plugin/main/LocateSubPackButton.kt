/*
 * Debug button that pushes a home location request with the first, third and fourth arguments set
 * and the second empty.
 */
package com.jalnoren.plugin.main

import com.jalnoren.managers.HomeItemLocationManager
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton

class LocateSubPackButton : WidgetButton("首页定位到指定位置 子包") {
    override fun onClick() {
        HomeItemLocationManager.get().push("91", "", "371", "costarica_treefrog_kx")
    }
}
