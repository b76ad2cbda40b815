package com.ralbetec.jalnoren.main.widgets.tabs

/**
 * Per-tab state the bar mutates in place: selection, red dot, edge position.
 */
data class TabButtonData(
    val text: String = "",
    var isChoice: Boolean = false,
    var needRedPoint: Boolean = false,
    var isFirst: Boolean = false,
    var isEnd: Boolean = false,
)
