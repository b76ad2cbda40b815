/*
 * Plain model of a shadowed shape: fill colour, corner radii, optional outer and inner shadows,
 * and a grid flag. Config is a builder that mutates the one ShadowUiData it owns. The shadow
 * fields are nullable, and a null shadow is not drawn.
 */
package com.jalnoren.widget.shadow

import android.graphics.Color

/**
 * What a [ShadowView] draws: a filled shape with per-corner radii, an outer (drop) shadow and an
 * inner (inset) shadow, each limited to the sides it is given.
 */
class ShadowUiData {

    /**
     * 填充色
     */
    var color: Int = Color.WHITE

    /**
     * All corners default to square; ShadowView uses each corner value as both the x and the y
     * radius.
     */
    var round: Round = Round()

    var outerShadow: Shadow? = null

    var innerShadow: Shadow? = null

    var gridShow: Boolean = false

    /**
     * 圆角，顺时针从左上开始
     */
    class Round(
        val leftTop: Float = 0f,
        val rightTop: Float = 0f,
        val rightBottom: Float = 0f,
        val leftBottom: Float = 0f,
    )

    /**
     * 阴影出现的边
     */
    class Side(
        val left: Boolean = true,
        val top: Boolean = true,
        val right: Boolean = true,
        val bottom: Boolean = true,
    )

    /**
     * 阴影：偏移、模糊半径、扩散与颜色
     */
    class Shadow(
        var x: Float = 0f,
        var y: Float = 0f,
        var radiu: Float = 0f,
        var spread: Float = 0f,
        var color: Int = Color.TRANSPARENT,
        var side: Side = Side(),
    )

    /**
     * Builder of one [ShadowUiData].
     */
    class Config {

        /**
         * JvmName gives Java the accessors uiData() and color(int), so they do not clash with the
         * explicit getUiData and setColor below.
         */
        @get:JvmName("uiData")
        val uiData: ShadowUiData = ShadowUiData()

        @get:JvmName("color")
        @set:JvmName("color")
        var color: Int
            get() = uiData.color
            set(value) {
                uiData.color = value
            }

        fun getUiData(): ShadowUiData = uiData

        fun setColor(color: Int) {
            uiData.color = color
        }

        fun setRound(round: Round) {
            uiData.round = round
        }

        /**
         * 一个阴影为内阴影；两个时前者为外阴影、后者为内阴影
         */
        fun setShadow(vararg shadows: Shadow) {
            // With one shadow only the inner shadow is replaced and any earlier outer shadow is
            // kept; with more than two, the extra shadows are ignored.
            when (shadows.size) {
                0 -> {
                    uiData.outerShadow = null
                    uiData.innerShadow = null
                }
                1 -> uiData.innerShadow = shadows[0]
                else -> {
                    uiData.outerShadow = shadows[0]
                    uiData.innerShadow = shadows[1]
                }
            }
        }

        fun isGridShow(show: Boolean) {
            uiData.gridShow = show
        }
    }
}
