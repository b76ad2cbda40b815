/*
 * A debug page made of widgets that init adds with addWidget. The first getWidgets call runs init
 * once, and later calls return the same list.
 */
package com.ralbetec.jalnoren.ds.base.page

import com.ralbetec.jalnoren.ds.base.base.BaseWidget

/**
 * 调试页面：一组控件，在 [init] 中用 [addWidget] 添加，首次读取时才初始化
 */
abstract class PageWidgetGroup @JvmOverloads constructor(val name: String, val des: String = "") {

    private val widgets = ArrayList<BaseWidget>()
    private var hasInit = false
    var isUnfold = false

    abstract fun init()

    fun addWidget(widget: BaseWidget) {
        widgets.add(widget)
    }

    fun getWidgets(): List<BaseWidget> {
        if (!hasInit) {
            // Set before init runs, so a getWidgets call from inside init returns the partial list
            // instead of running init again.
            hasInit = true
            init()
        }
        return widgets
    }
}
