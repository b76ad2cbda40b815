/*
 * Holds four integer layer values, for sky, foreground, ground and road, plus a bg string. All
 * four integers default to DEFAULT_ID.
 */
package com.ralbetec.jalnoren.main.bean

/**
 * description：small island background information bean
 */
class MainBackgroundBean(
        var skyPath: Int = 0,
        var foregroundPath: Int = 0,
        var groundPath: Int = 0,
        var roadPath: Int = 0,
) {
    var bg: String = ""

    companion object {
        const val DEFAULT_ID = 0
    }
}
