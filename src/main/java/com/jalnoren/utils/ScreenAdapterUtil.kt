/*
 * Sizes views to a 16:9 area against the screen dimensions in App.phoneConf, returning
 * LinearLayout parameters or width-height pairs. The two cut-out methods build centred 16:9 boxes,
 * one fitted inside the screen and one covering it, with the leftover as margins.
 * backgroundImageAdapter makes a bitmap cover the screen, and the two computeWH methods fit an
 * image's aspect ratio into a maximum box.
 */
package com.jalnoren.utils

import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.jalnoren.app.App
import com.ralbetec.jalnoren.base.BBHelper
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * 描述：适配工具类
 */
object ScreenAdapterUtil {

    const val TAG = "Screen_Adapter_TAG"

    /**
     * 获取内部安全区属性
     */
    fun getInnerCutOutLp(): LinearLayout.LayoutParams {
        val lp = LinearLayout.LayoutParams(-1, -1)
        lp.gravity = Gravity.CENTER
        // Portrait: a width of 1080 gives height (1080 / 1.7777778).toInt() = 607 and top and
        // bottom margins (1080 - 607) / 2 = 236.
        if (App.get().isScreenVertical) {//竖屏
            //计算出宽高比为16:9的高度
            val height = (App.phoneConf.width / 1.7777778f).toInt()
            //计算边距
            val margin = (App.phoneConf.width - height) / 2
            //设置宽高和边距
            lp.width = App.phoneConf.width
            lp.height = height
            lp.setMargins(0, margin, 0, margin)
        } else {//横屏（这里屏幕的宽度和高度都是横屏时的宽度和高度）
            var width: Int
            var height: Int
            //计算出宽高比为16:9的宽度
            width = (App.phoneConf.width * 1.7777778f).toInt()
            // Landscape treats phoneConf.height as the horizontal extent: for 1080 by 2400 the
            // width is 1920 and the side margins are (2400 - 1920) shr 1 = 240.
            height = App.phoneConf.width
            //计算边距
            var margin = (App.phoneConf.height - width) shr 1
            //设置边距（宽度差值为负说明宽度不够，那么用高度来计算宽度，差值则为竖直方向的边距；反之，宽度来计算高度，差值为横向边距）
            if (margin < 0) {
                // This branch runs only when the 16:9 width is too wide. For example, 1080 by 1800
                // gives margin -60, so the box fits the 1800 length instead: height 1012, with top
                // and bottom margins (1080 - 1012) shr 1 = 34.
                width = App.phoneConf.height
                height = (width / 1.7777778f).toInt()
                margin = (App.phoneConf.width - height) shr 1
                //设置宽高和边距
                lp.width = width
                lp.height = height
                lp.setMargins(0, margin, 0, margin)
            } else {
                //设置宽高和边距
                lp.width = width
                lp.height = height
                lp.setMargins(margin, 0, margin, 0)
            }
        }
        return lp
    }

    /**
     * 获取外部安全区属性
     */
    fun getOverCutOutLp(): LinearLayout.LayoutParams {
        val lp = LinearLayout.LayoutParams(-1, -1)
        lp.gravity = Gravity.CENTER
        if (App.get().isScreenVertical) {//竖屏
            //计算出宽高比为16:9的高度
            val height = (App.phoneConf.height / 1.7777778f).toInt()
            //计算边距
            val margin = (App.phoneConf.width - height) / 2
            //设置宽高和边距
            lp.width = App.phoneConf.height
            lp.height = height
            lp.setMargins(0, margin, 0, margin)
        } else {//横屏（这里屏幕的宽度和高度都是横屏时的宽度和高度）
            var width: Int
            var height: Int
            //计算出宽高比为16:9的宽度
            width = (App.phoneConf.width * 1.7777778f).toInt()
            height = App.phoneConf.width
            //计算边距
            var margin = (App.phoneConf.height - width) shr 1
            //设置边距（宽度差值为正说明宽度不够，那么用高度来计算宽度，差值则为竖直方向的边距；反之，宽度来计算高度，差值为横向边距）
            if (margin > 0) {
                // This is the opposite test from getInnerCutOutLp: when the 16:9 width fits, it
                // switches to the longer side. For example, 1080 by 2400 gives 2400 by 1350 with
                // vertical margins (1080 - 1350) shr 1 = -135, so the box covers the screen.
                width = App.phoneConf.height
                height = (width / 1.7777778f).toInt()
                margin = (App.phoneConf.width - height) shr 1
                //设置宽高和边距
                lp.width = width
                lp.height = height
                lp.setMargins(0, margin, 0, margin)
            } else {
                //设置宽高和边距
                lp.width = width
                lp.height = height
                // Here margin is zero or negative, so the side margins pull the box past the
                // edges; shr 1 rounds odd negatives down, -121 shr 1 = -61, unlike / 2.
                lp.setMargins(margin, 0, margin, 0)
            }
        }
        return lp
    }

