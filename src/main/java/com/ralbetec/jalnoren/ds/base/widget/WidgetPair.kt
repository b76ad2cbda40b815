package com.ralbetec.jalnoren.ds.base.widget

import com.ralbetec.jalnoren.ds.base.base.BaseWidget

/**
 * 名称与说明（值）一行
 */
open class WidgetPair(var name: String, var describe: String?) : BaseWidget()
