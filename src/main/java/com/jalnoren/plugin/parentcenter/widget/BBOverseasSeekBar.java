/*
 * Draws a five-step slider over SeekBar, with its own rounded track, progress fill, one dot per
 * step and a text label under each dot, all scaled by AutoLayout's unit size. The step count comes
 * from MAX and is not applied to SeekBar's own max; the current step is read from getProgress on
 * each draw. Labels come from setStr, which must supply at least MAX + 1 strings before the first
 * draw, because drawSlider indexes str from 0 to MAX.
 */
package com.jalnoren.plugin.parentcenter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.superdo.magina.autolayout.AutoLayout;

/**
 * <h1>家长中心自定义 SeekBar*/
public class BBOverseasSeekBar extends SeekBar {
    //最大进度
    private static final int MAX = 4;
    //矩形圆角半径
    private static final int CORNER_RADIUS = 25;
    //背景高度
    private static final int TRACK_HEIGHT = 54;
    //背景top
    private static final int TRACK_TOP = 14;
    //Dot半径
    private static final int DOT_RADIUS = 17;
    //选中dot中心点Y及半径
    private static final int SELECTED_DOT_CENTER_Y = 40;
    //Label的字体大小
    private static final int LABEL_SIZE = 40;
    //Label的中心Y
    private static final int LABEL_Y = 110;

    //背景
    private static final int TRACK_COLOR = 0xFFF5F5F5;
    //进度条
    private static final int PROGRESS_COLOR = 0xFF3FBCF6;
    //已经设置值的Dot
    private static final int PASSED_DOT_COLOR = 0xFF26A7E5;
    //selectedTextView下方圆圈
    private static final int SELECTED_DOT_COLOR = 0xFFC6EDFF;
    //选中值
    private static final int SELECTED_TEXT_COLOR = 0xFF10ADF7;

    public BBOverseasSeekBar(Context context) {
        super(context);
    }

    public BBOverseasSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public BBOverseasSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private final Paint paint = new Paint();
    private final Rect textBounds = new Rect();

    private void drawSlider(Canvas canvas) {
        paint.setAntiAlias(true);

        final float STROKE = 2 * AutoLayout.getUnitSize();
        final int progress = getProgress();

        final float width = getWidth();
        final float marginWidth = 60 * AutoLayout.getUnitSize();
        // Steps are spaced evenly between two side margins. For example, width 1000 with unit size
        // 1 gives a margin of 60 and itemWidth (1000 - 120) / 4 = 220, so the dots sit at x = 60,
        // 280, 500, 720 and 940.
        final float itemWidth = (width - marginWidth * 2) / MAX;

        final float r = CORNER_RADIUS * AutoLayout.getUnitSize();
        final float trackHeight = TRACK_HEIGHT * AutoLayout.getUnitSize();
        final float backgroundTop = TRACK_TOP * AutoLayout.getUnitSize();
        final float backgroundBottom = trackHeight + backgroundTop;

        final float progressEnd = itemWidth * progress + marginWidth;
        //最后一个滑动小球距离边界有空隙, 所以最后一个进度条长度需要加上空隙长度
        final float progressRight = progress == MAX ? progressEnd + marginWidth : progressEnd;

        final float mCircleRadius = DOT_RADIUS * AutoLayout.getUnitSize();
        final float mCircleCy = 41 * AutoLayout.getUnitSize();
        // Used both as the Y of the selected halo's centre and, minus STROKE, as its radius, so
        // the top of the halo sits STROKE below the top of the view.
        final int mThumbRadius_choosed = (int) (SELECTED_DOT_CENTER_Y * AutoLayout.getUnitSize());
        final float mTextY = LABEL_Y * AutoLayout.getUnitSize();
        final float mTextSize = LABEL_SIZE * AutoLayout.getUnitSize();

        //背景
        paint.setColor(TRACK_COLOR);
        canvas.drawRoundRect(new RectF(STROKE, backgroundTop + STROKE, width - STROKE, backgroundBottom - STROKE), r, r - STROKE, paint);

        //进度条
        paint.setColor(PROGRESS_COLOR);
        canvas.drawRoundRect(new RectF(STROKE, backgroundTop + STROKE, progressRight - STROKE, backgroundBottom - STROKE), r, r - STROKE, paint);

        for (int idx = 0; idx <= MAX; idx++) {
            paint.setTextSize(mTextSize);
            if (progress != idx) {
                paint.setColor(0xFFC0C0C0);
                paint.setFakeBoldText(false);
            } else {
                paint.setColor(SELECTED_TEXT_COLOR);
                paint.setFakeBoldText(true);
            }

            paint.setTextAlign(Paint.Align.LEFT);
            // Bounds are measured after the size and bold flag are set, so the width used for
            // centring matches the drawn label.
            paint.getTextBounds(str[idx], 0, str[idx].length(), textBounds);
            final float centerX = itemWidth * idx + marginWidth;
            float originX = centerX - textBounds.width() / 2.0F;
            // Moves a label that would cross the right edge back inside. For example, a label 200
            // wide centred at 940 starts at 840, ends 40 past 1000 and is moved to start at 800.
            // Labels at the left edge are not shifted.
            final float textShift = originX + textBounds.width() - width;
            if (textShift > 0) {
                originX -= textShift;
            }
            // Adding half the bounds height puts the baseline so that the text sits roughly
            // centred on mTextY.
            canvas.drawText(str[idx], originX, mTextY + textBounds.height() / 2.0F, paint);

            //拉条
            if (idx == progress) {
                paint.setColor(SELECTED_DOT_COLOR);
                canvas.drawCircle(centerX, mThumbRadius_choosed, mThumbRadius_choosed - STROKE, paint);

                paint.setColor(SELECTED_TEXT_COLOR);
                canvas.drawCircle(centerX, mCircleCy, mCircleRadius, paint);
            } else if (idx < progress) {
                paint.setColor(PASSED_DOT_COLOR);
                canvas.drawCircle(centerX, mCircleCy, mCircleRadius, paint);
            } else {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(centerX, mCircleCy, mCircleRadius - STROKE, paint);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing the slider before super.onDraw leaves SeekBar's own drawables painted on top of
        // it.
        drawSlider(canvas);
        super.onDraw(canvas);
    }

    private String[] str = new String[]{};

    public void setStr(String[] str) {
        this.str = str;
    }
}
