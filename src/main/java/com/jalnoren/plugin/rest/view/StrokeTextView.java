/*
 * Draws text with an outline using a second AutoTextView built from the same attributes. It copies
 * this view's text, measure specs, layout bounds, layout params and unit-based size. Each onDraw
 * first paints the copy with a thick fill-and-stroke paint in the black50 colour, then draws this
 * view's own text on top of it.
 */
package com.jalnoren.plugin.rest.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.jalnoren.plugin.rest.R;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public class StrokeTextView extends AutoTextView {
	private AutoTextView strokeView = null;

	public StrokeTextView(Context context) {
		this(context, null);
	}

	public void updateStroke() {
		TextPaint paint = strokeView.getPaint();
		// The width is in pixels. With FILL_AND_STROKE each glyph grows by half the width, so 4
		// px, on every side, which forms the visible outline.
		paint.setStrokeWidth(8);
		paint.setFakeBoldText(getPaint().isFakeBoldText());
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		strokeView.setTextColor(getResources().getColor(R.color.black50));
		strokeView.setGravity(getGravity());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The stroke paint is refreshed every frame, so later bold or gravity changes on this view
		// reach the outline.
		updateStroke();
		strokeView.draw(canvas);
		super.onDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		strokeView.layout(left, top, right, bottom);
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		CharSequence text = strokeView.getText();
		// The text is copied only when it differs, so unchanged text causes no extra invalidate
		// during each measure pass.
		if (text == null || !text.equals(getText())){
			strokeView.setText(getText());
			postInvalidate();
		}
		strokeView.measure(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		strokeView.setLayoutParams(params);
		super.setLayoutParams(params);
	}

	public void setTextUnit(int sizeUnit) {
		// Both views get the same pixel size, so the outline stays aligned with the text: sizeUnit
		// 30 at a 2 px unit gives 60 px.
		float size = sizeUnit * AutoLayout.getUnitSize();
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		strokeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	public StrokeTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		strokeView = new AutoTextView(context, attrs, defStyleAttr);
	}
}
