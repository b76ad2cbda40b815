/*
 * Draws a layered, scrolling background of sky, foreground, ground and an optional road. Each
 * column type supplies its own images. setColumnType must run first, because it creates the
 * lateinit foreground and ground drawables that setViewScrollX later scrolls. setViewScrollX moves
 * the ground and road at full scroll speed and the foreground at one tenth, which gives a parallax
 * effect.
 */
package com.ralbetec.jalnoren.main.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.jalnoren.kotlinextend.setVisibility
import com.jalnoren.plugin.main.databinding.LayoutScrollBackgroundBinding
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.main.bean.MainBackgroundBean
import com.ralbetec.jalnoren.main.manager.BitmapResourcesManager
import com.ralbetec.jalnoren.main.manager.MathHelper

/**
 * 滚动的背景
 */
class ScrollBackgroundView @JvmOverloads constructor(
    private val mContext: Context,
    private val attrs: AttributeSet? = null,
    private val defStyleAttr: Int = 0
) : BaseBackgroundView(mContext, attrs, defStyleAttr) {

    //前景
    private lateinit var foregroundDrawable: RepeatDrawable

    //地面
    private lateinit var groundDrawable: RepeatDrawable

    //道路(可能为空)
    private var roadDrawable: RepeatDrawable? = null

    //上一次的scrollX
    private var lastScrollX = 0

    private var spareOffset = 0

    //布局Binding
    private val binding: LayoutScrollBackgroundBinding =
        LayoutScrollBackgroundBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 设置不同栏目(频道)下的背景
     */
    override fun setColumnType(columnType: String, bean: MainBackgroundBean?) {
        // The returned data supplies resource ids for each layer, and this method rebuilds all of
        // the layer drawables on every call.
        val backgroundData = BitmapResourcesManager.getMainBackgroundData(columnType)
        //构建前景Bitmap,并且设置给RepeatDrawable
        val foregroundBitmap = BitmapResourcesManager.createBitmap(
            context, backgroundData.foregroundPath
        )
        foregroundDrawable = RepeatDrawable(foregroundBitmap)
        //构建地面Bitmap,并且设置给RepeatDrawable
        val groundBitmap = BitmapResourcesManager.createBitmap(
            context, backgroundData.groundPath
        )
        groundDrawable = RepeatDrawable(groundBitmap)
        //构建道路Bitmap,并且设置给RepeatDrawable
        if (backgroundData.roadPath != 0) {
            val roadBitmap = BitmapResourcesManager.createBitmap(
                context, backgroundData.roadPath
            )
            roadDrawable = RepeatDrawable(roadBitmap)
        } else {
            // The field is cleared so that a road from an earlier column is not shown or scrolled.
            roadDrawable = null
        }
        //设置背景
        binding.sky.setBackgroundResource(backgroundData.skyPath)
        //设置前景
        binding.foregroundBg.setImageDrawable(foregroundDrawable)
        //设置地面
        binding.groundBg.setImageDrawable(groundDrawable)
        // roadDrawable is null for a column without a road, so the road layer is hidden.
        binding.roadBg.setVisibility(roadDrawable != null, {
            binding.roadBg.setImageDrawable(roadDrawable)
        }, {
            //不需要处理
        })
    }

    override fun setViewScrollX(scrollX: Int) {
        // This evaluates to scrollX plus the shared offset. For example, a scrollX of 200 with an
        // offset of 30 gives 230.
        var findScrollX = scrollX - (0 - MathHelper.INSTANCE.getRepeatDrawableOffsetX())
        // The view's translationX is reset to 0 on every call, so later it adds nothing to the
        // foreground position.
        if (0f != this@ScrollBackgroundView.translationX) {
            this@ScrollBackgroundView.translationX = 0f
        }
        // The ground and road are only updated when the adjusted scroll value changes.
        if (lastScrollX != findScrollX) {
            lastScrollX = findScrollX
            //设置新的scrollX
            groundDrawable.setScrollX(lastScrollX)
            roadDrawable?.setScrollX(lastScrollX)
        }
        if (this.visibility == View.VISIBLE) {
            // This reduces to scrollX * 0.1 + offset. With a scrollX of 200 and an offset of 30,
            // it gives (230 - 30) * 0.1 + 30 = 50.
            val foregroundScrollX =
                translationX + (lastScrollX - 0 - MathHelper.INSTANCE.getRepeatDrawableOffsetX()) * 0.1f + MathHelper.INSTANCE.getRepeatDrawableOffsetX()
            foregroundDrawable.setScrollX(
                foregroundScrollX.toInt()
            )
        }
    }

    /**
     * Prefixes the message with the class name and writes it at error level.
     */
    fun showLog(msg: String) {
        LogUtil.e("ScrollBackgroundView, $msg")
    }


}
