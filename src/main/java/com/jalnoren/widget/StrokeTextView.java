/*
 * Draws outlined text by pairing this view with a hidden AutoTextView built from the same
 * attributes. Each measure, layout and draw pass is mirrored onto that copy, which paints first
 * with FILL_AND_STROKE in the stroke color. This view then draws its normal text on top, so only
 * the widened edge of the copy shows. init() re-syncs size, gravity and bold before every copy
 * draw.
 */
package com.jalnoren.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.jalnoren.R;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * 带有描边的textview
 */

public class StrokeTextView extends AutoTextView {
    private AutoTextView backGroundText;//绘制描边的背景文字
    private int strokeColor = Color.WHITE;//边框颜色
    private float strokeWidth = 0f;//边框像素宽度

    public StrokeTextView(Context context) {
        this(context, null);
    }


    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray typeArray = getContext().obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
            strokeColor = typeArray.getColor(R.styleable.StrokeTextView_strokeTvColor, 0xffffffff);
            // Width is in AutoLayout units; e.g. a value of 2 with a 1.5px unit gives a 3px
            // stroke. Without attrs it stays 0, leaving no visible outline.
            strokeWidth = typeArray.getFloat(R.styleable.StrokeTextView_strokeTvWidth, 0f) * AutoLayout.getUnitSize();
        }
        backGroundText = new AutoTextView(context, attrs, 0);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        backGroundText.setLayoutParams(params);
        super.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence tt = backGroundText.getText();
        // The copy must lay out the same string as this view; a repaint is requested only when it
        // had to be updated.
        if (tt == null || !tt.equals(getText())) {
            backGroundText.setText(getText());
            postInvalidate();
        }

        backGroundText.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        backGroundText.layout(left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Syncing every frame picks up text size, gravity or bold changes made since the last
        // draw.
        init();
        backGroundText.draw(canvas);
        super.onDraw(canvas);
    }


    /**
     * 初始化
     */
    public void init() {
        TextPaint paint = backGroundText.getPaint();
        paint.setStrokeWidth(strokeWidth); //设置画笔宽度

        paint.setFakeBoldText(this.getPaint().isFakeBoldText());//加粗
        paint.setStyle(Paint.Style.FILL_AND_STROKE); //设置画笔模式为填充加描边
        backGroundText.setTextColor(strokeColor); // 设置文字颜色
        backGroundText.setGravity(this.getGravity());// 设置文字的对齐方式
        backGroundText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getTextSize());// 设置文字大小
    }


    public void setTextUnit(int size) {
        float textSize = size * AutoLayout.getUnitSize();
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Both views get the same pixel size so the outline stays aligned with the text.
        backGroundText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

}