    /**
     * 修改背景图内部适配
     *
     * @param view
     * @param drawableId
     */
    fun backgroundImageAdapter(view: ImageView, drawableId: Int) {
        val drawable = BitmapUtil.getBitmapFromResId(view.context, drawableId)
        view.setImageBitmap(drawable)
        val width = drawable.width
        val height = drawable.height
        //屏幕自然尺寸宽高
        val naturalWidth = App.phoneConf.heightUnit
        val naturalHeight = App.phoneConf.widthUnit
        /*
         * 判断下系统原始图片尺寸宽高是否大于等于屏幕自然尺寸宽高
         * 适配操作为：图片水平垂直居中显示，左右边距为（自然宽度-背景图宽度）/2
         */
        if (width >= naturalWidth && height >= naturalHeight) {
            val gap_h = (naturalWidth - width) / 2f
            val gap_v = (naturalHeight - height) / 2f
            //view在父布局中的四个方向边距
            LayoutUtil.adapterView4RL(view, 0f, 0f, gap_h, gap_v, gap_h, gap_v)
        } else {
            //图片高宽比
            val sizeH = height * 1.0f / width
            //垂直缩放适配后的宽度
            val sizeV = naturalHeight * 1.0f / sizeH
            // sizeV is the width after scaling to the natural height. For example, natural 1920 by
            // 1080 and a 1000 by 1000 image give sizeV 1080, below 1920, so the else branch scales
            // to the natural width.
            if (sizeV >= naturalWidth) {
                val gap_h = ((naturalWidth - sizeV) / 2).toFloat()
                LayoutUtil.adapterView4RL(view, 0f, 0f, gap_h, 0f, gap_h, 0f)
            } else {
                //水平缩放适配后的高度
                val sizeHY = naturalWidth * sizeH
                // Reaching this branch means sizeV is below the natural width, so sizeHY exceeds
                // the natural height and gap_v is always negative; in the example above it is
                // (1080 - 1920) / 2 = -420.
                val gap_v = ((naturalHeight - sizeHY) / 2).toFloat()
                LayoutUtil.adapterView4RL(view, 0f, 0f, 0f, gap_v, 0f, gap_v)
            }
        }
    }

