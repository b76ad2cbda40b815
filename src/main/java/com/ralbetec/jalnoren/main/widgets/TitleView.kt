/*
 * Renders a title as the same string in two text views, framed by two rounded shadow boxes and a
 * pair of side images. setText is the only public entry: it writes the text and then builds two
 * fresh ShadowUiData configs on every call. The outer box uses the larger corner radius and gets a
 * fill colour. The inner box uses the smaller radius, is white with the grid flag on, and gets its
 * colours from the chosen Style.
 */
package com.ralbetec.jalnoren.main.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.jalnoren.plugin.main.R
import com.jalnoren.plugin.main.databinding.LayoutTitleBinding
import com.jalnoren.widget.shadow.ShadowUiData
import com.ralbetec.jalnoren.main.manager.MathHelper
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * 名称标题
 */
class TitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Each size is scaled by MathHelper's unitSize2x, passed through LayoutUtil.float2Int to an
     * Int, and then turned back into a Float for the shadow API.
     */
    private val cornerRadiusLarge = LayoutUtil.float2Int(18 * MathHelper.INSTANCE.unitSize2x).toFloat()
    private val cornerRadiusSmall = LayoutUtil.float2Int(12 * MathHelper.INSTANCE.unitSize2x).toFloat()
    private val shadowOffset = LayoutUtil.float2Int(6 * MathHelper.INSTANCE.unitSize2x).toFloat()

    private val binding = LayoutTitleBinding
        .inflate(LayoutInflater.from(context), this, true)

    init {
        // A ViewGroup skips its own draw pass by default; clearing the flag lets this layout draw
        // itself.
        setWillNotDraw(false)
    }

    fun setText(text: String, style: Style) {
        // Both text views always receive the same string, so they never show different titles.
        binding.titleText.text = text
        binding.titleTextReal.text = text
        setStyle(style)
    }

    /**
     * Both configs are created new on each call, so no colour from an earlier style carries over.
     */
    private fun setStyle(style: Style) {
        val shadowConfigOuter = ShadowUiData.Config()
        shadowConfigOuter.setRound(
            ShadowUiData.Round(
                cornerRadiusLarge,
                cornerRadiusLarge,
                cornerRadiusLarge,
                cornerRadiusLarge
            )
        )

        // The first shadow is all zeros; only the second carries shadowOffset, in its third
        // argument.
        shadowConfigOuter.setShadow(
            ShadowUiData.Shadow(
                0f,
                0f,
                0f,
                0f
            ),
            ShadowUiData.Shadow(
                0f,
                0f,
                shadowOffset,
                0f
            )
        )

        val shadowConfigInner = ShadowUiData.Config()
        shadowConfigInner.setRound(
            ShadowUiData.Round(
                cornerRadiusSmall,
                cornerRadiusSmall,
                cornerRadiusSmall,
                cornerRadiusSmall,
            )
        )
        shadowConfigInner.setShadow(
            ShadowUiData.Shadow(
                0f,
                0f,
                0f,
                0f
            ),
            ShadowUiData.Shadow(
                0f,
                0f,
                shadowOffset,
                0f
            )
        )
        shadowConfigInner.color = Color.WHITE
        shadowConfigInner.isGridShow(true)

        // The when covers both enum values, so it needs no else. Each branch sets the side images,
        // colours the inner config's outerShadow and the outer config's innerShadow and fill, and
        // then hands the data to innerBox and titleBox.
        when (style) {
            Style.GREEN -> {
                binding.titleLeft.setImageResource(R.mipmap.title_left_1)
                binding.titleRight.setImageResource(R.mipmap.title_right_1)

                // If outerShadow is null, the safe call skips the colour and the inner box keeps
                // its default shadow colour.
                shadowConfigInner.uiData.outerShadow?.color = Color.parseColor("#37BFAC")
                // The colour is assigned before setData, so the box receives data that already
                // holds the style colour.
                binding.innerBox.setData(shadowConfigInner.uiData)

                shadowConfigOuter.uiData.innerShadow?.color = Color.parseColor("#37BFAC")
                shadowConfigOuter.uiData.color = Color.parseColor("#70E2C6")
                binding.titleBox.setData(shadowConfigOuter.uiData)

            }

            Style.YELLOW -> {
                binding.titleLeft.setImageResource(R.mipmap.title_left_2)
                binding.titleRight.setImageResource(R.mipmap.title_right_2)

                shadowConfigInner.uiData.outerShadow?.color = Color.parseColor("#EE8930")
                binding.innerBox.setData(shadowConfigInner.uiData)

                shadowConfigOuter.uiData.innerShadow?.color = Color.parseColor("#EE8930")
                shadowConfigOuter.uiData.color = Color.parseColor("#FFD68E")
                binding.titleBox.setData(shadowConfigOuter.uiData)
            }
        }

    }

    enum class Style {
        GREEN,
        YELLOW
    }

}
