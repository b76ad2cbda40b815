/*
 * Shows a background image that only the PopularScience column replaces, using a bitmap decoded
 * from the bean's file path.
 */
package com.ralbetec.jalnoren.main.widgets

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import com.jalnoren.plugin.main.databinding.LayoutRecommendBackgroundBinding
import com.jalnoren.utils.BBFileUtil
import com.ralbetec.jalnoren.main.bean.MainBackgroundBean

/**
 * 普通的背景
 * 科普栏目(columnType 为 "PopularScience")时显示背景文件中的图片
 */
class NormalBackgroundView @JvmOverloads constructor(
    private val mContext: Context,
    private val attrs: AttributeSet? = null,
    private val defStyleAttr: Int = 0
) : BaseBackgroundView(mContext, attrs, defStyleAttr) {

    //布局Binding
    private val binding: LayoutRecommendBackgroundBinding =
        LayoutRecommendBackgroundBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Any other column type leaves the current image untouched.
     */
    override fun setColumnType(columnType: String, bean: MainBackgroundBean?) {
        if (columnType == "PopularScience") {
            // When the bean is null or the file check fails, no decode is tried and the previous
            // image stays.
            if (bean != null && BBFileUtil.checkFile(bean.bg)) {
                val bitmap = BitmapFactory.decodeFile(bean.bg)
                // A failed decode returns null, which also keeps the previous image.
                if (bitmap != null) {
                    binding.bgImg.scaleType = ImageView.ScaleType.CENTER_CROP
                    binding.bgImg.setImageBitmap(bitmap)
                }
            }
        }

    }
}