    fun computeWHByRadio(widthRadio: Float, heightRadio: Float, intrinsicWidth: Int, intrinsicHeight: Int): Pair<Int, Int> {
        // The box is widthRadio of the longer side by heightRadio of the shorter side, so
        // orientation does not matter; the intrinsic sizes must be nonzero, since integer division
        // by zero throws ArithmeticException.
        val gameMaxWidth = Math.max(App.phoneConf.widthUnit, App.phoneConf.heightUnit)
        val gameMaxHeight = Math.min(App.phoneConf.widthUnit, App.phoneConf.heightUnit)
        showLog("onResourceReady 屏幕: ${gameMaxWidth}*${gameMaxHeight}")
        var ivMaxWidth = (widthRadio * gameMaxWidth).toInt()
        var ivMaxHeight = (heightRadio * gameMaxHeight).toInt()
        if (intrinsicWidth >= intrinsicHeight) {//bitmap 宽大于等于高，需要宽度适配
            //通过计算适配高度是否大于限制高度，再设置宽度
            val innitMaxHeight = ivMaxWidth * intrinsicHeight / intrinsicWidth
            // For example, a 960 by 540 box and a 400 by 300 image give innitMaxHeight 960 * 300 /
            // 400 = 720, which exceeds 540, so the width shrinks to 400 * 540 / 300 = 720, giving
            // 720 by 540 before getUnitSize.
            if (innitMaxHeight > ivMaxHeight) {//需要适配高度
                ivMaxWidth = intrinsicWidth * ivMaxHeight / intrinsicHeight
            } else {//适配宽度
                ivMaxHeight = innitMaxHeight
            }
        } else {//bitmap 宽小于高需要按高度适配
            //通过计算适配宽度是否大于限制宽度，再设置高度
            val innitMaxHeight = intrinsicWidth * ivMaxHeight / intrinsicHeight
            // In this branch innitMaxHeight holds the fitted width, not a height.
            if (innitMaxHeight > ivMaxWidth) {//需要适配宽度
                ivMaxHeight = intrinsicHeight * ivMaxWidth / intrinsicWidth
            } else {//适配高度
                ivMaxWidth = innitMaxHeight
            }
        }
        val ivMaxWidth_f = LayoutUtil.getUnitSize(ivMaxWidth.toFloat()).toInt()
        val ivMaxHeight_f = LayoutUtil.getUnitSize(ivMaxHeight.toFloat()).toInt()
        showLog("onResourceReady 计算图片最终: ${ivMaxWidth_f}*${ivMaxHeight_f}")
        return Pair(ivMaxWidth_f, ivMaxHeight_f)
    }

    /**
     * 计算使用 ImageView 宽高后 适配的图片的宽高
     */
    fun computeWHByImageWh(ivMaxWidth: Float, ivMaxHeight: Float, intrinsicWidth: Int, intrinsicHeight: Int): Pair<Int, Int> {
        showLog("图片控件宽高: ${ivMaxWidth}*${ivMaxHeight}")
        // This is the same aspect fit as computeWHByRadio, but the box comes straight from the
        // view size, fractions are dropped first and no getUnitSize follows; for example, 300.9 by
        // 200 and a 400 by 400 image give 200 by 200.
        var maxWidth = ivMaxWidth.toInt()
        var maxHeight = ivMaxHeight.toInt()
        if (intrinsicWidth >= intrinsicHeight) {//bitmap 宽大于等于高，需要宽度适配
            //通过计算适配高度是否大于限制高度，再设置宽度
            val innitMaxHeight = maxWidth * intrinsicHeight / intrinsicWidth
            if (innitMaxHeight > maxHeight) {//需要适配高度
                maxWidth = intrinsicWidth * maxHeight / intrinsicHeight
            } else {//适配宽度
                maxHeight = innitMaxHeight
            }
        } else {//bitmap 宽小于高需要按高度适配
            //通过计算适配宽度是否大于限制宽度，再设置高度
            val innitMaxHeight = intrinsicWidth * maxHeight / intrinsicHeight
            if (innitMaxHeight > maxWidth) {//需要适配宽度
                maxHeight = intrinsicHeight * maxWidth / intrinsicWidth
            } else {//适配高度
                maxWidth = innitMaxHeight
            }
        }
        showLog("计算图片最终: ${maxWidth}*${maxHeight}")
        return Pair(maxWidth, maxHeight)
    }

    /**
     * 16:9 为阈值 是否为长屏
     * 小于该屏幕则需要高度适配
     * 大于该屏幕则需要宽度适配
     */
    fun isLongScreen(): Boolean {
        // Returns true only when width over height is below 9/16: 1080 by 2400 gives 0.45, which
        // is true, while exactly 1080 by 1920 gives 0.5625, which is false.
        return (1.0f * App.phoneConf.widthUnit / App.phoneConf.heightUnit) < (9f / 16f)
    }

    private fun showLog(msg: String) {
        // Messages reach BBLogUtil under TAG only while BBHelper.isDebug() is true.
        if (BBHelper.isDebug()) {
            BBLogUtil.d(TAG, "$msg")
        }
    }

}
