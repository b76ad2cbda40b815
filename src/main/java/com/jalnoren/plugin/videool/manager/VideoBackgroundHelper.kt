/*
 * Sizes the video background bitmap so it covers the screen, giving the ImageView negative margins
 * through LayoutUtil.adapterView4RL. The width limit is read from getHeightUnit and the height
 * limit from getWidthUnit.
 */
package com.jalnoren.plugin.videool.manager

import android.widget.ImageView
import com.jalnoren.app.App
import com.jalnoren.plugin.videool.R
import com.jalnoren.utils.BitmapUtil
import com.superdo.magina.autolayout.util.LayoutUtil

object VideoBackgroundHelper {

    fun applyBackground(imageView: ImageView) {
        val bitmap = BitmapUtil.getBitmapFromResId(imageView.getContext(), R.mipmap.video_bg)
        imageView.setImageBitmap(bitmap)
        val bgWidth = bitmap.width
        val bgHeight = bitmap.height
        val screenWidth = App.getPhoneConf().getHeightUnit()
        val screenHeight = App.getPhoneConf().getWidthUnit()
        // If the bitmap is at least as large as the screen on both sides, it is centred; e.g. a
        // 1200 wide bitmap on a 1000 wide screen gets -100 on each side.
        if (bgWidth >= screenWidth && bgHeight >= screenHeight) {
            val offsetWidth = (screenWidth - bgWidth) / 2f
            val offsetHeight = (screenHeight - bgHeight) / 2f
            LayoutUtil.adapterView4RL(imageView, 0f, 0f, offsetWidth, offsetHeight, offsetWidth, offsetHeight)
        } else {
            // resized is height divided by width, and fitHeight is the width after scaling to the
            // screen height. For example, a ratio of 0.5 with a height of 600 gives 1200; on a
            // 1000 wide screen that crops 100 from each side, and otherwise it fits the width and
            // crops vertically.
            val resized = bgHeight.toFloat() * 1f / bgWidth
            val fitHeight = screenHeight / resized
            if (fitHeight >= screenWidth) {
                val offset = (screenWidth - fitHeight) / 2
                LayoutUtil.adapterView4RL(imageView, 0f, 0f, offset, 0f, offset, 0f)
            } else {
                val offset = (screenHeight - screenWidth * resized) / 2
                LayoutUtil.adapterView4RL(imageView, 0f, 0f, 0f, offset, 0f, offset)
            }
        }
    }
}
