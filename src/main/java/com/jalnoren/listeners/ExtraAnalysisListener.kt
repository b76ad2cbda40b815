/*
 * Each onRefresh call carries the complete key-value map, not only the changes.
 */
package com.jalnoren.listeners

/**
 * 混埋点数据监听；数据变化时收到全部数据
 */
interface ExtraAnalysisListener {

    fun onRefresh(extraInfo: Map<String, String>)
}
