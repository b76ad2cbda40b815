/*
 * Holds a widget's name and optional JSON text, which is null when omitted.
 */
package com.ralbetec.jalnoren.ds.base.widget

import com.ralbetec.jalnoren.ds.base.base.BaseWidget

class WidgetJson @JvmOverloads constructor(
    var name: String,
    var json: String? = null
) : BaseWidget()
