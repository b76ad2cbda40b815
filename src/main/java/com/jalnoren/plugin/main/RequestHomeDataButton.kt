/*
 * Debug button that asks HomePackManager's shared instance to update home data from the network
 * when clicked.
 */
package com.jalnoren.plugin.main

import com.jalnoren.plugin.packmanager.packmanager.HomePackManager
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton

class RequestHomeDataButton : WidgetButton("请求首页数据") {
    override fun onClick() {
        HomePackManager.getInstance().updateNetData()
    }
}
