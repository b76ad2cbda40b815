/*
 * Collects the debug pages, controllers and ad groups that modules register through IDebugSystem,
 * one list each, and hands out one shared timing helper; DsDebugListFragment copies these lists to
 * fill its screen.
 */
package com.ralbetec.jalnoren.ds

import com.ralbetec.jalnoren.ds.base.ad.AdGroup
import com.ralbetec.jalnoren.ds.base.base.IDebugSystem
import com.ralbetec.jalnoren.ds.base.base.IDebugTestUtil
import com.ralbetec.jalnoren.ds.base.controller.ControllerRadioButton
import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 调试包中的调试系统：保存各模块加入的页面、控制器和广告列表，由 DsHomeActivity 展示
 */
object DebugSystem : IDebugSystem {

    /**
     * Copy-on-write lists let modules register while a screen iterates over them. Nothing filters
     * duplicates, so adding the same page twice lists it twice.
     */
    val pages = CopyOnWriteArrayList<PageWidgetGroup>()
    val controllers = CopyOnWriteArrayList<ControllerRadioButton>()
    val adGroups = CopyOnWriteArrayList<AdGroup>()
    private val testUtil = IDebugTestUtil()

    override fun addPage(page: PageWidgetGroup) {
        pages.add(page)
    }

    override fun addController(controller: ControllerRadioButton) {
        controllers.add(controller)
    }

    override fun addAdWidget(adGroup: AdGroup) {
        adGroups.add(adGroup)
    }

    override fun testUtil(): IDebugTestUtil = testUtil
}
