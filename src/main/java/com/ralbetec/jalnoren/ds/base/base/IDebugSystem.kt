/*
 * Registration contract that modules use to add pages, controllers and ad groups and to get a
 * timing helper. Default is the fallback that accepts everything and keeps nothing.
 */
package com.ralbetec.jalnoren.ds.base.base

import com.ralbetec.jalnoren.ds.base.ad.AdGroup
import com.ralbetec.jalnoren.ds.base.controller.ControllerRadioButton
import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup

/**
 * 调试系统：各模块把调试页面、控制器和广告列表加进来，调试界面再展示它们
 */
interface IDebugSystem {

    fun addPage(page: PageWidgetGroup)

    fun addController(controller: ControllerRadioButton)

    fun addAdWidget(adGroup: AdGroup)

    fun testUtil(): IDebugTestUtil

    /**
     * 没有调试模块时（正式包）的实现：什么都不加
     */
    object Default : IDebugSystem {
        /**
         * Both timing methods are overridden as empty, so calls record no start time and log
         * nothing.
         */
        private val testUtil = object : IDebugTestUtil() {
            override fun startPerformTime() {}
            override fun showPerformTime(msg: String?) {}
        }

        override fun addPage(page: PageWidgetGroup) {}

        override fun addController(controller: ControllerRadioButton) {}

        override fun addAdWidget(adGroup: AdGroup) {}

        override fun testUtil(): IDebugTestUtil = testUtil
    }
}
