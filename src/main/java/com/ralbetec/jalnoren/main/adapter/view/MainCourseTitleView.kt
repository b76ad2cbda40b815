/*
 * Draws text with two layered outlines by stacking three renderings of the same string. Two
 * private AutoTextView helpers are built from the same XML attributes but are never added as
 * children. Instead, this view copies its text, layout params, bounds, gravity and fake-bold flag
 * into them and draws them itself. In onDraw the outer helper is painted first with the widest
 * stroke, then the inner helper with a narrower stroke, and last this view's own text. Each later
 * layer covers the middle of the one below it.
 */
package com.ralbetec.jalnoren.main.adapter.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import com.jalnoren.plugin.main.R
import com.superdo.magina.autolayout.AutoLayout
import com.superdo.magina.autolayout.widget.AutoTextView

class MainCourseTitleView : AutoTextView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        val ta = context.obtainStyledAttributes(attrs, R.styleable.MainCourseTitleView)
        // Both widths are attribute values scaled by AutoLayout's unit size, and the outer width
        // also adds the inner width. With unit size 2, text_stroke_width 3 and outer_stroke_width
        // 4, the inner stroke is 6 and the outer is 8 + 6 = 14, so the outer ring always reaches
        // past the inner one.
        textStrokeWidth =
            AutoLayout.getUnitSize() * ta.getFloat(R.styleable.MainCourseTitleView_text_stroke_width, 0f)
        outerStrokeWidth =
            (AutoLayout.getUnitSize() * ta.getFloat(R.styleable.MainCourseTitleView_outer_stroke_width, 0f)
                    + textStrokeWidth)
        // Both stroke colors default to -0x1, which is opaque white.
        val textStrokeColor = ta.getColor(R.styleable.MainCourseTitleView_text_stroke_color, -0x1)
        val outerStrokeColor = ta.getColor(R.styleable.MainCourseTitleView_outer_stroke_color, -0x1)
        ta.recycle()

        // The helpers get the same attrs and style as this view, so they share its XML text
        // settings and their glyphs line up with its own. Only their color is changed afterwards.
        textStrokeView = AutoTextView(context, attrs, defStyleAttr)
        textStrokeView.setTextColor(textStrokeColor)// 设置画笔颜色
        textStrokeView.paintFlags = Paint.ANTI_ALIAS_FLAG // 设置画笔的锯齿效果
        textStrokeView.gravity = gravity
        // 描外边的
        outerStrokeView = AutoTextView(context, attrs, defStyleAttr)
        outerStrokeView.setTextColor(outerStrokeColor)// 设置画笔颜色
        outerStrokeView.paintFlags = Paint.ANTI_ALIAS_FLAG // 设置画笔的锯齿效果
        outerStrokeView.gravity = gravity
    }

    /**
     * 是否首次绘制
     */
    private var firstDraw = true

    /**
     * 描外边的
     */
    private val outerStrokeView: AutoTextView

    /**
     * 描里面的
     */
    private val textStrokeView: AutoTextView

    /**
     * 文字描边宽度
     */
    private val textStrokeWidth: Float
    private val outerStrokeWidth: Float

    /**
     * FILL_AND_STROKE with a round join widens each glyph outward by half the stroke width with
     * rounded corners, which forms the outline. The paint settings are reapplied on every draw,
     * and gravity and fake bold are copied from this view each time, so later changes here also
     * reach the helpers.
     */
    override fun onDraw(canvas: Canvas) {
        // { 绘制外边描边

        //设置线合并样式为圆润
        var paint = outerStrokeView.paint

        // 外描边的宽度
        paint.strokeWidth = outerStrokeWidth
        paint.isFakeBoldText = this.paint.isFakeBoldText
        // 防止边缘锯齿
        paint!!.flags = Paint.ANTI_ALIAS_FLAG
        paint!!.style = Paint.Style.FILL_AND_STROKE
        paint!!.strokeJoin = Paint.Join.ROUND
        // 重要的一个gravity控制
        outerStrokeView.gravity = gravity
        outerStrokeView.draw(canvas)

        // { 绘制内部描边

        //设置线合并样式为圆润
        paint = textStrokeView.paint
        // 内描边的宽度
        paint!!.strokeWidth = textStrokeWidth
        paint!!.isFakeBoldText = this.paint.isFakeBoldText
        // 防止边缘锯齿
        paint!!.flags = Paint.ANTI_ALIAS_FLAG
        paint!!.style = Paint.Style.FILL_AND_STROKE
        paint!!.strokeJoin = Paint.Join.ROUND
        // 重要的一个gravity控制
        textStrokeView.gravity = gravity
        textStrokeView.draw(canvas)

        // { 绘制中间填充
        super.onDraw(canvas)
		if(firstDraw){
			firstDraw = false
		}
    }

    /**
     * The helpers get the same bounds as this view, so their text sits in the same place when
     * drawn onto this view's canvas.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        textStrokeView.layout(left, top, right, bottom)
        outerStrokeView.layout(left, top, right, bottom)
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * Text set directly through setText reaches the helpers only here. Each helper whose text
     * differs is updated and a redraw is posted. Both are then measured with this view's specs, so
     * they wrap the string the same way.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val myText = this.text
        val oldText = textStrokeView.text

        if (oldText == null || !TextUtils.equals(oldText, myText)) {
            textStrokeView.text = myText
            postInvalidate()
        }
        textStrokeView.measure(widthMeasureSpec, heightMeasureSpec)

        val outerText = outerStrokeView.text
        if (outerText == null || !TextUtils.equals(outerText, myText)) {
            outerStrokeView.text = myText
            postInvalidate()
        }
        outerStrokeView.measure(widthMeasureSpec, heightMeasureSpec)

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        textStrokeView.layoutParams = params
        outerStrokeView.layoutParams = params
        super.setLayoutParams(params)
    }

    /**
     * Sets the string on all three views at once, so the outlines match even before the next
     * measure pass.
     */
    fun setStrokeText(text_content: CharSequence?) {
        text = text_content
        textStrokeView.text = text_content
        outerStrokeView.text = text_content
    }

    fun setStrokeText(resid: Int) {
        setText(resid)
        textStrokeView.setText(resid)
        outerStrokeView.setText(resid)
    }

    fun setStrokeText(s: String?) {
        text = s
        textStrokeView.text = s
        outerStrokeView.text = s
    }

}
